/*
 * Reads one permission's outcome from the parallel arrays that a runtime permission request
 * returns.
 */
package com.jalmevia.master.util;

import android.content.pm.PackageManager;

/**
 * Helpers for runtime permission results.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when the permission is in the request result and was granted.
     */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults,
                                              String permission) {
        // grantResults[i] belongs to grantPermissions[i], and only the first match counts. An
        // absent permission or empty arrays give false.
        for (int i = 0; i < grantPermissions.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
