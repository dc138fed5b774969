// Stand-in for ViseLog (com.vise.log), written from the app's callers: logs an object's text to
// android.util.Log.
package com.vise.log;

import android.util.Log;

public class ViseLog {

    private static final String TAG = "ViseLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
