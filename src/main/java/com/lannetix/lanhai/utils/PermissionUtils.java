/*
 * Checks a set of runtime permissions in one call and asks only for those not yet granted.
 */
package com.lannetix.lanhai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * True when every permission is granted; otherwise asks for the missing ones (when context is
     * an Activity) and returns false.
     */
    public static boolean checkPermissionArray(Context context, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array passes: nothing is missing, so the result is true.
        if (missing.isEmpty()) {
            return true;
        }
        // A context that is not an Activity cannot ask, so the caller only gets false; an Activity
        // gets the user's answer in onRequestPermissionsResult under requestCode.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
