/*
 * Answers permission questions for the whole app: a platform-level test for whether runtime
 * prompts exist, and a grant check made against the application instance, so callers need no
 * Context of their own.
 */
package com.pelralia.angel.yonghu.utils;

import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.pelralia.angel.yonghu.application.AngelYongHuApplication;

/**
 * Runtime permission checks.
 */
public class PermissionsUtils {

    /** Whether the platform asks for dangerous permissions at runtime (Android 6.0 and later). */
    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the app.
     */
    public static int checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(AngelYongHuApplication.getInstance(), permission);
    }
}
