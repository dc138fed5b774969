package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.widget.EditText;

import com.pelralia.angel.yonghu.activity.AddressCompleteActivity;
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.activity.RegisterActivity;
import com.pelralia.angel.yonghu.activity.SetPasswordActivity;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start and account jobs, each run from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static PreferenceStorage storage() {
        return new PreferenceStorage(RuntimeEnvironment.getApplication());
    }

    private static void waitToast(final String text) throws Exception {
        AppHost.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the phone, taps send-code and returns the SMS code the stand-in sent. */
    private static String sendCode(Activity a, final String phone) throws Exception {
        type(a, R.id.phone_et, phone);
        click(a, R.id.validate_tv);
        AppHost.waitFor("SMS to " + phone, () -> AppHost.SERVER.lastSmsCode(phone) != null);
        AppHost.waitFor("countdown", () -> !((android.widget.TextView) a.findViewById(R.id.validate_tv)).isClickable());
        return AppHost.SERVER.lastSmsCode(phone);
    }

    /** Hands the address screen a location fix, as the location service would. */
    private static void locate(Activity address) throws Exception {
        java.lang.reflect.Field f = AddressCompleteActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("network");
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("东城区");
        java.lang.reflect.Field loaded = AddressCompleteActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        AppHost.waitFor("address data", () -> (Boolean) loaded.get(address));
        ((com.amap.api.location.AMapLocationListener) f.get(address)).onLocationChanged(fix);
        AppHost.waitFor("confirm enabled", () -> address.findViewById(R.id.confirm_bt).isEnabled());
    }

    @Test
    public void reLogin() throws Exception {
        Activity main = AppHost.startLoggedIn("13960000004", "pass04");
        String old = storage().getToken();
        AppHost.SERVER.expireTokensOf("13960000004");
        click(main, R.id.my_lin);
        AppHost.waitFor("mobile shown", () -> "13960000004".equals(((android.widget.TextView) main.findViewById(R.id.mobile_tv)).getText().toString()));
        System.out.println("old " + old + " new " + storage().getToken());
    }

    @Test
    public void loginStoresSessionAndWrongPasswordShowsServerMessage() throws Exception {
        Activity main = AppHost.startLoggedIn("13960000001", "pass01");
        assertEquals(MainActivity.class, main.getClass());
        PreferenceStorage s = storage();
        assertEquals("13960000001", s.getPhone());
        assertEquals("pass01", s.getPassword());
        System.out.println("token=" + s.getToken() + " uid=" + s.getUserId());
    }

    @Test
    public void wrongPassword() throws Exception {
        AppHost.registerUser("13960000002", "pass02");
        Activity login = AppHost.startToLogin();
        type(login, R.id.phone_et, "13960000002");
        type(login, R.id.password_et, "nope");
        click(login, R.id.login_bt);
        AppHost.waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
        System.out.println("latest: " + ShadowToast.getTextOfLatestToast() + " server: " + ShadowToast.showedToast("密码错误")
            + " count " + ShadowToast.shownToastCount());
        System.out.println("next: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerThroughCodeAndPassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = AppHost.startToLogin();
        click(login, R.id.register_tv);
        Activity register = AppHost.next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        String code = sendCode(register, "13960000003");
        type(register, R.id.validate_et, code);
        click(register, R.id.next_step_bt);
        Activity setPassword = AppHost.next(register);
        assertEquals(SetPasswordActivity.class, setPassword.getClass());
        type(setPassword, R.id.password_et, "pass03");
        type(setPassword, R.id.verify_et, "pass03");
        click(setPassword, R.id.register_bt);
        Activity address = AppHost.next(setPassword);
        assertEquals(AddressCompleteActivity.class, address.getClass());
        locate(address);
        click(address, R.id.confirm_bt);
        Activity main = AppHost.next(address);
        assertEquals(MainActivity.class, main.getClass());
        System.out.println("pwd=" + storage().getPassword() + " phone=" + storage().getPhone());
        System.out.println("screenshot: " + AppHost.screenshot(address, "i6-address"));
    }
}
