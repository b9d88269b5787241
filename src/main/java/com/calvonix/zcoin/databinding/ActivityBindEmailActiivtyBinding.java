/*
 * Binds the activity_bind_email_actiivty resource. inflate builds the tree from a RelativeLayout
 * root, and bind resolves eight views by ID: an EditText, a ClearInputLayout, a FrameLayout, a
 * ProgressButton and four TextViews. When every lookup succeeds, the root and the views go to the
 * private constructor and are exposed as final fields. Otherwise bind stops at the first missing
 * view and throws with its field name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityBindEmailActiivtyBinding implements ViewBinding {
    /**
     * Root given to bind and cast to RelativeLayout only after all eight lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emailTag;

    @NonNull
    public final EditText etCode;

    /**
     * Typed as ClearInputLayout from the app's widget package, not EditText, so the layout must
     * use that class at R.id.et_email or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ClearInputLayout etEmail;

    @NonNull
    public final FrameLayout llEmail;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvEmailTag;

    @NonNull
    public final TextView tvErr;

    @NonNull
    public final ProgressButton tvGo;

    /**
     * Only bind calls this, with arguments already checked for null. Adjacent TextView parameters
     * such as tvCode, tvEmailTag and tvErr share a type, so their order in the call must match
     * this list.
     */
    private ActivityBindEmailActiivtyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView emailTag, @NonNull EditText etCode, @NonNull ClearInputLayout etEmail,
            @NonNull FrameLayout llEmail, @NonNull TextView tvCode, @NonNull TextView tvEmailTag,
            @NonNull TextView tvErr, @NonNull ProgressButton tvGo) {
        this.rootView = rootView;
        this.emailTag = emailTag;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.llEmail = llEmail;
        this.tvCode = tvCode;
        this.tvEmailTag = tvEmailTag;
        this.tvErr = tvErr;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindEmailActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindEmailActiivtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is this layout's root, which bind casts. When
        // attachToParent is true the root is added to parent afterwards, so parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_bind_email_actiivty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindEmailActiivtyBinding bind(@NonNull View rootView) {
        String missingView;
        // missingView is updated before each lookup, so a break leaves it naming the first view
        // not found, and the constructor is skipped.
        missingId: {
            missingView = "emailTag";
            // emailTag and tvEmailTag come from two distinct IDs, R.id.email_tag and
            // R.id.tv_email_tag, and bind requires both.
            TextView emailTag = rootView.findViewById(R.id.email_tag);
            if (emailTag == null) {
                break missingId;
            }

            missingView = "etCode";
            EditText etCode = rootView.findViewById(R.id.et_code);
            if (etCode == null) {
                break missingId;
            }

            missingView = "etEmail";
            ClearInputLayout etEmail = rootView.findViewById(R.id.et_email);
            if (etEmail == null) {
                break missingId;
            }

            missingView = "llEmail";
            FrameLayout llEmail = rootView.findViewById(R.id.ll_email);
            if (llEmail == null) {
                break missingId;
            }

            missingView = "tvCode";
            TextView tvCode = rootView.findViewById(R.id.tv_code);
            if (tvCode == null) {
                break missingId;
            }

            missingView = "tvEmailTag";
            TextView tvEmailTag = rootView.findViewById(R.id.tv_email_tag);
            if (tvEmailTag == null) {
                break missingId;
            }

            missingView = "tvErr";
            TextView tvErr = rootView.findViewById(R.id.tv_err);
            if (tvErr == null) {
                break missingId;
            }

            missingView = "tvGo";
            // findViewById searches only within rootView, so this R.id.tv_go lookup finds only the
            // ProgressButton inside this layout, even though other layouts use the same ID.
            ProgressButton tvGo = rootView.findViewById(R.id.tv_go);
            if (tvGo == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the argument order follows the
            // constructor's parameters.
            return new ActivityBindEmailActiivtyBinding((RelativeLayout) rootView, emailTag, etCode,
                    etEmail, llEmail, tvCode, tvEmailTag, tvErr, tvGo);
        }
        // The message uses the field name, not the resource name: a missing R.id.et_email gives
        // "Missing required view with ID: etEmail".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
