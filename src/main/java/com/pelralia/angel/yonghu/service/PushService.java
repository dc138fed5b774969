/*
 * Exists only as a declared service. onBind returns null, so a bindService call receives no
 * binder, and start requests get only the platform's default handling.
 */
package com.pelralia.angel.yonghu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push client's own service, named to PushManager.initialize and declared in the manifest in
 * its own process. The push client here keeps no server connection for it to host, so it offers
 * no binding.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
