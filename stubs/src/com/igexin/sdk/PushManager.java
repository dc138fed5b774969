// Stand-in for Getui push (com.igexin.sdk), written from the app's callers. There is no push
// server: the client keeps its alias bindings in memory, reports feedback to the log only, and
// deliverTransmitMessage lets a run or test hand a pass-through message to the registered
// GTIntentService, as the server would.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.Map;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentServiceClass;
    /** Bound alias to the sn it was bound with. */
    private final Map<String, String> aliases = new HashMap<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push client. The stand-in keeps no server connection, so the user's push service
     * has nothing to host and is not started.
     */
    public synchronized void initialize(Context context, Class<? extends Service> userServiceClass) {
        this.context = context.getApplicationContext();
    }

    /** Names the service that receives messages and command results. */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        this.intentServiceClass = userIntentServiceClass;
    }

    /** Binds this client to the alias; false before initialize. */
    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        if (this.context == null) {
            return false;
        }
        // No command result ever reaches the registered service in this stub. Getui reports
        // binding and unbinding outcomes to onReceiveCommandResult as a BindAliasCmdMessage or an
        // UnBindAliasCmdMessage.
        aliases.put(alias, sn);
        return true;
    }

    /**
     * Unbinds the alias; false before initialize or when the alias was not bound. With one client
     * there is no other binding, so isSeft changes nothing here.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        if (this.context == null) {
            return false;
        }
        return aliases.remove(alias) != null;
    }

    /** Reports what was done with a received message; there is no server, so it goes to the log. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (this.context == null) {
            return false;
        }
        Log.d(TAG, "feedback task=" + taskid + " message=" + messageid + " action=" + actionid);
        return true;
    }

    /**
     * Hands a pass-through message to the registered GTIntentService by starting it, as the push
     * client does when the server sends one. False before initialize or when no service is
     * registered.
     */
    public synchronized boolean deliverTransmitMessage(GTTransmitMessage message) {
        if (context == null || intentServiceClass == null) {
            return false;
        }
        Intent intent = new Intent(context, intentServiceClass);
        intent.putExtra(GTIntentService.EXTRA_TRANSMIT_MESSAGE, message);
        context.startService(intent);
        return true;
    }
}
