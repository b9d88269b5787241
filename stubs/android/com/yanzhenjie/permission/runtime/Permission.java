// Stand-in for AndPermission (com.yanzhenjie.permission): permission names and their readable labels.
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }

    /** The readable label of each permission, without repeats. */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String p : permissions) {
            String name;
            try {
                // Labels come from the system or from the name's last part, e.g.
                // android.permission.CAMERA gives "Camera", while the library uses its own string
                // resource for each permission group.
                PermissionInfo info = pm.getPermissionInfo(p, 0);
                CharSequence label = info.loadLabel(pm);
                name = label == null ? null : label.toString();
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                name = null;
            }
            if (name == null || name.isEmpty() || name.equals(p)) {
                String last = p.substring(p.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase();
                name = last.isEmpty() ? p : Character.toUpperCase(last.charAt(0)) + last.substring(1);
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
