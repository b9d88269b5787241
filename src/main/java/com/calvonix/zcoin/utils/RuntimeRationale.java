/*
 * Rationale callback for runtime permission requests. The refused permissions are turned into
 * names with Permission.transformText, put one per line into the base_permission_rationale string,
 * and shown in a dialog.
 */
package com.calvonix.zcoin.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.calvonix.zcoin.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Explains why the app asks again for permissions the user refused once; continuing asks again,
 * cancelling gives up the request.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> names = Permission.transformText(context, permissions);
        String message = context.getString(R.string.base_permission_rationale, TextUtils.join("\n", names));
        // The dialog cannot be cancelled, so the request stays pending until a button is pressed:
        // continue calls execute to ask again, and cancel calls cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.base_permission_continue, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.base_permission_cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
