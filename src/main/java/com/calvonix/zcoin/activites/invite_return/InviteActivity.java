/*
 * Shows the user's invite screen. On create it requests user/recommend, and the response picks one
 * of two displays: a server-supplied poster with a QR code placed over it, or a scrollable layout
 * showing the invite code beside a QR code. The QR code encodes the first entry of the response's
 * links. It is drawn into whichever ImageView mCodeIView references after that choice, and drawing
 * it sets qrReady. Long-pressing the wrapper or ll_layout then snapshots mWrapLayout to a file,
 * and saved prevents a second save. The pending request is disposed in onDestroy.
 */
package com.calvonix.zcoin.activites.invite_return;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.FileUtils;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.utils.Constants;

import io.reactivex.disposables.Disposable;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView mCodeIView;
    @BindView(R.id.wrap_layout)
    RelativeLayout mWrapLayout;
    @BindView(R.id.iv_fuck)
    ImageView mFuckIView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.invite_code)
    TextView mInviteCodeTView;

    /**
     * Held so onDestroy can cancel the user/recommend request before its callback can touch views
     * of a destroyed activity.
     */
    private Disposable requestDisposable;
    /**
     * Assigned only from invite_code in the layout branch of loadInviteInfo; the copy button
     * copies whatever it holds at that moment.
     */
    private String inviteCode;
    /**
     * Takes the result reported by FileUtils.saveBitmapToFile. Once true, later long-presses show
     * a toast instead of saving again; a failed save leaves it false so the user can retry.
     */
    private boolean saved;
    /**
     * False until Create2DCode has put a bitmap into mCodeIView; both long-press handlers check
     * it, so no snapshot is taken before the QR code exists.
     */
    private boolean qrReady;
    /**
     * First entry of the response's links array, which becomes the QR code's content.
     */
    private String shareLink;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isNeedCheckNight() {
        return false;
    }

    /**
     * Receives clicks from the three buttons wired by the generated binding, told apart by view
     * id.
     */
    @OnClick({R.id.tv_right, R.id.iv_back, R.id.invite_copy})
    public void clickItem(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, CommonListActivity.class);
                intent.putExtra("list_type", 9);
                goToActivity(intent);
                break;
            case R.id.iv_back:
                finishIt();
                break;
            case R.id.invite_copy:
                StringUtil.copy(this, inviteCode);
                showToast(getString(R.string.fb_copy_alert), false, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);

        // The dialog stays up until the request callback's onComplete hides it.
        showProgressDialog(true);

        loadInviteInfo();

        // Both long-press targets do the same thing; returning false leaves the event unconsumed,
        // so other handlers still see it.
        mWrapLayout.setOnLongClickListener(view -> {
            if (qrReady) {
                saveQrCodeImage();
            }
            return false;
        });

        getView(R.id.ll_layout).setOnLongClickListener(view -> {
            if (qrReady) {
                saveQrCodeImage();
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable = null;
        }

        super.onDestroy();
    }

    private void saveQrCodeImage() {
        final RelativeLayout mLayout = mWrapLayout;

        // The cache is built and read before being switched off again, so the snapshot matches
        // what mWrapLayout shows now, including the QR code.
        mLayout.setDrawingCacheEnabled(true);
        mLayout.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(mLayout.getDrawingCache());
        mLayout.setDrawingCacheEnabled(false);
        if (saved) {
            showToast(getString(R.string.invite_code_save_alert), false, true);
        } else {
            // saved is assigned only from the callback's result, so it reflects whether this save
            // succeeded.
            FileUtils.saveBitmapToFile(bitmap, "exchangeDir",
                this, R.string.invite_save_to, R.string.invite_save_to_galley, (res, fileName)
                    -> saved = res);
        }
    }

    /**
     * Sends a GET with no parameters. The callback first chooses a display branch and then
     * generates the QR code, so the branch must settle mCodeIView before Create2DCode draws into
     * it.
     */
    private void loadInviteInfo() {
        requestDisposable = HttpProxy
            .createBuilder()
            .setUrl(Constants.getUrl("user/recommend"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(new AbsApiCallbackImpl() {
                @Override
                public void onComplete() {
                    showProgressDialog(false);
                }

                @Override
                public void onFailed(String code, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg, false, true);
                    }
                }

                @Override
                public void onNext(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            JSONObject imageJson = resultJson.optJSONObject("image");
                            JSONArray jsonArray = resultJson.optJSONArray("links");

                            // Default QR size for the layout branch: a 120dp square converted to
                            // pixels. The poster branch replaces both values with the server's
                            // qrcode_w and qrcode_h.
                            int qrcodeW = ScreenUtil.dip2px(getApplicationContext(), 120);
                            int qrcodeH = qrcodeW;
                            int useImage = 0;   // 0-使用邀请码布局 1-使用服务端下发的图片

                            // A poster is used only when the response has an image object with a
                            // non-empty image URL.
                            if (imageJson != null && !TextUtils.isEmpty(imageJson.optString("image"))) {
                                mScrollView.setVisibility(View.GONE);

                                mCodeIView = (ImageView) getView(R.id.iv_code);
                                mCodeIView.setVisibility(View.VISIBLE);

                                RequestOptions options = new RequestOptions().fitCenter();

                                // optInt yields 0 when a key is missing, so missing dimensions
                                // become 0 here and in the QR size.
                                final int imageQrcodeW = imageJson.optInt("qrcode_w");
                                final int imageQrcodeH = imageJson.optInt("qrcode_h");
                                qrcodeW = imageQrcodeW;
                                qrcodeH = imageQrcodeH;

                                Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(imageJson.optString("image"))
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Skips layout when the view field has been cleared,
                                            // as the binding's unbind does.
                                            if (mCodeIView == null) {
                                                return;
                                            }

                                            // Server coordinates are in the loaded bitmap's pixel
                                            // space and are mapped to the screen by their fraction
                                            // of the bitmap size. Example: a 750px-wide bitmap
                                            // with qrcode_w 150 on a screen 1080 wide gives ratioW
                                            // 0.2 and a view width of 216px; qrcode_x 300 gives
                                            // leftMargin 1080 × 300 / 750 = 432.
                                            int w = resource.getWidth();
                                            int h = resource.getHeight();
                                            float ratioW = 1.0f * imageQrcodeW / w;
                                            float ratioH = 1.0f * imageQrcodeH / h;

                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                                (int) (ratioW * MyApplication.mPoint.x),
                                                (int) (ratioH * MyApplication.mPoint.y));

                                            int qrcodeX = imageJson.optInt("qrcode_x");
                                            int qrcodeY = imageJson.optInt("qrcode_y");
                                            params.leftMargin = (int) (MyApplication.mPoint.x * (qrcodeX * 1.0f / w));
                                            params.topMargin = (int) (MyApplication.mPoint.y * (qrcodeY * 1.0f / h));

                                            mCodeIView.setLayoutParams(params);

                                            // The poster goes into mFuckIView, while mCodeIView
                                            // sits at the server-given spot within the same
                                            // RelativeLayout parameters.
                                            mFuckIView.setImageBitmap(resource);
                                        }
                                    });

                                useImage = 1;
                            }

                            if (useImage == 0)
                            {
                                mScrollView.setVisibility(View.VISIBLE);
                                getView(R.id.iv_code).setVisibility(View.GONE);

                                // In this branch the QR code goes into iv_codes, not into iv_code,
                                // which was just hidden.
                                mCodeIView = (ImageView) getView(R.id.iv_codes);
                                inviteCode = resultJson.optString("invite_code");
                                mInviteCodeTView.setText(StringUtil.replaseNull(inviteCode, ""));
                            }

                            // Without a non-empty links array no QR code is drawn, qrReady stays
                            // false and long-press saving does nothing.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                shareLink = jsonArray.getString(0);

                                Create2DCode(shareLink, qrcodeW, qrcodeH);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged, leaving any views already
                            // changed as they are.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onTokenExpired(int code) {

                }
            })
            .build()
            .executeIt();
    }

    /**
     * 生成二维码
     */
    public void Create2DCode(String content, int w, int h) {
        // Encodes at the requested size, then crops the quiet zone, so the bitmap can come out
        // smaller than w×h. Any encoding failure is caught and leaves qrReady false.
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码

            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置纠错级别
            hst.put(EncodeHintType.MARGIN, 1);//设置白边大小
            QRCodeWriter writier = new QRCodeWriter();
            BitMatrix matrix = cropMatrix(writier.encode(content,
                BarcodeFormat.QR_CODE, w, h));

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            // Row-major fill: the module at (x, y) lands at y * width + x, so in a 25-wide matrix
            // (3, 2) is index 53. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xFF000000;
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // qrReady is set only after the bitmap is in place, which enables the long-press save.
            mCodeIView.setImageBitmap(bitmap);
            qrReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 裁掉二维码四周的空白区域
    private BitMatrix cropMatrix(BitMatrix matrix) {
        // getEnclosingRectangle returns left, top, width and height of the set modules. The copy
        // reads from that offset, so the result starts at the first dark module on each side. A
        // matrix with no set modules makes it return null, and the resulting exception is caught
        // in Create2DCode.
        int[] rec = matrix.getEnclosingRectangle();

        // Each size is the rectangle's extent plus one, e.g. a rectangle of width 29 gives a
        // 30-column result.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();

        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }

        return resMatrix;
    }
}
