// Stand-in for apkfuns LogUtils, written from the app's callers: logs an object's text to
// android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        // Only String.valueOf text is logged; the library formats arrays, collections and maps
        // into structured output.
        Log.e(TAG, String.valueOf(msg));
    }
}
