// Stand-in for hiflying SmartLink v7 (com.hiflying.smartlink.v7), written from the app's callers.
// Pairing a purifier over Wi-Fi needs the device, so this linker sends nothing (it logs the
// network's name it was started with): a run ends with onTimeOut after the timeout period, unless a module
// answers first through moduleLinked (called by a run or a test in the device's place), which
// reports onLinked and then onCompleted. Callbacks arrive on the main thread.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.util.Arrays;

public class MulticastSmartLinker implements ISmartLinker {

    private static final String TAG = "MulticastSmartLinker";
    /** How long (ms) a run waits for a module. */
    private static final long TIMEOUT_PERIOD = 60 * 1000L;

    private static MulticastSmartLinker instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private int mixType;
    private boolean linking;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            linking = false;
            if (listener != null) {
                listener.onTimeOut();
            }
        }
    };

    private MulticastSmartLinker() {
    }

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    /** How the network's name and password are mixed into the packets sent. */
    public void setMixType(int mixType) {
        // This stub only writes the mix type to the log in start. The hiflying linker uses it to
        // build the packets it sends.
        this.mixType = mixType;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    /** Starts a run for the network; a run still going is replaced and its time-out restarts. */
    @Override
    public void start(Context context, String password, String... ssid) throws Exception {
        Log.d(TAG, "start ssid=" + Arrays.toString(ssid) + " mixType=" + mixType);
        linking = true;
        mainHandler.removeCallbacks(timeOut);
        mainHandler.postDelayed(timeOut, TIMEOUT_PERIOD);
    }

    /**
     * A module joined the network of the current run: reports it and ends the run. Returns false
     * when no run is going.
     */
    public boolean moduleLinked(final SmartLinkedModule module) {
        if (!linking) {
            return false;
        }
        linking = false;
        mainHandler.removeCallbacks(timeOut);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLinked(module);
                    listener.onCompleted();
                }
            }
        });
        return true;
    }
}
