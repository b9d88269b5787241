/*
 * A confirm dialog with a title, a message and cancel and confirm buttons, three quarters of the
 * screen wide. Both constructors inflate the layout, bind the views in initView and set the width,
 * so every setter can use the views right after construction. The setters return the dialog for
 * chaining. A click on either button dismisses the dialog and then calls the matching listener if
 * one was supplied, while data and position are only stored for callers to read back.
 */
package com.calvonix.zcoin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.IBasicDIalogListener;

public class CustomConfirmDialog extends Dialog implements View.OnClickListener, IBasicDIalogListener {

    private View contentView;
    private TextView titleView;

    private TextView msgView;
    private TextView cancelBtn;
    private TextView confirmBtn;
    /**
     * Can be replaced later through setConfirmListener; when null, confirm only dismisses.
     */
    private View.OnClickListener confirmListener;

    private Activity activity;

    /**
     * Set only by the three-argument constructor; when null, cancel only dismisses.
     */
    private View.OnClickListener cancelListener;
    private String data;
    /**
     * Never read by the dialog itself; setPosition stores it and getPosition returns it.
     */
    private int position;


    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public CustomConfirmDialog(Activity activity, View.OnClickListener confirmListener) {
        super(activity, R.style.style_dialog_shoot);
        this.activity = activity;
        this.confirmListener = confirmListener;
        contentView= LayoutInflater.from(activity).inflate(R.layout.layout_confirm,null);
        setContentView(contentView);
        // A touch outside dismisses without calling either listener.
        setCanceledOnTouchOutside(true);
        initView();
        setDialogWidth();
    }

    public CustomConfirmDialog(Activity activity, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        super(activity, R.style.style_dialog_shoot);
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        contentView= LayoutInflater.from(activity).inflate(R.layout.layout_confirm,null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initView();
        setDialogWidth();
    }

    /**
     * 设置dialog的宽度
     */
    private void setDialogWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A 1080-pixel-wide screen gives an 810-pixel dialog; the height follows the content.
        params.width = (int) (dm.widthPixels * 0.75f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }


    @Override
    public String getData() {
        return this.data;
    }

    public int getPosition(){
        return position;
    }

    public CustomConfirmDialog initBtnStyle(int cancelBackground, int confirmBackground){
        // Each background is applied only when its drawable lookup returns non-null, so either
        // button can keep its default.
        if (ContextCompat.getDrawable(activity,cancelBackground)!=null){
            cancelBtn.setBackgroundResource(cancelBackground);
        }
        if (ContextCompat.getDrawable(activity,confirmBackground)!=null){
            confirmBtn.setBackgroundResource(confirmBackground);
        }
        return this;
    }


    @Override
    public void initView() {
        // The title goes in tv_msg and the message in tv_msg2.
        titleView = contentView.findViewById(R.id.tv_msg);
        msgView = contentView.findViewById(R.id.tv_msg2);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);
        confirmBtn = contentView.findViewById(R.id.confirm_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so a listener that reuses the dialog finds
        // it already closed.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            case R.id.confirm_btn:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }


    public CustomConfirmDialog setBtnTextColor(int colorId) {
        // 0 and -1 are treated as no color and leave both buttons unchanged; any other id gives
        // both buttons the same color.
        if (colorId != 0 && colorId != -1) {
            cancelBtn.setTextColor(ContextCompat.getColor(activity, colorId));
            confirmBtn.setTextColor(ContextCompat.getColor(activity, colorId));
        }
        return this;
    }

    public CustomConfirmDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public CustomConfirmDialog setMsg(String title, String msg) {
        titleView.setText(title);
        msgView.setText(msg);
        return this;
    }

    public CustomConfirmDialog setMsg(String title, CharSequence msg, boolean isCenter, int iconRes) {
        titleView.setText(title);
        msgView.setText(msg);
        return this;
    }

    public CustomConfirmDialog setMsg(String title, String msg, int iconRes) {
        if (iconRes == 0) {
            // A zero icon falls back to the default tip icon, which is placed to the left of the
            // title.
            iconRes = R.mipmap.icon_tip;
        }
        ViewUtil.setDrawableLeft(titleView, iconRes);
        titleView.setText(title);
        msgView.setText(msg);
        return this;
    }

    public CustomConfirmDialog updateBtnView(boolean confirm, boolean cancel) {
        updateView(confirm, cancel);
        return this;
    }


    @Override
    public void setData(String data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void updateView(boolean confirm, boolean cancel) {
        // Only hides buttons; passing true never makes a hidden button visible again.
        if (!cancel) {
            cancelBtn.setVisibility(View.GONE);
        }
        if (!confirm) {
            confirmBtn.setVisibility(View.GONE);
        }
    }
}
