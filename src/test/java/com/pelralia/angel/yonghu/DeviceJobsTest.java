/*
 * Exercises the main screen and the device features end to end. Each test registers a fresh phone
 * number at BackendServer, seeds devices or releases there, and then drives the app from the
 * launcher through login. Screens are started by hand: child and opened poll the current
 * activity's shadow for the intent it started and build that activity with a controller kept in
 * CONTROLLERS. back finishes a child, hands its result to the parent through the request stored in
 * REQUESTS, and resumes the parent. lastMain keeps the main screen for tests that return to it,
 * and forgetScreens clears this static state after each test.
 */
package com.pelralia.angel.yonghu;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonElement;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelralia.angel.yonghu.activity.*;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.fragment.*;
import com.pelralia.angel.yonghu.service.IntentService;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;

import static com.pelralia.angel.yonghu.AppHost.click;
import static com.pelralia.angel.yonghu.AppHost.find;
import static com.pelralia.angel.yonghu.AppHost.get;
import static com.pelralia.angel.yonghu.AppHost.json;
import static com.pelralia.angel.yonghu.AppHost.pull;
import static com.pelralia.angel.yonghu.AppHost.text;
import static com.pelralia.angel.yonghu.AppHost.type;
import static com.pelralia.angel.yonghu.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and the device jobs, each run from the app's start against the backend
 * stand-in: logged in through LoginActivity, then MainActivity's own tabs and clicks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {

    /**
     * The password used for every registered user; main() types the same one at login.
     */
    private static final String PWD = "abc12345";
    /**
     * The MIME type that the installer intent must carry and that the installer's filter matches.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void mainTabsSwitchShowTheUnreadBadgeAndAPushTapOpensMain() throws Exception {
        // Each test uses its own phone number, so users and devices created by other tests in the
        // same server never show up in its lists.
        MainActivity main = main(user("13970000001"));
        // The device tab is the default; a new user has no devices, so the verified page shows its
        // empty view.
        waitFor("the empty device list", () -> find(main, DeviceFragment.class).isVisible()
                && page(main, VerifiedFragment.class).findViewById(R.id.empty_device_rel).getVisibility() == View.VISIBLE);
        click(main, R.id.message_rel);
        // The badge appears once the message tab has loaded; a new user is expected to have
        // exactly one unread message.
        waitFor("badge", () -> main.findViewById(R.id.message_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.message_count_tv));
        click(main, R.id.my_lin);
        waitFor("me tab", () -> find(main, MyFragment.class).isVisible() && !find(main, MessageFragment.class).isVisible());
        click(main, R.id.device_lin);
        waitFor("device tab again", () -> find(main, DeviceFragment.class).isVisible() && !find(main, MyFragment.class).isVisible());

        // A transmitted push message shaped as the push library would deliver it, with title and
        // content fields in its JSON.
        byte[] payload = "{\"title\":\"滤芯寿命提醒\",\"content\":\"请及时更换滤芯\"}".getBytes(StandardCharsets.UTF_8);
        assertTrue(PushManager.getInstance().deliverTransmitMessage(new GTTransmitMessage("app", "pkg", "cid", "task", "m1", payload)));
        // Delivery only asks for IntentService to start; the test builds and runs the service
        // itself so that it posts the notification.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(IntentService.class, service).create().startCommand(0, 1);
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // A tap opens the main screen.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // A MainActivity launched with the notification's intent shows the device tab.
        assertTrue(find(Robolectric.buildActivity(MainActivity.class, tap).setup().get(), DeviceFragment.class).isVisible());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download writes to external storage, so the permission is granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Robolectric has no installer, so an activity that matches ACTION_VIEW on APK data is
        // registered for the app's install intent to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        pm.addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType(APK);
        pm.addIntentFilterForActivity(installer, apk);
        // The same array is later given to the downloaded archive, so the installed and the
        // downloaded signatures match.
        Signature[] signatures = {new Signature("3082019a30820103a003020102")};
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
        // With "N" the release is offered in a dialog that has update_rel (compare the must-update
        // test); finally restores version 1 so later tests see no update.
        AppHost.SERVER.releaseVersion("2", "N");
        try {
            MainActivity main = main(user("13970000009"));
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.update_rel) != null);
            // A snapshot of the existing .apk names, so that only a new file counts as the
            // download.
            List<String> before = apks();
            // performClick without idling; the download runs off the main looper, and downloaded
            // waits on the file's size.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_rel).performClick());
            File downloaded = downloaded(before);
            // The package is this app's, signed as the installed one.
            PackageInfo release = new PackageInfo();
            release.packageName = app.getPackageName();
            release.signatures = signatures;
            // Archive info is registered for the file's path only after the file exists, so the
            // app's later check of the archive sees this package name and these signatures.
            pm.setPackageArchiveInfo(downloaded.getAbsolutePath(), release);
            Intent[] install = new Intent[1];
            // The assignment inside the lambda leaves the installer intent in the array once it
            // appears.
            waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals(APK, install[0].getType());
            // getUriForFile rebuilds the URI from the same authority and file, so equality shows
            // the app shares the file through its FileProvider.
            assertEquals(FileProvider.getUriForFile(app, "com.pelralia.angel.yonghu.provider", downloaded), install[0].getData());
            // Without the read grant, the receiving activity could not open the content URI.
            assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            AppHost.SERVER.releaseVersion("1", "N");
        }
    }

    @Test
    public void aMustUpdateDownloadsAtOnceAndAPackageNotSignedAsTheAppIsDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> before = apks();
        // With "Y" the download starts on its own, and no dialog with update_rel is shown.
        AppHost.SERVER.releaseVersion("2", "Y");
        try {
            MainActivity main = main(user("13970000010"));
            // No archive info is registered here, so the downloaded package does not match the
            // app, and the run ends with the load_failed toast.
            waitFor("the download's end", () -> main.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
            boolean progressOverThePackage = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertEquals(null, d.findViewById(R.id.update_rel));
                // A progress dialog whose maximum equals the served content length shows that the
                // download covered the whole package.
                progressOverThePackage |= d instanceof ProgressDialog && ((ProgressDialog) d).getMax() == packageSize();
            }
            assertTrue(progressOverThePackage);
            // The dropped package is deleted: external storage holds the same .apk names as
            // before.
            assertEquals(before, apks());
        } finally {
            AppHost.SERVER.releaseVersion("1", "N");
        }
    }

    @Test
    public void deviceListsShowBothKindsWithStatePageByTenAndRefresh() throws Exception {
        String phone = user("13970000002");
        // One D2 and one D5 device end up in the verified list, and the eleven D1 devices end up
        // in the unverified one.
        AppHost.SERVER.newDevice("D2", phone);
        AppHost.SERVER.newDevice("D5", phone);
        for (int i = 0; i < 11; i++) {
            AppHost.SERVER.newDevice("D1", phone);
        }
        MainActivity main = main(phone);
        RecyclerView verified = list(main, VerifiedFragment.class);
        RecyclerView unverified = list(main, UnVerifiedFragment.class);
        // The unverified list shows 10 of the 11 devices because its first page holds ten.
        waitFor("the lists", () -> verified.getAdapter().getItemCount() == 2 && unverified.getAdapter().getItemCount() == 10);
        // Verified row 0 is the D2 device (full water) and row 1 is the locked D5 device.
        assertEquals(main.getString(R.string.full_water), text(row(verified, 0), R.id.device_online_tv));
        assertEquals(main.getString(R.string.lock_text), text(row(verified, 1), R.id.device_online_tv));

        AppHost.SERVER.newDevice("D2", phone);
        // The list's grandparent takes the gesture; a downward pull of 400 px refreshes the list
        // and picks up the third verified device.
        pull((View) verified.getParent().getParent(), 400);
        waitFor("refreshed verified list", () -> verified.getAdapter().getItemCount() == 3);
        click(main, R.id.unverified_rel);
        // Scrolling to the last loaded row puts the list at its end, so the upward pull that
        // follows asks for more.
        unverified.scrollToPosition(9);
        // canScrollVertically(1) is false once the list can move no further down.
        waitFor("scrolled", () -> !unverified.canScrollVertically(1));
        pull((View) unverified.getParent().getParent(), -400);
        // The second page adds the eleventh D1 device.
        waitFor("second page appended", () -> unverified.getAdapter().getItemCount() == 11);
    }

    @Test
    public void addingAWifiDeviceScansAddsPairsAfterARedeployAndListsIt() throws Exception {
        // The serial of an unowned D1 device, which the user claims by scanning it below.
        String sn = AppHost.SERVER.freeDevice("D1");
        MainActivity main = main(user("13970000003"));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network whose SSID is reported with quotes, as Android reports SSIDs;
        // the connect screen must show it without them.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"Home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        scan(main, sn);
        // child waits for each screen to be started for a result, so that its result reaches the
        // parent on back.
        Activity add = child(main);
        type(add, R.id.device_remark_et, "厨房");
        click(add, R.id.add_btn);
        Activity explain = child(add);
        click(explain, R.id.next_step_btn);
        Activity connect = child(explain);
        assertEquals("Home", text(connect, R.id.wifi_tv));
        type(connect, R.id.password_dt, "secret88");
        click(connect, R.id.distribution_network_btn);
        Activity network = child(connect);
        // 61 s of looper time pass with no module linked, so pairing times out and shows its
        // failed state.
        later(61);
        assertEquals(main.getString(R.string.distribution_network_failed), text(network, R.id.distribution_network_state_tv));
        click(network, R.id.redeploy_btn);
        SmartLinkedModule module = new SmartLinkedModule();
        module.setMac("AC:CF:23:00:00:01");
        // Simulates the module answering the multicast pairing after the redeploy; true means a
        // listener took the event.
        assertTrue(MulticastSmartLinker.getInstance().moduleLinked(module));
        // Lets the app act on the link and let the pairing screens finish.
        later(2);
        // Screens unwind innermost first, each one handing its result to its parent.
        back(connect, network);
        back(explain, connect);
        back(add, explain);
        back(main, add);
        RecyclerView unverified = list(main, UnVerifiedFragment.class);
        waitFor("the device listed", () -> unverified.getAdapter().getItemCount() == 1);
        assertEquals("厨房", text(row(unverified, 0), R.id.device_name_tv));
    }

    @Test
    public void aScannedDeviceWithoutWifiIsAddedAtOnceAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        String sn = AppHost.SERVER.freeDevice("D3");
        MainActivity main = main(user("13970000015"));
        // A serial the server does not know; its error message reaches the user as a toast.
        scan(main, "SN000000000404");
        waitFor("the server's message", () -> "未查询到该设备".equals(ShadowToast.getTextOfLatestToast()));
        // A D3 device needs no Wi-Fi setup, so after adding it the flow returns straight to the
        // main screen.
        scan(main, sn);
        Activity add = child(main);
        type(add, R.id.device_remark_et, "办公室");
        click(add, R.id.add_btn);
        back(main, add);
        RecyclerView unverified = list(main, UnVerifiedFragment.class);
        waitFor("the device listed", () -> unverified.getAdapter().getItemCount() == 1);
        assertEquals("办公室", text(row(unverified, 0), R.id.device_name_tv));
    }

    @Test
    public void deviceDetailShowsQualityTemperatureAndTheFilterPageWithItsScan() throws Exception {
        Activity info = openDevice("13970000004", "D2");
        View quality = find(info, WaterQualityFragment.class).getView();
        // These values come from the D2 seed's report.
        assertEquals("210", text(quality, R.id.purification_before_tv));
        assertEquals("12", text(quality, R.id.purification_after_tv));
        assertEquals("4300.00", text(quality, R.id.yield_pre_tv));
        assertEquals("8800.00", text(quality, R.id.yield_total_tv));
        String before = text(quality, R.id.update_time_tv);
        // A command a second on gives a new report time.
        Thread.sleep(1100);
        // Sent over HTTP rather than through the app, using the token the app stored at login.
        AppHost.post("webapi/user/device/command/startUpDevice?token=" + token(info) + "&deviceId=" + id(info));
        // Tapping the report time reloads the detail.
        click(quality, R.id.update_time_tv);
        waitFor("a new report time", () -> !before.equals(text(quality, R.id.update_time_tv)));

        click(info, R.id.water_temperature_iv);
        View temperature = find(info, WaterTemperatureFragment.class).getView();
        // The temperature page loads its values after the tab opens, so the first value is waited
        // for.
        waitFor("temperatures", () -> "22 ℃".equals(text(temperature, R.id.in_temperature_tv)));
        assertEquals("23 ℃", text(temperature, R.id.out_temperature_tv));

        click(info, R.id.filter_element_iv);
        WebView web = (WebView) find(info, FilterElementFragment.class).getView().findViewById(R.id.web_view);
        // The filter page URL carries the login token and the device id as query parameters.
        String page = Config.filterDetailUrl + "?token=" + token(info) + "&deviceId=" + id(info);
        waitFor("the filter page", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The JavaScript bridge the page calls, registered under the name webviewInstance.
        Object bridge = shadowOf(web).getJavascriptInterface("webviewInstance");
        Method scanQr = bridge.getClass().getMethod("applyAndroidScanQr", int.class);
        // setAccessible lets the call go through even when the bridge's class is not public.
        scanQr.setAccessible(true);
        scanQr.invoke(bridge, 0);
        Activity scan = child(info);
        // Feeds the code to the scanner fragment as if the camera had decoded it.
        find(scan, CaptureFragment.class).handleDecode("FC-PP-0001");
        back(info, scan);
        // The scanned code is appended to the filter page URL as its code parameter.
        assertEquals(page + "&code=FC-PP-0001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theFilterPageFollowsASwipeToTheNextDevice() throws Exception {
        AppHost.registerUser("13970000016", PWD);
        AppHost.SERVER.newDevice("D2", "13970000016");
        AppHost.SERVER.newDevice("D2", "13970000016");
        Activity info = openListed("13970000016");
        // Private fields of the device screen: the id of the device shown and the detail fetched
        // for it.
        Field current = info.getClass().getDeclaredField("deviceId");
        Field detail = info.getClass().getDeclaredField("fetchedDeviceDetail");
        current.setAccessible(true);
        detail.setAccessible(true);
        String first = (String) current.get(info);
        ((RecyclerView) info.findViewById(R.id.recycler_view)).smoothScrollToPosition(1);
        // After the card list scrolls to the second device, the test waits until the id has
        // changed and the fetched detail belongs to the new id, so the filter page opens for a
        // loaded device.
        waitFor("the next device's detail", () -> !first.equals(current.get(info))
                && current.get(info).equals(((DeviceDetailBean.DeviceDetailResult) detail.get(info)).getId()));
        click(info, R.id.filter_element_iv);
        WebView web = (WebView) find(info, FilterElementFragment.class).getView().findViewById(R.id.web_view);
        waitFor("its filter page", () -> (Config.filterDetailUrl + "?token=" + token(info) + "&deviceId=" + current.get(info))
                .equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void powerGoesOnFromTheCardAndOffFromSettingsAsTheServerReports() throws Exception {
        Activity info = openDevice("13970000005", "D2");
        RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        // A fresh D2 device starts switched off.
        assertFalse(((ToggleButton) row(cards, 0).findViewById(R.id.lock_tb)).isChecked());
        click(row(cards, 0).findViewById(R.id.lock_tb));
        // Both the server's answer and the card's toggle must report the device as on.
        waitFor("the device on", () -> isStartUp(info) && ((ToggleButton) row(cards, 0).findViewById(R.id.lock_tb)).isChecked());

        click(info, R.id.set_iv);
        // The settings screen is started for a result; its switch mirrors the server's state.
        ToggleButton remote = (ToggleButton) child(info).findViewById(R.id.remote_switch_tgb);
        waitFor("the settings switch on", remote::isChecked);
        click(remote);
        waitFor("the device off", () -> !isStartUp(info) && !remote.isChecked());
    }

    @Test
    public void deviceSettingsRenameWashListFiltersOpenManualAndTimersAndDelete() throws Exception {
        Activity info = openDevice("13970000006", "D2");
        click(info, R.id.set_iv);
        Activity more = child(info);
        ListView filters = (ListView) more.findViewById(R.id.list_view);
        // The D2 seed has three filters, and the first one shows 12 in its remaining life.
        assertEquals(3, filters.getAdapter().getCount());
        View filter = filters.getAdapter().getView(0, null, filters);
        assertEquals("PP棉滤芯", text(filter, R.id.filter_name_tv));
        assertTrue(text(filter, R.id.surplus_life_tv).contains("12"));

        click(more, R.id.operating_manual_rel);
        Activity manual = opened(more, ExplainActivity.class);
        // The manual is fetched from the backend at the URL the web view loaded.
        assertTrue(page(manual).contains("RO-400G 反渗透净水器"));
        back(more, manual);
        click(more, R.id.timer_rel);
        Activity timers = opened(more, RegularSleepActivity.class);
        // The timer screen opens for the same device id.
        assertEquals(id(info), timers.getIntent().getStringExtra("deviceId"));
        back(more, timers);

        ToggleButton remote = (ToggleButton) more.findViewById(R.id.remote_switch_tgb);
        ToggleButton wash = (ToggleButton) more.findViewById(R.id.filter_washing_tgb);
        // The device starts off, and washing takes no taps while it is off.
        waitFor("switch state", () -> !remote.isChecked() && !wash.isClickable());
        click(remote);
        waitFor("wash usable once on", wash::isClickable);
        click(wash);
        assertTrue(wash.isChecked());
        // Its answer schedules the toggle's reset; the progress dialog is shared with other requests.
        Field handler = more.getClass().getDeclaredField("handler");
        Field reset = more.getClass().getDeclaredField("resetFilterTask");
        handler.setAccessible(true);
        reset.setAccessible(true);
        // Waits until the reset task is posted on the screen's handler, which happens once the
        // wash request's answer arrives.
        waitFor("the wash request", () -> ((Handler) handler.get(more)).hasCallbacks((Runnable) reset.get(more)));
        // The reset fires between 14 and 15 s after it is posted: the toggle is still checked
        // after 14 s and unchecked after one more second.
        later(14);
        assertTrue(wash.isChecked());
        later(1);
        assertFalse(wash.isChecked());

        type(more, R.id.device_remark_et, "客厅");
        // option_tv saves the new remark as the device's name.
        click(more, R.id.option_tv);
        back(info, more);
        RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        waitFor("the new name", () -> "客厅".equals(text(row(cards, 0), R.id.device_name_tv)));

        click(info, R.id.set_iv);
        Activity again = child(info);
        click(again, R.id.delete_device_tv);
        // Confirms the deletion in the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        back(info, again);
        // The device screen was opened from the main screen kept in lastMain.
        MainActivity main = lastMain;
        back(main, info);
        waitFor("the list empty", () -> page(main, VerifiedFragment.class).findViewById(R.id.empty_device_rel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLockedDeviceTakesNoTimersAndNoPowerCommand() throws Exception {
        // The D5 seed device is locked.
        Activity info = openDevice("13970000014", "D5");
        RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        assertEquals(info.getString(R.string.lock_text), text(row(cards, 0), R.id.device_online_tv));
        // On a locked card the power toggle takes no taps.
        assertFalse(row(cards, 0).findViewById(R.id.lock_tb).isClickable());
        click(info, R.id.set_iv);
        Activity more = child(info);
        assertFalse(more.findViewById(R.id.remote_switch_tgb).isClickable());
        click(more, R.id.timer_rel);
        // The timer screen is refused with a toast.
        assertEquals(more.getString(R.string.timer_reminder), ShadowToast.getTextOfLatestToast());
        // Drains every plain start that was recorded and checks that none of them is the timer
        // screen.
        for (Intent started; (started = shadowOf(more).getNextStartedActivity()) != null; ) {
            assertFalse(RegularSleepActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aDeviceOpenedFromAContractIsOnlineInItsSettings() throws Exception {
        MainActivity main = main(user("13970000013"));
        // The token the app stored at login, reused for direct HTTP calls.
        String token = token(main);
        // The yearly contract's first device is the user's; renewed, it is this year's, listed first.
        AppHost.post("webapi/user/device/add?token=" + token + "&sncode=SN202001000002&remark=");
        String yearly = null;
        // Keeps the id of the last contract on the page whose payment cycle is PC12; other
        // contracts leave yearly unchanged.
        for (JsonElement k : json(get("webabi/user/order/contract/selfLeasing/page?pageSize=10&token=" + token))
                .getAsJsonObject("data").getAsJsonArray("data")) {
            yearly = "PC12".equals(k.getAsJsonObject().get("paymentCycle").getAsString()) ? k.getAsJsonObject().get("id").getAsString() : yearly;
        }
        AppHost.post("webabi/user/order/contract/selfLeasing/continueContract?token=" + token + "&contractId=" + yearly);
        click(main, R.id.my_lin);
        Field companies = MyFragment.class.getDeclaredField("companyList");
        companies.setAccessible(true);
        // The me tab's company list being filled shows that its data has arrived.
        waitFor("the me tab", () -> companies.get(find(main, MyFragment.class)) != null);
        click(main, R.id.contract_lin);
        Activity contracts = opened(main, ContractActivity.class);
        ListView rows = (ListView) contracts.findViewById(R.id.list_view);
        waitFor("the contracts", () -> rows.getAdapter().getCount() > 0);
        // An item click with a null view still reaches the list's listener for position 0.
        rows.performItemClick(null, 0, 0);
        Activity contract = opened(contracts, ContractDetailActivity.class);
        ListView devices = (ListView) contract.findViewById(R.id.device_list_view);
        // Waits until both of the contract's devices are laid out as rows.
        waitFor("the contract's devices", () -> devices.getAdapter() != null && devices.getChildCount() == 2);
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity info = opened(contract, DeviceInfoActivity.class);
        click(info, R.id.set_iv);
        ToggleButton remote = (ToggleButton) child(info).findViewById(R.id.remote_switch_tgb);
        // The switch is usable when it is clickable and at full alpha.
        waitFor("power usable", () -> remote.isClickable() && remote.getAlpha() == 1.0f);
    }

    @Test
    public void historyPagesShowMonthAndYearOfQualityYieldAndTemperature() throws Exception {
        Activity info = openDevice("13970000007", "D2");
        View quality = find(info, WaterQualityFragment.class).getView();
        // Every history URL shares the same token and device id query.
        String query = "?token=" + token(info) + "&deviceId=" + id(info);
        click(quality, R.id.quality_history_iv);
        // Each history screen shows a month page and a year page, checked by history.
        history(info, R.string.water_quality_history, Config.deviceHistoryWarterMUrl + query, Config.deviceHistoryWarterYUrl + query);
        click(quality, R.id.yield_history_iv);
        history(info, R.string.water_yield_history, Config.deviceHistoryFlowMUrl + query, Config.deviceHistoryFlowYUrl + query);
        click(info, R.id.water_temperature_iv);
        click(find(info, WaterTemperatureFragment.class).getView().findViewById(R.id.temperature_history_iv));
        history(info, R.string.water_temperature_history, Config.deviceHistoryTempMUrl + query, Config.deviceHistoryTempYUrl + query);
    }

    @Test
    public void logOutFromACardOpensLoginAndClosesTheMainScreen() throws Exception {
        Activity info = openDevice("13970000008", "D2");
        String token = token(info);
        // The card's switcher button asks to log out, and the dialog confirms it.
        click(row((RecyclerView) info.findViewById(R.id.recycler_view), 0).findViewById(R.id.switcher_bt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // The login screen opens with a plain start.
        opened(info, LoginActivity.class);
        MainActivity main = lastMain;
        // Finishing the device screen returns to the main screen, which must then be finishing as
        // well.
        back(main, info);
        assertTrue(main.isFinishing());
        // The device list read with the old token must contain "003".
        assertTrue(get("webapi/user/device/list?token=" + token).contains("\"003\""));
    }

    @Test
    public void messagesListNotificationsAndFaultsReadOneAndDeleteOne() throws Exception {
        MainActivity main = main(user("13970000011"));
        click(main, R.id.message_rel);
        MessageFragment messages = find(main, MessageFragment.class);
        RecyclerView notices = (RecyclerView) messages.getView().findViewById(R.id.notification_recycler_view);
        // A new user has two notifications.
        waitFor("notifications", () -> notices.getAdapter().getItemCount() == 2);
        assertEquals("欢迎使用", text(row(notices, 0), R.id.message_title_tv));
        // The mark icon shows that a notice is unread.
        assertEquals(View.VISIBLE, row(notices, 0).findViewById(R.id.message_mark_iv).getVisibility());
        click(row(notices, 0));
        Activity notice = opened(main, MessageDetailActivity.class);
        waitFor("the notice", () -> text(notice, R.id.content_tv).startsWith("感谢您注册"));
        back(main, notice);
        // Coming back from the detail marks the notice as read and hides its mark.
        waitFor("the notice read", () -> row(notices, 0).findViewById(R.id.message_mark_iv).getVisibility() == View.INVISIBLE);

        click(messages.getView().findViewById(R.id.fault_rel));
        // The faults page is a child fragment of the message fragment.
        RecyclerView faults = (RecyclerView) find(messages.getChildFragmentManager(), FaultNotificationFragment.class)
                .getView().findViewById(R.id.recycler_view);
        // Row 1 must also be laid out, because it is swiped later.
        waitFor("faults", () -> faults.getAdapter().getItemCount() == 2 && faults.findViewHolderForAdapterPosition(1) != null);
        assertEquals("滤芯寿命提醒", text(row(faults, 0), R.id.message_title_tv));
        // The badge counts the one unread fault.
        assertEquals("1", text(main, R.id.message_count_tv));
        // The row's own view, inside the swipe menu's layout, takes the tap.
        click(((ViewGroup) row(faults, 0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0));
        Activity fault = opened(main, MessageDetailActivity.class);
        waitFor("the fault's text", () -> text(fault, R.id.content_tv).contains("PP棉滤芯"));
        back(main, fault);
        // Reading the fault leaves no unread message, so the badge hides.
        waitFor("no unread fault", () -> main.findViewById(R.id.message_count_tv).getVisibility() == View.INVISIBLE);

        ((SwipeMenuRecyclerView) faults).smoothOpenRightMenu(1);
        // Opens row 1's right swipe menu, and one second of looper time lets its scroller move.
        later(1);
        // The menu slides open as the row is drawn.
        row(faults, 1).computeScroll();
        // The first child of the right menu is the delete button.
        click(((ViewGroup) row(faults, 1).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
        waitFor("the fault deleted", () -> faults.getAdapter().getItemCount() == 1);
        // The other fault remains.
        assertEquals("滤芯寿命提醒", text(row(faults, 0), R.id.message_title_tv));
    }

    @Test
    public void helpPagesOpenFromTheMeTab() throws Exception {
        MainActivity main = main(user("13970000012"));
        click(main, R.id.my_lin);
        click(main, R.id.aide_rel);
        Activity aide = opened(main, AideActivity.class);
        // The help page's content is fetched as the backend serves it at the loaded URL.
        assertTrue(page(aide).contains("设备离线"));
        back(main, aide);
        click(main, R.id.question_rel);
        Activity specification = opened(main, SpecificationActivity.class);
        WebView page = specification.findViewById(R.id.web_view);
        // The instructions are loaded as data with a base URL, not as a URL to fetch.
        waitFor("the instructions", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("规格及使用说明", text(specification, R.id.title_tv));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("扫描机身二维码"));
    }

    /**
     * The request intent of each child started for a result, used by back to deliver the child's
     * result to its parent.
     */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();
    /**
     * Controllers by activity, so that parents can be paused and resumed around their child
     * screens.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    /**
     * The main screen from the current test's latest login.
     */
    private static MainActivity lastMain;

    @After
    public void forgetScreens() {
        // Static maps would otherwise keep activities from earlier tests alive and matchable.
        REQUESTS.clear();
        CONTROLLERS.clear();
        lastMain = null;
    }

    private static String user(String phone) throws Exception {
        AppHost.registerUser(phone, PWD);
        return phone;
    }

    /** From the app's start through the login screen to the main screen of a registered user. */
    private static MainActivity main(String phone) throws Exception {
        // The camera permission lets the scan screen open without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity login = AppHost.startToLogin();
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, PWD);
        // Unlike AppHost.logIn, click() here runs the main looper right after the tap.
        click(login, R.id.login_bt);
        return lastMain = (MainActivity) opened(login, MainActivity.class);
    }

    /** A user with a copy of the seed device, from the app's start to that device's screen. */
    private static Activity openDevice(String phone, String seed) throws Exception {
        AppHost.registerUser(phone, PWD);
        // newDevice gives the phone's user a copy of the seed device.
        AppHost.SERVER.newDevice(seed, phone);
        return openListed(phone);
    }

    /** Logged in as the phone's user, the first device of the verified list opened. */
    private static Activity openListed(String phone) throws Exception {
        RecyclerView verified = list(main(phone), VerifiedFragment.class);
        waitFor("the device listed", () -> verified.findViewHolderForAdapterPosition(0) != null);
        click(row(verified, 0).findViewById(R.id.device_rel));
        Activity info = child(lastMain);
        View quality = find(info, WaterQualityFragment.class).getView();
        // A non-empty after-purification value shows that the detail has loaded.
        waitFor("the device's detail", () -> !text(quality, R.id.purification_after_tv).isEmpty());
        return info;
    }

    private static void scan(MainActivity main, String code) throws Exception {
        click(main, R.id.add_iv);
        Activity scan = child(main);
        find(scan, CaptureFragment.class).handleDecode(code);
        back(main, scan);
    }

    /** The history screen opened: its title, month page and year page. */
    private static void history(Activity info, int title, String month, String year) throws Exception {
        Activity history = opened(info, HistoryDataActivity.class);
        assertEquals(history.getString(title), text(history, R.id.title_tv));
        assertEquals(month, url(find(history, HistoryByMonthFragment.class).getView()));
        click(history, R.id.per_year_rel);
        // The year tab turns selected once its page has been shown.
        waitFor("year page", () -> history.findViewById(R.id.per_year_tv).isSelected());
        assertEquals(year, url(find(history, HistoryByYearFragment.class).getView()));
        back(info, history);
    }

    /** Waits until the activity starts a screen for a result (plain starts are passed over), then runs it. */
    private static Activity child(Activity from) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(from.getClass().getSimpleName() + " to open a screen", () -> {
            // The empty loop discards entries with a negative request code, which plain starts
            // carry. Each call consumes an entry, so skipped starts are gone for later polls.
            while ((started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && started[0].requestCode < 0) {
            }
            return started[0] != null;
        });
        Activity child = opened(from, started[0].intent.getComponent().getClassName(), started[0].intent);
        REQUESTS.put(child, started[0].intent);
        return child;
    }

    /** Waits until the activity starts a screen of the class, then runs that screen. */
    private static Activity opened(Activity from, Class<? extends Activity> cls) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(from.getClass().getSimpleName() + " to open " + cls.getSimpleName(), () -> {
            // Intents for other classes are consumed and dropped; the ComponentName uses the
            // package of from.
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null && !new ComponentName(from, cls).equals(started[0].getComponent())) {
            }
            return started[0] != null;
        });
        return opened(from, cls.getName(), started[0]);
    }

    private static Activity opened(Activity from, String cls, Intent intent) throws Exception {
        // Pauses the parent so it can be resumed when the child returns; a parent built outside
        // opened, such as the login screen from AppHost, has no controller.
        if (CONTROLLERS.containsKey(from)) {
            CONTROLLERS.get(from).pause();
        }
        // setup() brings the new screen to the resumed state.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The child screen closes (by back, unless it closed itself) with any result; the activity resumes. */
    private static void back(Activity from, Activity child) throws Exception {
        // Back is pressed only on plain-started screens that are still open; screens started for a
        // result must finish by themselves.
        if (!child.isFinishing() && !REQUESTS.containsKey(child)) {
            child.onBackPressed();
        }
        waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        if (REQUESTS.containsKey(child)) {
            // Removing the entry makes sure each result is delivered only once.
            shadowOf(from).receiveResult(REQUESTS.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        // from must have been built through opened, since its controller is what resumes it.
        CONTROLLERS.get(from).resume();
    }

    private static String token(Context context) {
        return new PreferenceStorage(context).getToken();
    }

    private static String id(Activity info) {
        // The device id that the quality fragment received as an argument.
        return find(info, WaterQualityFragment.class).getArguments().getString("deviceId");
    }

    /** The server's answer to isStartUp for the device of the screen. */
    private static boolean isStartUp(Activity info) throws Exception {
        String answer = get("webapi/user/device/isStartUp?id=" + id(info) + "&token=" + token(info));
        // data in the answer is the server's boolean power state.
        return json(answer).get("data").getAsBoolean();
    }

    private static long packageSize() throws Exception {
        // The content length of the served release package, read over a fresh connection on every
        // call.
        return new URL(AppHost.SERVER.baseUrl() + "/files/app/yonghu.apk").openConnection().getContentLengthLong();
    }

    private static List<String> apks() {
        // Only .apk names at the top level of external storage; list returns null when the
        // directory is missing, which gives an empty list.
        String[] names = Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".apk"));
        return names == null ? new ArrayList<>() : Arrays.asList(names);
    }

    /** Waits, with the main looper still, until the app has downloaded the whole release package. */
    private static File downloaded(List<String> before) throws Exception {
        // Polls every 20 ms for 20 s of real time without advancing the main looper.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String name : apks()) {
                File file = new File(Environment.getExternalStorageDirectory(), name);
                // The size must match the served length, so a partly written file is not taken.
                if (!before.contains(name) && file.length() == packageSize()) {
                    return file;
                }
            }
        }
        throw new AssertionError("no download");
    }

    private static View page(MainActivity main, Class<? extends Fragment> page) {
        // The verified and unverified pages are child fragments of the device fragment.
        return find(find(main, DeviceFragment.class).getChildFragmentManager(), page).getView();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        return (RecyclerView) page(main, page).findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Throws when the row at that position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String url(View root) {
        return shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The page the screen's web view loads, as the backend answers it. */
    private static String page(Activity screen) throws Exception {
        // Strips the base URL and its slash to get the path for get: a loaded URL of baseUrl +
        // "/page" gives "page".
        return get(url(screen.getWindow().getDecorView()).substring(Config.baseUrl.length() + 1));
    }

    private static void later(int seconds) {
        // Advances the looper's clock by whole seconds, running the delayed tasks that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

}
