/*
 * Looks up the five views of BindDetailActivity's layout by id and assigns them to its annotated
 * fields, throwing if any view is missing or has the wrong type; unbind sets those fields back to
 * null. The single-argument constructor searches from the window's decor view.
 */
package com.calvonix.zcoin.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class BindDetailActivity_ViewBinding implements Unbinder {
    private BindDetailActivity target;

    @UiThread
    public BindDetailActivity_ViewBinding(BindDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindDetailActivity_ViewBinding(BindDetailActivity target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the id is absent or the
        // view has a different type.
        target.mTagTView = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTagTView'", TextView.class);
        target.mTag2TView = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTag2TView'", TextView.class);
        target.mDataTView = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mDataTView'", TextView.class);
        target.mUpdateView = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdateView'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'checkBox'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindDetailActivity target = this.target;
        // A second call throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagTView = null;
        target.mTag2TView = null;
        target.mDataTView = null;
        target.mUpdateView = null;
        target.checkBox = null;
    }
}
