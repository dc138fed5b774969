/*
 * Drives the app's start and account flows end to end under Robolectric: each test launches
 * screens, types, taps and follows every screen the current one starts, through AppHost and
 * against the one backend server AppHost runs for the whole JVM. Private helpers chain into these
 * flows. sendCode reads the SMS code the server recorded, enterCode and setPasswords move a screen
 * forward, completeAddress hands the address screen a location fix, and weChatSignIn plays
 * WeChat's answer into WXEntryActivity. Assertions check both what the app keeps in
 * PreferenceStorage and what the server reports, such as whether a token is still open or a WeChat
 * binding exists. Every test uses its own phone numbers on that shared server.
 */
package com.pelralia.angel.yonghu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelralia.angel.yonghu.activity.AboutActivity;
import com.pelralia.angel.yonghu.activity.AddressCompleteActivity;
import com.pelralia.angel.yonghu.activity.BindMobileActivity;
import com.pelralia.angel.yonghu.activity.BootActivity;
import com.pelralia.angel.yonghu.activity.ChangePasswordActivity;
import com.pelralia.angel.yonghu.activity.ChangePhoneActivity;
import com.pelralia.angel.yonghu.activity.CheckPhoneActivity;
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.activity.PermissionTransferActivity;
import com.pelralia.angel.yonghu.activity.ResetPasswordActivity;
import com.pelralia.angel.yonghu.activity.SetPasswordActivity;
import com.pelralia.angel.yonghu.activity.TermsActivity;
import com.pelralia.angel.yonghu.activity.WXLoginActivity;
import com.pelralia.angel.yonghu.bean.GeTuiMessage;
import com.pelralia.angel.yonghu.service.IntentService;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.pelralia.angel.yonghu.AppHost.click;
import static com.pelralia.angel.yonghu.AppHost.json;
import static com.pelralia.angel.yonghu.AppHost.text;
import static com.pelralia.angel.yonghu.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and account jobs, each from the app's start through its own screens against the
 * backend stand-in. WeChat's app is a service: the test plays its sign-in answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * Robolectric's application for the running test. The helpers below read resources,
     * permissions, storage and started intents through it.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static PreferenceStorage storage() {
        // Built anew on each call over the same application the screens write to, so an assert
        // reads the values the app stored.
        return new PreferenceStorage(app());
    }

    private static String string(int id) {
        return app().getString(id);
    }

    private static void waitToast(final String text) throws Exception {
        // ShadowToast.showedToast matches any toast shown since the last reset. An earlier toast
        // with the same text would therefore satisfy this wait, which is why sendCode resets after
        // its own wait.
        AppHost.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Logs in at the stand-in directly (another phone of the same user); returns the token. */
    private static String serverLogin(String phone, String pwd) throws Exception {
        // Sends the password as a query parameter straight to the server, without the app, so the
        // token the app stored is left as it was. The returned token is the id field inside data
        // of the JSON answer.
        return json(AppHost.post("login?loginId=" + phone + "&password=" + pwd + "&authType=webapi&clientType=ANDROID"))
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Taps send-code (typing the phone first where the screen asks for one); returns the SMS code sent. */
    private static String sendCode(Activity a, String phone, final String smsTo) throws Exception {
        // A null phone is for screens that show the account's own number instead of a phone field,
        // as CheckPhoneActivity does.
        if (phone != null) {
            type(a, R.id.phone_et, phone);
        }
        // Kept from before the tap because the wait below needs a different code. An older SMS to
        // the same phone, for example the one registerUser caused, is then not mistaken for the
        // new one.
        final String before = AppHost.SERVER.lastSmsCode(smsTo);
        click(a, R.id.validate_tv);
        // Waits for the success toast first, so the app's request has answered before the server's
        // record is read.
        waitToast(string(R.string.sent_code_success));
        // Both conditions are needed: null means no SMS has reached this phone yet, and equality
        // with before means only the old code is there.
        AppHost.waitFor("an SMS to " + smsTo, () -> AppHost.SERVER.lastSmsCode(smsTo) != null
                && !AppHost.SERVER.lastSmsCode(smsTo).equals(before));
        // Cleared so that later waitToast calls cannot match this toast or any earlier one.
        ShadowToast.reset();
        return AppHost.SERVER.lastSmsCode(smsTo);
    }

    /** Types the code and taps the screen's next button; returns the screen it opens. */
    private static Activity enterCode(Activity a, String code, int next) throws Exception {
        // next is the id of the screen's forward button, which differs by screen: next_step_bt on
        // most, confirm_btn on ChangePhoneActivity.
        type(a, R.id.validate_et, code);
        click(a, next);
        // AppHost.next waits up to 20 seconds for a started screen, so a code the screen rejects
        // makes this fail with a timeout.
        return AppHost.next(a);
    }

    /**
     * Puts the same value in both password fields and taps register_bt. In the registration flows
     * the screen that opens is AddressCompleteActivity, which completeAddress asserts.
     */
    private static Activity setPasswords(Activity a, String pwd) throws Exception {
        type(a, R.id.password_et, pwd);
        type(a, R.id.verify_et, pwd);
        click(a, R.id.register_bt);
        return AppHost.next(a);
    }

    /**
     * Completes the address screen: the location service's fix is handed to the listener the
     * screen registered (the device's location service is not part of the run), then confirm.
     */
    private static Activity completeAddress(final Activity address) throws Exception {
        // Fails at once if the flow opened any screen other than the address form.
        assertEquals(AddressCompleteActivity.class, address.getClass());
        // The private flag is read by reflection, and the fix is handed over only after it turns
        // true.
        final Field loaded = AddressCompleteActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        AppHost.waitFor("address data", () -> (Boolean) loaded.get(address));
        // AppHost.locate calls the screen's locationListener field with a fix of error code 0 that
        // has a province, a city and a district set.
        AppHost.locate(address);
        // Waits for the screen to enable confirm after it takes the fix, before the tap.
        AppHost.waitFor("confirm enabled", () -> address.findViewById(R.id.confirm_bt).isEnabled());
        click(address, R.id.confirm_bt);
        return AppHost.next(address);
    }

    private static void grantLocation() {
        // Each test that reaches completeAddress calls this first, so the address screen finds
        // both location permissions granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** MainActivity's my tab, then its settings row. */
    private static Activity settings(final Activity main) throws Exception {
        click(main, R.id.my_lin);
        // The settings row is looked up only once the my tab has shown it, so its presence is what
        // the wait checks.
        AppHost.waitFor("my tab", () -> main.findViewById(R.id.setup_rel) != null);
        click(main, R.id.setup_rel);
        return AppHost.next(main);
    }

    private static Activity open(Activity from, int row) throws Exception {
        // Tap, then follow. This fails by timeout if the row starts no screen.
        click(from, row);
        return AppHost.next(from);
    }

    /** A registered account with an address and a WeChat binding of openId; returns its server token. */
    private static String boundWeChatAccount(String phone, String openId) throws Exception {
        // Every bound account gets the same password. serverLogin then gives a server-side token
        // that is separate from any session the app holds.
        AppHost.registerUser(phone, "pass05");
        String token = serverLogin(phone, "pass05");
        // Gives the account an address on the server. With that address,
        // weChatSignInOfABoundAccountOpensMain expects the sign-in to reach MainActivity.
        AppHost.post("webapi/user/editAddr?token=" + token + "&addrProvinceId=110000&address=A1");
        // Binds openId to the account directly at the server. weChatSignIn later uses the same
        // string as its answer code.
        AppHost.post("webapi/user/weixin/bindAccount/bind?token=" + token + "&openId=" + openId + "&appId=YOUR_WX_APP_ID");
        return token;
    }

    /** Plays WeChat answering the app's sign-in request: its SendAuth answer, through the SDK's channel. */
    private static Activity weChatSignIn(String openId) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code is the same string the tests bind as openId. As the tests assert, a bound
        // value's sign-in reaches MainActivity and an unbound one reaches BindMobileActivity.
        resp.code = openId;
        resp.state = "wechat_sdk_微信登录";
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields into the bundle that MMessageActV2.send delivers to
        // the target package.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = bundle;
        // The result of send is asserted true before the started intent is read.
        assertTrue(MMessageActV2.send(app(), args));
        // Under Robolectric a started activity is only recorded, so the intent is taken off the
        // application's queue and launched by hand.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The intent must name WXEntryActivity, the screen the app provides to receive WeChat's
        // answers.
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.launch(WXEntryActivity.class, intent);
    }

    /** Runs what a test's last tap posted (Butterknife re-enables clicks through the main looper). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startStoresAdIdAndOpensMainWithStoredLogin() throws Exception {
        // startLoggedIn passes through BootActivity. The ad id stored then is compared with the id
        // the server's getAppAd gives now.
        AppHost.startLoggedIn("13960000101", "pass01");
        assertEquals(json(AppHost.post("webapi/user/system/getAppAd")).getAsJsonObject("data").get("adImgId").getAsString(),
                storage().getAdImgId());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity boot = AppHost.launch(BootActivity.class, launcher);
        // With a stored login, two hops from the splash reach MainActivity.
        assertEquals(MainActivity.class, AppHost.next(AppHost.next(boot)).getClass());
        // Drains every start recorded so far, so the count below sees only what the two later
        // splashes open.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only screens started before
        }
        // A splash left with back opens nothing; a splash turned during its second opens the ad screen once.
        AppHost.launch(BootActivity.class, launcher).onBackPressed();
        Robolectric.buildActivity(BootActivity.class, launcher).setup().recreate();
        // Sleeps in real time and then runs the main looper, so any start a splash scheduled for
        // later has happened before the count.
        Thread.sleep(1500);
        idle();
        int opened = 0;
        while (shadowOf(app()).getNextStartedActivity() != null) {
            opened++;
        }
        // Exactly one start in total: the splash left with back adds none, and the recreated
        // splash adds a single one.
        assertEquals(1, opened);
    }

    @Test
    public void logInStoresTheSession() throws Exception {
        // startLoggedIn returns the screen that login opens, which for an account the server has
        // just registered must be MainActivity.
        assertEquals(MainActivity.class, AppHost.startLoggedIn("13960000201", "pass02").getClass());
        PreferenceStorage s = storage();
        assertEquals("13960000201", s.getPhone());
        assertEquals("pass02", s.getPassword());
        // The password goes in the request body, not in the URL that access logs keep.
        assertFalse(AppHost.SERVER.lastQuery("/login").contains("pass02"));
        assertFalse(s.getUserId().isEmpty());
        // The stored token is a session the server issued.
        assertTrue(AppHost.SERVER.expireToken(s.getToken()));
    }

    @Test
    public void wrongPasswordShowsTheReminder() throws Exception {
        AppHost.registerUser("13960000202", "pass02");
        Activity login = AppHost.startToLogin();
        type(login, R.id.phone_et, "13960000202");
        type(login, R.id.password_et, "wrong2");
        click(login, R.id.login_bt);
        waitToast(string(R.string.error_password));
        // next must still find a started screen: after a wrong password the app starts
        // LoginActivity again.
        assertEquals(LoginActivity.class, AppHost.next(login).getClass());
        assertEquals("", storage().getToken());
    }

    @Test
    public void registerWithSmsCodeThenAddress() throws Exception {
        // Granted first because this flow ends at the address screen.
        grantLocation();
        Activity login = AppHost.startToLogin();
        Activity register = open(login, R.id.register_tv);
        String code = sendCode(register, "13960000301", "13960000301");
        Activity setPassword = enterCode(register, code, R.id.next_step_bt);
        assertEquals(SetPasswordActivity.class, setPassword.getClass());
        Activity main = completeAddress(setPasswords(setPassword, "pass03"));
        assertEquals(MainActivity.class, main.getClass());
        PreferenceStorage s = storage();
        assertEquals("13960000301", s.getPhone());
        // Stored for the silent re-login (ProxyHandler).
        assertEquals("pass03", s.getPassword());
        // As with login, the register request's query string must not carry the password.
        assertFalse(AppHost.SERVER.lastQuery("/webapi/user/register").contains("pass03"));
        // A true result from expireToken shows the server issued the stored token and still held
        // it open. settingsRowsAndLogOut reads false after logout.
        assertTrue(AppHost.SERVER.expireToken(s.getToken()));
    }

    @Test
    public void registerRejectsABadCode() throws Exception {
        Activity register = open(AppHost.startToLogin(), R.id.register_tv);
        sendCode(register, "13960000302", "13960000302");
        type(register, R.id.validate_et, "12a");
        click(register, R.id.next_step_bt);
        // Checked at once, with no wait: "12a" is rejected by the screen before any request.
        assertEquals(string(R.string.error_code_reminder), ShadowToast.getTextOfLatestToast());
        // A well-formed wrong code shows the server's message.
        String msg = json(AppHost.post("webapi/user/checkCode?phoneNumber=13960000302&code=1&pid=x")).get("msg").getAsString();
        // Runs the earlier tap's posted work so that the button takes the next tap.
        idle();
        type(register, R.id.validate_et, "000000");
        click(register, R.id.next_step_bt);
        waitToast(msg);
        // The wrong code must leave this screen in place, with no started activity.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        AppHost.registerUser("13960000401", "pass04");
        Activity login = AppHost.startToLogin();
        Activity forget = open(login, R.id.forget_tv);
        String code = sendCode(forget, "13960000401", "13960000401");
        Activity reset = enterCode(forget, code, R.id.next_step_bt);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        type(reset, R.id.password_et, "newpass4");
        type(reset, R.id.verify_et, "newpass4");
        click(reset, R.id.register_bt);
        // The reset screen finishes and returns a result rather than starting a screen, so the
        // test waits for it to finish and then reads its result code.
        AppHost.waitFor("reset to finish", reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertFalse(AppHost.SERVER.lastQuery("/webapi/user/resetPwd").contains("newpass4"));
        // The first LoginActivity is reused to log in with the new password.
        assertEquals(MainActivity.class, AppHost.logIn(login, "13960000401", "newpass4").getClass());
    }

    @Test
    public void resetPasswordChecksBothFieldsAndLength() throws Exception {
        // Launched directly with phoneNumber, pid and code extras, which skips the SMS step. Both
        // cases below are asserted right after their tap.
        Intent intent = new Intent(app(), ResetPasswordActivity.class)
                .putExtra("phoneNumber", "13960000402").putExtra("pid", "p").putExtra("code", "1");
        Activity reset = AppHost.launch(ResetPasswordActivity.class, intent);
        type(reset, R.id.password_et, "abcdef");
        // Six letters each but differing in the last one, which gives the mismatch toast.
        type(reset, R.id.verify_et, "abcdeg");
        click(reset, R.id.register_bt);
        assertEquals(string(R.string.password_not_the_same_enter_again), ShadowToast.getTextOfLatestToast());
        // Lets the looper run so the button takes a second tap.
        idle();
        // The same in both fields but only three letters long, which gives the length toast.
        type(reset, R.id.password_et, "abc");
        type(reset, R.id.verify_et, "abc");
        click(reset, R.id.register_bt);
        assertEquals(string(R.string.password_length_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAbsentLoginAndBindShowTheReminder() throws Exception {
        AppHost.registerUser("13960000504", "pass05");
        Activity login = AppHost.startToLogin();
        // With no WeChat app on the Robolectric device, the tap shows the reminder and starts
        // nothing.
        click(login, R.id.wechat_iv);
        assertEquals(string(R.string.wechat_reminder), ShadowToast.getTextOfLatestToast());
        idle();
        // After the reset, getTextOfLatestToast returns only a toast shown later, so the second
        // check proves the bind row shows its own reminder.
        ShadowToast.reset();
        final Activity main = AppHost.logIn(login, "13960000504", "pass05");
        click(main, R.id.my_lin);
        // The my tab shows the phone number once the profile has loaded, so this confirms the
        // profile answered before the user row is opened.
        AppHost.waitFor("profile", () -> "13960000504".equals(text(main, R.id.mobile_tv)));
        Activity personal = open(main, R.id.user_rel);
        click(personal, R.id.wechart_rel);
        assertEquals(string(R.string.wechat_reminder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInOfABoundAccountOpensMain() throws Exception {
        boundWeChatAccount("13960000501", "wx501");
        // weChatSignIn returns WXEntryActivity. Following the screen it starts leads to
        // MainActivity for an openId that is already bound.
        assertEquals(MainActivity.class, AppHost.next(weChatSignIn("wx501")).getClass());
        PreferenceStorage s = storage();
        assertTrue(s.isWechatLogin());
        assertTrue(AppHost.SERVER.expireToken(s.getToken()));
    }

    @Test
    public void weChatSessionUnbindingItsBindingEndsAtLogin() throws Exception {
        String token = boundWeChatAccount("13960000505", "wx505");
        // The token from boundWeChatAccount is kept for the push-alias check at the end.
        final Activity main = AppHost.next(weChatSignIn("wx505"));
        String userId = storage().getUserId();
        click(main, R.id.my_lin);
        AppHost.waitFor("profile", () -> "13960000505".equals(text(main, R.id.mobile_tv)));
        final Activity personal = open(main, R.id.user_rel);
        // The row must show the bound text before the tap, so that the tap offers unbinding rather
        // than binding.
        AppHost.waitFor("the binding", () -> string(R.string.have_bind).equals(text(personal, R.id.wechart_tv)));
        click(personal, R.id.wechart_rel);
        // The latest dialog is the unbind prompt. Confirming it removes the method this session
        // signed in with, and the app goes to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(LoginActivity.class, AppHost.next(personal).getClass());
        assertFalse(storage().isWechatLogin());
        // The alias is asked to unbind again with the user id read before. Per the assert's
        // message, a true result would mean an alias was still bound.
        assertFalse("push alias still bound", PushManager.getInstance().unBindAlias(app(), userId, true, token));
    }

    /** A WeChat sign-in of an unbound openId, then this phone's SMS code: the set-password screen. */
    private static Activity weChatNewUserSetPassword(String openId, String phone) throws Exception {
        // An openId with no binding sends the sign-in to BindMobileActivity instead of
        // MainActivity.
        Activity bind = AppHost.next(weChatSignIn(openId));
        assertEquals(BindMobileActivity.class, bind.getClass());
        // Here the typed phone is also the one that receives the code.
        String code = sendCode(bind, phone, phone);
        Activity setPassword = enterCode(bind, code, R.id.next_step_bt);
        assertEquals(SetPasswordActivity.class, setPassword.getClass());
        return setPassword;
    }

    @Test
    public void weChatNewUserRegistersAPhone() throws Exception {
        grantLocation();
        // External storage is mounted so the screen can write the head image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity setPassword = weChatNewUserSetPassword("wx502", "13960000502");
        // The screen saves the WeChat head image while the user types.
        final File head = new File(Environment.getExternalStorageDirectory(), "MyImg/13960000502");
        AppHost.waitFor("head image", head::exists);
        assertEquals(MainActivity.class, completeAddress(setPasswords(setPassword, "pass05")).getClass());
        assertEquals("pass05", storage().getPassword());
        // bindings reads the token stored by the new registration, so one entry means the new
        // account is bound.
        assertEquals(1, bindings().size());
    }

    @Test
    public void weChatNewUserWithAnOldHeadImageBindsOnlyAfterRegistering() throws Exception {
        grantLocation();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A session of a different account is open first, and its token is kept to show that it
        // receives no binding.
        AppHost.startLoggedIn("13960000507", "pass05");
        String earlier = storage().getToken();
        File old = new File(Environment.getExternalStorageDirectory(), "MyImg/13960000506");
        old.getParentFile().mkdirs();
        // A file already sits at the new user's head-image path before the flow starts. It is
        // downloaded from the server's headimg endpoint.
        Files.copy(new URL(AppHost.SERVER.baseUrl() + "/sns/headimg?openid=old").openStream(), old.toPath());
        Activity setPassword = weChatNewUserSetPassword("wx506", "13960000506");
        assertEquals(MainActivity.class, completeAddress(setPasswords(setPassword, "pass05")).getClass());
        assertEquals(1, bindings().size());
        // The earlier session's account got no binding.
        assertEquals(0, json(AppHost.get("webapi/user/weixin/bindAccount/bindList?token=" + earlier)).getAsJsonArray("data").size());
    }

    @Test
    public void weChatNewUserRegistersWithoutStorage() throws Exception {
        grantLocation();
        // Unmounted storage leaves the screen nowhere to save the head image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity setPassword = weChatNewUserSetPassword("wx508", "13960000508");
        // No head image could be saved: the binding goes ahead without one.
        assertEquals(MainActivity.class, completeAddress(setPasswords(setPassword, "pass05")).getClass());
        assertEquals(1, bindings().size());
    }

    /** The WeChat bindings of the stored session's account, as the server lists them. */
    private static JsonArray bindings() throws Exception {
        // Uses whichever token is stored at the time of the call, so it must follow the flow that
        // stored the session to check.
        return json(AppHost.get("webapi/user/weixin/bindAccount/bindList?token=" + storage().getToken())).getAsJsonArray("data");
    }

    @Test
    public void weChatNewUserLinksAnExistingAccount() throws Exception {
        AppHost.registerUser("13960000503", "pass05");
        Activity bind = AppHost.next(weChatSignIn("wx503"));
        // tab_rel on the bind screen opens a login for an account that already exists, instead of
        // a new registration.
        Activity wxLogin = open(bind, R.id.tab_rel);
        assertEquals(WXLoginActivity.class, wxLogin.getClass());
        assertEquals(MainActivity.class, AppHost.logIn(wxLogin, "13960000503", "pass05").getClass());
        // Logging into the existing account from WXLoginActivity binds this openId to it.
        assertEquals(1, bindings().size());
    }

    @Test
    public void expiredSessionLogsInAgainAndRetries() throws Exception {
        Activity checkPhone = open(settings(AppHost.startLoggedIn("13960000601", "pass06")), R.id.check_phone_rel);
        String old = storage().getToken();
        // Every token of this phone expires at the server while the app still holds its old one.
        AppHost.SERVER.expireTokensOf("13960000601");
        // The retried request answers: the code is sent.
        sendCode(checkPhone, null, "13960000601");
        // A different stored token shows that the app logged in again with its stored phone and
        // password before retrying.
        assertNotEquals(old, storage().getToken());
    }

    @Test
    public void wrongStoredPasswordEndsAtLogin() throws Exception {
        Activity checkPhone = open(settings(AppHost.startLoggedIn("13960000602", "pass06")), R.id.check_phone_rel);
        // The password is changed on another phone, and this phone's session expires.
        String other = serverLogin("13960000602", "pass06");
        // Changes the password at the server, so the pass06 the app stored no longer logs in.
        AppHost.post("webapi/user/modifyPwd?token=" + other + "&oldPwd=pass06&newPwd=pass66&checkPwd=pass66");
        AppHost.SERVER.expireTokensOf("13960000602");
        // The tap's request hits the expired session, and the re-login fails on the stale
        // password, so the app opens LoginActivity.
        click(checkPhone, R.id.validate_tv);
        assertEquals(LoginActivity.class, AppHost.next(checkPhone).getClass());
        waitToast(string(R.string.error_password));
        // The stored password is cleared after that failed re-login.
        assertEquals("", storage().getPassword());
    }

    @Test
    public void checkThenChangeThePhone() throws Exception {
        Activity checkPhone = open(settings(AppHost.startLoggedIn("13960000701", "pass07")), R.id.check_phone_rel);
        // This screen shows the account's phone instead of a field, which is why the phone below
        // is null.
        assertEquals("13960000701", text(checkPhone, R.id.phone_tv));
        String code = sendCode(checkPhone, null, "13960000701");
        Activity change = enterCode(checkPhone, code, R.id.next_step_bt);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        String newCode = sendCode(change, "13960000702", "13960000702");
        // The new phone gets its own code. confirm_btn moves the account to it and ends at
        // LoginActivity.
        Activity login = enterCode(change, newCode, R.id.confirm_btn);
        assertEquals(LoginActivity.class, login.getClass());
        // The password carries over to the new phone.
        assertEquals(MainActivity.class, AppHost.logIn(login, "13960000702", "pass07").getClass());
    }

    @Test
    public void changeThePasswordThenLogIn() throws Exception {
        Activity change = open(settings(AppHost.startLoggedIn("13960000801", "pass08")), R.id.change_password_rel);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        type(change, R.id.current_password_et, "pass08");
        type(change, R.id.new_password_et, "newpass8");
        type(change, R.id.confirm_password_et, "newpass8");
        // confirm_btn submits the change, and on success the app opens LoginActivity.
        Activity login = open(change, R.id.confirm_btn);
        assertEquals(LoginActivity.class, login.getClass());
        // The current password must stay out of the modifyPwd query string.
        assertFalse(AppHost.SERVER.lastQuery("/webapi/user/modifyPwd").contains("pass08"));
        assertEquals(MainActivity.class, AppHost.logIn(login, "13960000801", "newpass8").getClass());
    }

    @Test
    public void settingsRowsAndLogOut() throws Exception {
        Activity settings = settings(AppHost.startLoggedIn("13960000901", "pass09"));
        // Each row opens its own screen. open only reads the started intent, so the settings
        // screen is still there for the next tap.
        assertEquals(AboutActivity.class, open(settings, R.id.about_rel).getClass());
        assertEquals(ChangePasswordActivity.class, open(settings, R.id.change_password_rel).getClass());
        assertEquals(CheckPhoneActivity.class, open(settings, R.id.check_phone_rel).getClass());
        assertEquals(PermissionTransferActivity.class, open(settings, R.id.permission_transfer_rel).getClass());
        PreferenceStorage s = storage();
        String token = s.getToken();
        click(settings, R.id.log_out_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(LoginActivity.class, AppHost.next(settings).getClass());
        assertEquals("", s.getPassword());
        assertFalse("push alias still bound", PushManager.getInstance().unBindAlias(app(), s.getUserId(), true, token));
        // A false result means the server no longer holds the token, so logout ended that session.
        assertFalse("session still open", AppHost.SERVER.expireToken(token));
        // The next start stays logged out.
        assertEquals(LoginActivity.class, AppHost.startToLogin().getClass());
    }

    @Test
    public void aboutShowsServerInfoAndTerms() throws Exception {
        Activity about = open(settings(AppHost.startLoggedIn("13960001001", "pass10")), R.id.about_rel);
        JsonObject info = json(AppHost.get("webapi/user/system/about")).getAsJsonObject("data");
        assertEquals(info.get("serviceHotline").getAsString(), text(about, R.id.hot_line_tv));
        assertEquals(info.get("offcialWebSite").getAsString(), text(about, R.id.website_url_tv));
        // The version line is the angel_wash string followed directly by the package's
        // versionName.
        assertEquals(string(R.string.angel_wash) + app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName,
                text(about, R.id.version_tv));
        final Activity terms = open(about, R.id.terms_tv);
        assertEquals(TermsActivity.class, terms.getClass());
        // The terms name is fetched first so the wait knows which title to expect.
        final String name = json(AppHost.get("webapi/user/system/getServiceTerms")).getAsJsonObject("data").get("name").getAsString();
        AppHost.waitFor("terms", () -> name.equals(text(terms, R.id.title_tv)));
        // The shadow records the last loadDataWithBaseURL call, so its data must equal the terms
        // value the server returns.
        assertEquals(json(AppHost.get("webapi/user/system/getServiceTerms")).getAsJsonObject("data").get("value").getAsString(),
                shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pushMessageNotifiesAndBroadcastsTheFaultNotice() throws Exception {
        AppHost.startLoggedIn("13960001101", "pass11");
        // The message payload is a JSON object with title and content, encoded as UTF-8 bytes.
        byte[] payload = "{\"title\":\"滤芯提醒\",\"content\":\"请更换滤芯\"}".getBytes(StandardCharsets.UTF_8);
        assertTrue(PushManager.getInstance().deliverTransmitMessage(
                new GTTransmitMessage("app", app().getPackageName(), "cid", "task1", "msg1", payload)));
        // The delivery must be accepted, and the app answers it by starting a service whose intent
        // is read here.
        Intent start = shadowOf(app()).getNextStartedService();
        // Robolectric records a started service without running it, so the service is built from
        // that intent and given one start command.
        Robolectric.buildService(IntentService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted must carry the payload's title and content.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("滤芯提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请更换滤芯", n.extras.getString(Notification.EXTRA_TEXT));
        // The fault notice is the last broadcast sent, and it carries the parsed message as a
        // serializable extra.
        Intent notice = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals("com.pelralia.angel.yonghu.ACTION_FAULT_NOTICE", notice.getAction());
        assertEquals("filter_life", notice.getStringExtra("type"));
        assertEquals("请更换滤芯", ((GeTuiMessage) notice.getSerializableExtra("geTuiMessage")).getContent());
    }
}
