// Stand-in for AndPermission (com.yanzhenjie.permission): runtime permission requests and the settings screen.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class Runtime {

    private final Activity activity;

    public Runtime(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }

    public PermissionRequest permission(String[]... groups) {
        int n = 0;
        for (String[] g : groups) {
            n += g.length;
        }
        String[] all = new String[n];
        int i = 0;
        for (String[] g : groups) {
            for (String p : g) {
                all[i++] = p;
            }
        }
        return new PermissionRequest(activity, all);
    }

    public Setting setting() {
        return new Setting(activity);
    }

    /** Opens this app's page in the system settings. */
    public static class Setting {
        private final Activity activity;

        Setting(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            // This always opens the platform's app details page, whereas the library picks a
            // manufacturer's own permission screen on some devices.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
