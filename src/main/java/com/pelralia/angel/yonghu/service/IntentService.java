/*
 * Receives GeTui push callbacks and turns pass-through messages into local notifications.
 * onReceiveMessageData acknowledges each message, parses the JSON payload into a GeTuiMessage,
 * plays the notification sound, posts a notification that opens MainActivity, and broadcasts the
 * parsed message inside the app. onReceiveCommandResult routes command results by action code to
 * per-type handlers; the remaining callbacks do nothing.
 */
package com.pelralia.angel.yonghu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.bean.GeTuiMessage;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class IntentService extends GTIntentService {

    /**
     * Replaced for each message; built against a notification channel on Android O and later.
     */
    private Notification.Builder notificationBuilder;
    /**
     * Holds the player for the most recent sound; each message creates a new one.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Android creates services through a public no-argument constructor.
     */
    public IntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 播放铃声
     */
    private void playRingtone() {
        // Every exception while setting up the player is printed and swallowed, so a sound problem
        // does not stop the notification. If create returns null, isPlaying throws, the catch logs
        // it, and the null check below skips start.
        try {
            Uri uri = getRingtoneUri();
            mediaPlayer = MediaPlayer.create(AngelYongHuApplication.getInstance(), uri);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MediaPlayer.create returns null when no sound is available
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 发送上行消息结果反馈
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // Feedback is sent for every message, but the notification and broadcast follow only when
        // a payload exists; new String decodes it with the platform default charset.
        if (payload != null) {
            String data = new String(payload);
            GeTuiMessage geTuiMessage = JSON.parseObject(data, GeTuiMessage.class);
            playRingtone();
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            // pushTag and msgId travel to MainActivity with the tap; SINGLE_TOP delivers the
            // intent to onNewIntent if that activity is already on top instead of stacking a copy.
            intent.putExtra("pushTag", true);
            intent.putExtra("msgId", messageid);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // This millisecond value, cut to its low 32 bits by (int), serves as both the
            // PendingIntent request code and the notification id, so messages at different
            // milliseconds do not replace each other's intent or notification.
            long time = System.currentTimeMillis();
            // 创建一个PendingIntent对象，该对象主要用于资源的封装，属于对Intent的封装
            PendingIntent pi = PendingIntent.getActivity(context, (int) time, intent, 0);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // On Android O and later a notification needs a channel; creating an existing
                // channel again leaves it unchanged, so repeating this per message is allowed.
                NotificationChannel notificationChannel = new NotificationChannel("channel_id","channel_name", NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null){
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationBuilder = new Notification.Builder(context,"channel_id");
            }else{
                notificationBuilder = new Notification.Builder(AngelYongHuApplication.getInstance());
            }
            notificationBuilder.setSmallIcon(R.drawable.launcher_icon)
                    .setContentTitle(geTuiMessage.getTitle())
                    .setContentText(geTuiMessage.getContent())
                    .setWhen(time)
                    .setContentIntent(pi);
            Notification notification;
            notification = notificationBuilder.build();
            //三种提示：1.铃声 2.震动 3.闪光 （对应三个常量）
            notification.defaults = Notification.DEFAULT_SOUND;
            //默认情况下点击，不自动消失
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            //创建通知管理器
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //唯一标示，如果可以去掉，时间相同的时候后面的通知会覆盖前面的
            notificationManager.notify((int) time, notification);
            // Besides the notification, the parsed message is broadcast with this action for
            // receivers in the app; this putExtra compiles only because GeTuiMessage is
            // Serializable or Parcelable.
            Intent msgIntent = new Intent();
            msgIntent.setAction("com.pelralia.angel.yonghu.ACTION_FAULT_NOTICE");
            msgIntent.putExtra("type", "filter_life");
            msgIntent.putExtra("geTuiMessage", geTuiMessage);
            sendBroadcast(msgIntent);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Each action code is paired with the command message subclass its handler takes, and the
        // cast relies on that pairing; codes other than these four fall through and are ignored.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            onSetTag((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            onBindAlias((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            onUnBindAlias((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            onFeedback((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    private void onSetTag(SetTagCmdMessage cmdMessage) {
    }

    private void onBindAlias(BindAliasCmdMessage cmdMessage) {
    }

    private void onUnBindAlias(UnBindAliasCmdMessage cmdMessage) {
    }

    private void onFeedback(FeedbackCmdMessage cmdMessage) {
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        long timestamp = cmdMessage.getTimeStamp();
        String cid = cmdMessage.getClientId();

    }

    /**
     * 获取当前系统设置的默认铃声的Uri
     */
    private Uri getRingtoneUri() {
        // RingtoneManager.getActualDefaultRingtoneUri 用来获取用户设置的默认铃声，RingtoneManager.TYPE_NOTIFICATION 指定铃声的类型为通知铃声
        return RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
    }

}
