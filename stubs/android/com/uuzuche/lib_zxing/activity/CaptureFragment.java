// Stand-in for the QR scanning library lib_zxing (com.uuzuche.lib_zxing): the scanning screen: takes camera frames, decodes them with ZXing and reports the first QR code.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class CaptureFragment extends Fragment {

    private static final int DECODE = 0x7a01;
    private static final long FRAME_INTERVAL = 100;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CaptureHandler handler;
    private boolean decoding;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        analyzeCallback = callback;
    }

    /** Takes R.id.restart_preview to scan again after a result. */
    public Handler getHandler() {
        return handler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The screen is built in code with no camera preview surface, and any layout passed in the
        // fragment's arguments is ignored, unlike the library, which inflates its camera layout or
        // a custom one given through the arguments.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        root.addView(new ViewfinderView(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new CaptureHandler();
        }
        // No camera is opened here, unlike the library, which previews and decodes from the device
        // camera; CameraManager only hands back frames queued with offerFrame, and these are
        // polled on the main looper every FRAME_INTERVAL ms.
        CameraManager.get().startPreview();
        startDecoding();
    }

    @Override
    public void onPause() {
        stopDecoding();
        CameraManager.get().stopPreview();
        super.onPause();
    }

    private void startDecoding() {
        decoding = true;
        handler.removeMessages(DECODE);
        handler.sendEmptyMessage(DECODE);
    }

    private void stopDecoding() {
        decoding = false;
        if (handler != null) {
            handler.removeMessages(DECODE);
        }
    }

    private void decodeNextFrame() {
        if (!decoding) {
            return;
        }
        Bitmap frame = CameraManager.get().takeFrame();
        if (frame != null) {
            String text = CodeUtils.decode(frame);
            if (text != null) {
                stopDecoding();
                handleDecode(text, frame);
                return;
            }
        }
        handler.sendEmptyMessageDelayed(DECODE, FRAME_INTERVAL);
    }

    private void handleDecode(String text, Bitmap barcode) {
        if (analyzeCallback == null) {
            return;
        }
        if (text.isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        }
    }

    private class CaptureHandler extends Handler {
        CaptureHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DECODE) {
                decodeNextFrame();
            } else if (isRestartPreview(msg.what) && isResumed()) {
                startDecoding();
            }
        }

        private boolean isRestartPreview(int what) {
            if (getContext() == null) {
                return false;
            }
            int id = getResources().getIdentifier("restart_preview", "id", getContext().getPackageName());
            return id != 0 && id == what;
        }
    }

    /** The dimmed frame with a clear square where codes are read. */
    private static class ViewfinderView extends View {
        private final Paint mask = new Paint();
        private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);

        ViewfinderView(android.content.Context context) {
            super(context);
            mask.setColor(0x60000000);
            corner.setColor(Color.GREEN);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            canvas.drawRect(0, 0, getWidth(), top, mask);
            canvas.drawRect(0, top, left, top + size, mask);
            canvas.drawRect(left + size, top, getWidth(), top + size, mask);
            canvas.drawRect(0, top + size, getWidth(), getHeight(), mask);
            float c = size / 10f;
            float s = 6f;
            canvas.drawRect(left, top, left + c, top + s, corner);
            canvas.drawRect(left, top, left + s, top + c, corner);
            canvas.drawRect(left + size - c, top, left + size, top + s, corner);
            canvas.drawRect(left + size - s, top, left + size, top + c, corner);
            canvas.drawRect(left, top + size - s, left + c, top + size, corner);
            canvas.drawRect(left, top + size - c, left + s, top + size, corner);
            canvas.drawRect(left + size - c, top + size - s, left + size, top + size, corner);
            canvas.drawRect(left + size - s, top + size - c, left + size, top + size, corner);
        }
    }
}
