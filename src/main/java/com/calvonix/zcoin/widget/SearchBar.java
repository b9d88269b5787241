/*
 * Builds a search input bar in code, and one init overload must run first to inflate a layout with
 * input_etview, fl_input, iv_clear and tv_cancel. Most other methods dereference those views and
 * fail before init. setInputCallback wires cancel, clear and text-change events to an
 * InputCallback, and setType restyles the bar as light or dark. bindUnableClick turns the whole
 * bar into a single click target with typing disabled.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseWatcher;
import com.calvonix.zcoin.common_func.iter.InputCallback;

import java.lang.reflect.Field;

public class SearchBar extends LinearLayout {
    private ImageView clearButton;
    /**
     * True while the clear button is meant to be hidden; the watcher shows the button and flips
     * this to false when text appears, and hides it and flips back when the trimmed text becomes
     * empty.
     */
    private boolean clearVisible = true;
    private EditText inputEdit;
    private View inputContainer;

    public SearchBar(Context context) {
        super(context);
    }

    /**
     * Disables the field so taps reach this bar's own listener, and applies the light style; call
     * after init.
     */
    public SearchBar bindUnableClick(OnClickListener listener) {
        inputEdit.setEnabled(false);
        inputEdit.setClickable(false);
        setOnClickListener(listener);
        setType(0);
        return this;
    }

    public void focusView() {
        inputEdit.requestFocus();
    }

    public String getSearchdata() {
        return inputEdit.getText().toString().trim();
    }

    public void hideCancel() {
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
    }

    public SearchBar init(String hint) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_data, this);
        inputEdit = findViewById(R.id.input_etview);
        inputContainer = findViewById(R.id.fl_input);
        inputEdit.setHint(hint);
        clearButton = findViewById(R.id.iv_clear);
        return this;
    }

    public EditText obtainEdit() {
        return inputEdit;
    }

    public SearchBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Every text change, including the one from the clear button, calls cancelSearch and then
     * clickGo with the trimmed text, so an empty string is delivered too.
     */
    public SearchBar setInputCallback(@NonNull final InputCallback callback) {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> callback.clickBack());
        clearButton.setOnClickListener(v -> {
            inputEdit.setText("");
            // setText has already run the watcher, which hid the button and reset this flag;
            // setting it again keeps the two in step.
            clearVisible = true;
        });
        inputEdit.addTextChangedListener(new BaseWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String data = inputEdit.getText().toString().trim();
                // The state changes only on a flip between empty and non-empty, so typing more
                // characters does not re-toggle the button.
                if (clearVisible != TextUtils.isEmpty(data)) {
                    clearButton.setVisibility(clearVisible ? View.VISIBLE : View.GONE);
                    clearVisible = !clearVisible;
                }
                callback.cancelSearch();
                callback.clickGo(data);
            }
        });
        return this;
    }

    /**
     * Setting text runs the watcher, so a callback set earlier receives this key at once.
     */
    public SearchBar setKey(String key) {
        inputEdit.setText(key);
        return this;
    }

    /**
     * Type 0 gives the light title-bar style with a 15dp elevation, and type 1 the transparent
     * dark style with white text and a custom cursor. Other values change nothing.
     */
    public SearchBar setType(int type) {
        switch (type) {
            case 0:
                findViewById(R.id.ll_fuck).setBackgroundColor(getResources().getColor(R.color.title_bar));
                inputContainer.setBackgroundResource(R.drawable.shape_oval_input_common);
                inputEdit.setTextColor(getResources().getColor(R.color.edit_txt_color));
                ViewCompat.setElevation(this, ScreenUtil.dip2px(getContext(), 15f));
                ViewUtil.setDrawableLeft(inputEdit, R.mipmap.icon_asset_search);
                break;
            case 1:
                findViewById(R.id.ll_fuck).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                inputContainer.setBackgroundResource(R.drawable.shape_oval_input_dark);
                inputEdit.setTextColor(getResources().getColor(R.color.colorWhite));
                ViewUtil.setDrawableLeft(inputEdit, R.mipmap.icon_search2);
                setCursorDrawable();
                break;
        }

        return this;
    }

    /**
     * Writes TextView's private mCursorDrawableRes field by reflection; any exception is printed
     * and the default cursor stays.
     */
    private void setCursorDrawable() {

        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(inputEdit, R.drawable.drawable_kline_cursor);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Same as init(String), but inflates the given layout, which must contain the same view ids.
     */
    public SearchBar init(String hint, int layout) {
        LayoutInflater.from(getContext()).inflate(layout, this);
        inputEdit = findViewById(R.id.input_etview);
        inputContainer = findViewById(R.id.fl_input);
        inputEdit.setHint(hint);
        clearButton = findViewById(R.id.iv_clear);
        return this;
    }

}
