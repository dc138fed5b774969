package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.fragment.DeviceFragment;
import com.pelralia.angel.yonghu.fragment.MessageFragment;
import com.pelralia.angel.yonghu.fragment.MyFragment;
import com.pelralia.angel.yonghu.service.IntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and the device jobs (issue 7), each run from the app's start against the
 * backend stand-in: logged in through LoginActivity, then MainActivity's own tabs and clicks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {

    private static final String PWD = "abc12345";

    @Test
    public void mainTabsSwitchShowTheUnreadBadgeAndAPushTapOpensMessages() throws Exception {
        AppHost.registerUser("13970000001", PWD);
        Activity login = AppHost.startToLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13970000001");
        ((EditText) login.findViewById(R.id.password_et)).setText(PWD);
        login.findViewById(R.id.login_bt).performClick();
        final Intent[] started = new Intent[1];
        AppHost.waitFor("main screen", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        final MainActivity main = controller.get();
        AppHost.waitFor("device tab", () -> shown(main, DeviceFragment.class));

        main.findViewById(R.id.message_rel).performClick();
        AppHost.waitFor("badge", () -> main.findViewById(R.id.message_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.message_count_tv));
        assertFalse(shown(main, DeviceFragment.class));
        main.findViewById(R.id.my_lin).performClick();
        AppHost.waitFor("me tab", () -> shown(main, MyFragment.class) && !shown(main, MessageFragment.class));
        main.findViewById(R.id.device_lin).performClick();
        AppHost.waitFor("device tab again", () -> shown(main, DeviceFragment.class) && !shown(main, MyFragment.class));
        AppHost.screenshot(main, "device-tabs");

        String payload = "{\"title\":\"滤芯寿命提醒\",\"content\":\"请及时更换滤芯\"}";
        assertTrue(PushManager.getInstance().deliverTransmitMessage(new GTTransmitMessage("app", "pkg", "cid", "task", "m1",
                payload.getBytes(StandardCharsets.UTF_8))));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(IntentService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        controller.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        AppHost.waitFor("message tab from the push", () -> shown(main, MessageFragment.class) && !shown(main, DeviceFragment.class));
        assertTrue(main.findViewById(R.id.message_tv).isSelected());
    }

    private static boolean shown(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
