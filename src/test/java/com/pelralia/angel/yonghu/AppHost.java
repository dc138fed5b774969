package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelralia.angel.yonghu.activity.BootActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in: one server for the JVM, whose address
 * reaches Config through the yonghu.baseUrl property before Config is first read, and okhttputils
 * through yonghu.weChatUrl.
 */
public final class AppHost {

    public static final BackendServer SERVER;

    static {
        try {
            SERVER = BackendServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("yonghu.baseUrl", SERVER.baseUrl());
        // The same server stands in for WeChat's sign-in servers.
        System.setProperty("yonghu.weChatUrl", SERVER.baseUrl());
    }

    private AppHost() {
    }

    /** Lets the main looper run, the clock move and the app's background requests answer, until done is true. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("screen: " + cls.getSimpleName());
        return controller.get();
    }

    /** Waits until the activity starts another screen, then runs that screen. */
    @SuppressWarnings("unchecked")
    public static Activity next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(from.getClass().getSimpleName() + " to open a screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return launch(cls, started[0]);
    }

    /** GETs from the stand-in and returns the answer's body. */
    public static String get(String pathAndQuery) throws Exception {
        try (Scanner in = new Scanner(new URL(SERVER.baseUrl() + "/" + pathAndQuery).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    public static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen's added fragment of that class, or null. */
    public static <T extends Fragment> T find(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** A finger dragged dy pixels down (positive) or up across the view's middle, in ten moves. */
    public static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the screen to finish and hands its result to the screen that started it, as Android does. */
    public static void returnResult(Activity from, Activity to) throws Exception {
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor("the result", () -> true);
    }

    /** POSTs to the stand-in with query parameters (it reads form fields the same) and returns the answer's body. */
    public static String post(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** A user registered at the stand-in through its own SMS code, as RegisterActivity and SetPasswordActivity do. */
    public static void registerUser(String phone, String password) throws Exception {
        String sent = post("webapi/user/sendCode?phoneNumber=" + phone + "&isRegister=Y");
        String pid = json(sent).getAsJsonObject("data").get("pid").getAsString();
        String code = SERVER.lastSmsCode(phone);
        post("webapi/user/register?phoneNumber=" + phone + "&pid=" + pid + "&code=" + code
                + "&authType=webapi&clientType=ANDROID&newPwd=" + password + "&checkPwd=" + password);
    }

    /** From the app's start to the login screen. */
    public static Activity startToLogin() throws Exception {
        Activity boot = launch(BootActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        return next(next(boot));
    }

    /** Types the phone and password into the login screen and taps login; returns the screen it opens. */
    public static Activity logIn(Activity login, String phone, String password) throws Exception {
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login_bt).performClick();
        return next(login);
    }

    /** A new user registered at the stand-in, logged in from the app's start: the main screen. */
    public static Activity startLoggedIn(String phone, String password) throws Exception {
        registerUser(phone, password);
        return logIn(startToLogin(), phone, password);
    }

    /**
     * Hands a fix to the location listener the screen registered, as the location service would
     * (none runs in this host).
     */
    public static void locate(Object screen) throws Exception {
        locate(screen, 0);
    }

    /** As locate, with the location service's error code: anything but 0 is a failed fix. */
    public static void locate(Object screen, int errorCode) throws Exception {
        Field listener = screen.getClass().getDeclaredField("locationListener");
        listener.setAccessible(true);
        AMapLocation fix = new AMapLocation("network");
        fix.setErrorCode(errorCode);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("东城区");
        ((AMapLocationListener) listener.get(screen)).onLocationChanged(fix);
    }

    /** Draws the activity's window into a PNG (real pixels under @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
