package com.pelralia.angel.yonghu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ToggleButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelralia.angel.yonghu.activity.AideActivity;
import com.pelralia.angel.yonghu.activity.ContractActivity;
import com.pelralia.angel.yonghu.activity.ContractDetailActivity;
import com.pelralia.angel.yonghu.activity.DeviceInfoActivity;
import com.pelralia.angel.yonghu.activity.ExplainActivity;
import com.pelralia.angel.yonghu.activity.HistoryDataActivity;
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.activity.MessageDetailActivity;
import com.pelralia.angel.yonghu.activity.RegularSleepActivity;
import com.pelralia.angel.yonghu.activity.SpecificationActivity;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.fragment.DeviceFragment;
import com.pelralia.angel.yonghu.fragment.FaultNotificationFragment;
import com.pelralia.angel.yonghu.fragment.FilterElementFragment;
import com.pelralia.angel.yonghu.fragment.HistoryByMonthFragment;
import com.pelralia.angel.yonghu.fragment.HistoryByYearFragment;
import com.pelralia.angel.yonghu.fragment.MessageFragment;
import com.pelralia.angel.yonghu.fragment.MyFragment;
import com.pelralia.angel.yonghu.fragment.UnVerifiedFragment;
import com.pelralia.angel.yonghu.fragment.VerifiedFragment;
import com.pelralia.angel.yonghu.fragment.WaterQualityFragment;
import com.pelralia.angel.yonghu.fragment.WaterTemperatureFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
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
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void mainTabsSwitchShowTheUnreadBadgeAndAPushTapOpensMessages() throws Exception {
        AppHost.registerUser("13970000001", PWD);
        final MainActivity main = main("13970000001");
        AppHost.waitFor("device tab with the empty list's view", () -> shown(main, DeviceFragment.class)
                && page(main, VerifiedFragment.class).findViewById(R.id.empty_device_rel).getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.message_rel));
        AppHost.waitFor("badge", () -> main.findViewById(R.id.message_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.message_count_tv));
        assertFalse(shown(main, DeviceFragment.class));
        click(main.findViewById(R.id.my_lin));
        AppHost.waitFor("me tab", () -> shown(main, MyFragment.class) && !shown(main, MessageFragment.class));
        click(main.findViewById(R.id.device_lin));
        AppHost.waitFor("device tab again", () -> shown(main, DeviceFragment.class) && !shown(main, MyFragment.class));
        AppHost.screenshot(main, "device-tabs");

        String payload = "{\"title\":\"滤芯寿命提醒\",\"content\":\"请及时更换滤芯\"}";
        assertTrue(PushManager.getInstance().deliverTransmitMessage(new GTTransmitMessage("app", "pkg", "cid", "task", "m1",
                payload.getBytes(StandardCharsets.UTF_8))));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(IntentService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        CONTROLLERS.get(main).newIntent(shadowOf(n.contentIntent).getSavedIntent());
        AppHost.waitFor("message tab from the push", () -> shown(main, MessageFragment.class) && !shown(main, DeviceFragment.class));
        assertTrue(main.findViewById(R.id.message_tv).isSelected());
    }

    @Test
    public void deviceListsShowBothKindsWithStatePageByTenAndRefresh() throws Exception {
        String phone = "13970000002";
        AppHost.registerUser(phone, PWD);
        AppHost.SERVER.newDevice("D2", phone);
        AppHost.SERVER.newDevice("D5", phone);
        for (int i = 0; i < 11; i++) {
            AppHost.SERVER.newDevice("D1", phone);
        }
        final MainActivity main = main(phone);
        final RecyclerView verified = list(main, VerifiedFragment.class);
        final RecyclerView unverified = list(main, UnVerifiedFragment.class);
        AppHost.waitFor("verified rows", () -> verified.getAdapter().getItemCount() == 2 && unverified.getAdapter().getItemCount() == 10);
        assertEquals(main.getString(R.string.full_water), rowText(verified, 0, R.id.device_online_tv));
        assertEquals(main.getString(R.string.lock_text), rowText(verified, 1, R.id.device_online_tv));
        AppHost.screenshot(main, "device-lists");

        AppHost.SERVER.newDevice("D2", phone);
        drag((View) verified.getParent().getParent(), 400);
        AppHost.waitFor("refreshed verified list", () -> verified.getAdapter().getItemCount() == 3);

        click(main.findViewById(R.id.unverified_rel));
        unverified.scrollToPosition(9);
        AppHost.waitFor("scrolled", () -> !unverified.canScrollVertically(1));
        drag((View) unverified.getParent().getParent(), -400);
        AppHost.waitFor("second page appended", () -> unverified.getAdapter().getItemCount() == 11);
    }

    @Test
    public void addingAWifiDeviceScansAddsPairsAfterARedeployAndListsIt() throws Exception {
        String phone = "13970000003";
        String sn = AppHost.SERVER.freeDevice("D1");
        AppHost.registerUser(phone, PWD);
        final MainActivity main = main(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"Home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        click(main.findViewById(R.id.add_iv));
        Activity scan = child(main);
        find((FragmentActivity) scan, CaptureFragment.class).handleDecode(sn);
        back(main, scan);
        Activity add = child(main);
        assertEquals(sn, text(add, R.id.sn_code_et));
        ((EditText) add.findViewById(R.id.device_remark_et)).setText("厨房");
        click(add.findViewById(R.id.add_btn));
        Activity explain = child(add);
        click(explain.findViewById(R.id.next_step_btn));
        Activity connect = child(explain);
        assertEquals("Home", text(connect, R.id.wifi_tv));
        ((EditText) connect.findViewById(R.id.password_dt)).setText("secret88");
        click(connect.findViewById(R.id.distribution_network_btn));
        final Activity network = child(connect);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(main.getString(R.string.distribution_network_failed), text(network, R.id.distribution_network_state_tv));
        click(network.findViewById(R.id.redeploy_btn));
        shadowOf(Looper.getMainLooper()).idle();
        SmartLinkedModule module = new SmartLinkedModule();
        module.setMac("AC:CF:23:00:00:01");
        module.setIp("192.168.1.20");
        assertTrue(MulticastSmartLinker.getInstance().moduleLinked(module));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        back(connect, network);
        back(explain, connect);
        back(add, explain);
        back(main, add);
        final RecyclerView unverified = list(main, UnVerifiedFragment.class);
        AppHost.waitFor("the added device listed", () -> unverified.getAdapter().getItemCount() == 1);
        assertEquals("厨房", rowText(unverified, 0, R.id.device_name_tv));
    }

    @Test
    public void deviceDetailShowsQualityTemperatureAndTheFilterPageWithItsScan() throws Exception {
        String phone = "13970000004";
        Activity info = openDevice(phone, "D2");
        final WaterQualityFragment quality = find((FragmentActivity) info, WaterQualityFragment.class);
        AppHost.waitFor("water quality", () -> "210".equals(text(quality, R.id.purification_before_tv)));
        assertEquals("12", text(quality, R.id.purification_after_tv));
        assertEquals("4300.00", text(quality, R.id.yield_pre_tv));
        assertEquals("8800.00", text(quality, R.id.yield_total_tv));
        AppHost.screenshot(info, "device-detail");
        final String before = text(quality, R.id.update_time_tv);
        Thread.sleep(1100);
        String id = find((FragmentActivity) info, WaterTemperatureFragment.class).getArguments().getString("deviceId");
        AppHost.post("webapi/user/device/command/startUpDevice?token=" + token(info) + "&deviceId=" + id);
        click(quality.getView().findViewById(R.id.update_time_tv));
        AppHost.waitFor("a refreshed report time", () -> !before.equals(text(quality, R.id.update_time_tv)));

        click(info.findViewById(R.id.water_temperature_iv));
        final WaterTemperatureFragment temperature = find((FragmentActivity) info, WaterTemperatureFragment.class);
        AppHost.waitFor("temperatures", () -> "22 ℃".equals(text(temperature, R.id.in_temperature_tv)));
        assertEquals("23 ℃", text(temperature, R.id.out_temperature_tv));

        click(info.findViewById(R.id.filter_element_iv));
        FilterElementFragment filter = find((FragmentActivity) info, FilterElementFragment.class);
        WebView web = (WebView) filter.getView().findViewById(R.id.web_view);
        String page = Config.filterDetailUrl + "?token=" + token(info) + "&deviceId=" + id;
        AppHost.waitFor("the filter page", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        Object bridge = shadowOf(web).getJavascriptInterface("webviewInstance");
        Method scanQr = bridge.getClass().getMethod("applyAndroidScanQr", int.class);
        scanQr.setAccessible(true);
        scanQr.invoke(bridge, 0);
        Activity scan = child(info);
        find((FragmentActivity) scan, CaptureFragment.class).handleDecode("FC-PP-0001");
        back(info, scan);
        assertEquals(page + "&code=FC-PP-0001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void powerGoesOnFromTheCardAndOffFromSettingsAsTheServerReports() throws Exception {
        final Activity info = openDevice("13970000005", "D2");
        final RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        AppHost.waitFor("the card", () -> cards.findViewHolderForAdapterPosition(0) != null);
        final ToggleButton cardSwitch = (ToggleButton) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lock_tb);
        assertFalse(cardSwitch.isChecked());
        click(cardSwitch);
        AppHost.waitFor("the card switch on", () -> isStartUp(info));
        assertTrue(((ToggleButton) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lock_tb)).isChecked());

        click(info.findViewById(R.id.set_iv));
        final Activity more = child(info);
        final ToggleButton remote = (ToggleButton) more.findViewById(R.id.remote_switch_tgb);
        AppHost.waitFor("the settings switch on", remote::isChecked);
        click(remote);
        AppHost.waitFor("the device off", () -> !isStartUp(info) && !remote.isChecked());
    }

    @Test
    public void deviceSettingsRenameWashListFiltersOpenManualAndTimersAndDelete() throws Exception {
        final Activity info = openDevice("13970000006", "D2");
        click(info.findViewById(R.id.set_iv));
        final Activity more = child(info);
        ListView filters = (ListView) more.findViewById(R.id.list_view);
        assertEquals(3, filters.getAdapter().getCount());
        View row = filters.getAdapter().getView(0, null, filters);
        assertEquals("PP棉滤芯", ((TextView) row.findViewById(R.id.filter_name_tv)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.surplus_life_tv)).getText().toString().contains("12"));
        AppHost.screenshot(more, "device-settings");

        click(more.findViewById(R.id.operating_manual_rel));
        Intent manual = shadowOf(more).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), manual.getComponent().getClassName());
        WebView manualPage = (WebView) start(ExplainActivity.class, manual).findViewById(R.id.web_view);
        assertTrue(shadowOf(manualPage).getLastLoadedUrl().startsWith(Config.pdfViewUrl));
        click(more.findViewById(R.id.timer_rel));
        Intent timers = shadowOf(more).getNextStartedActivity();
        assertEquals(RegularSleepActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(manual.getStringExtra("deviceId"), timers.getStringExtra("deviceId"));

        final ToggleButton remote = (ToggleButton) more.findViewById(R.id.remote_switch_tgb);
        final ToggleButton wash = (ToggleButton) more.findViewById(R.id.filter_washing_tgb);
        AppHost.waitFor("switch state", () -> !remote.isChecked() && !wash.isClickable());
        click(remote);
        AppHost.waitFor("wash usable once on", wash::isClickable);
        click(wash);
        assertTrue(wash.isChecked());
        AppHost.waitFor("the wash request", () -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(wash.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wash.isChecked());

        ((EditText) more.findViewById(R.id.device_remark_et)).setText("客厅");
        click(more.findViewById(R.id.option_tv));
        back(info, more);
        final RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        AppHost.waitFor("the new name on the card", () -> "客厅".equals(rowText(cards, 0, R.id.device_name_tv)));

        click(info.findViewById(R.id.set_iv));
        Activity again = child(info);
        click(again.findViewById(R.id.delete_device_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        back(info, again);
        final MainActivity main = lastMain;
        back(main, info);
        AppHost.waitFor("the list empty", () -> page(main, VerifiedFragment.class).findViewById(R.id.empty_device_rel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyPagesShowMonthAndYearOfQualityYieldAndTemperature() throws Exception {
        Activity info = openDevice("13970000007", "D2");
        WaterQualityFragment quality = find((FragmentActivity) info, WaterQualityFragment.class);
        String id = quality.getArguments().getString("deviceId");
        String query = "?token=" + token(info) + "&deviceId=" + id;
        click(quality.getView().findViewById(R.id.quality_history_iv));
        history(info, R.string.water_quality_history, Config.deviceHistoryWarterMUrl + query, Config.deviceHistoryWarterYUrl + query);
        click(quality.getView().findViewById(R.id.yield_history_iv));
        history(info, R.string.water_yield_history, Config.deviceHistoryFlowMUrl + query, Config.deviceHistoryFlowYUrl + query);
        click(info.findViewById(R.id.water_temperature_iv));
        click(find((FragmentActivity) info, WaterTemperatureFragment.class).getView().findViewById(R.id.temperature_history_iv));
        history(info, R.string.water_temperature_history, Config.deviceHistoryTempMUrl + query, Config.deviceHistoryTempYUrl + query);
    }

    /** Runs the history screen the device screen opened: its title, month page, then year page. */
    private static void history(Activity info, int title, String month, String year) throws Exception {
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(HistoryDataActivity.class.getName(), intent.getComponent().getClassName());
        final FragmentActivity history = (FragmentActivity) start(HistoryDataActivity.class, intent);
        assertEquals(history.getString(title), text(history, R.id.title_tv));
        assertEquals(month, shadowOf((WebView) find(history, HistoryByMonthFragment.class).getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        click(history.findViewById(R.id.per_year_rel));
        AppHost.waitFor("year page", () -> history.findViewById(R.id.per_year_tv).isSelected());
        assertEquals(year, shadowOf((WebView) find(history, HistoryByYearFragment.class).getView().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logOutFromACardOpensLoginAndClosesTheMainScreen() throws Exception {
        final Activity info = openDevice("13970000008", "D2");
        final String token = token(info);
        final RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        AppHost.waitFor("the card", () -> cards.findViewHolderForAdapterPosition(0) != null);
        click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switcher_bt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        AppHost.waitFor("login screen", () -> {
            Intent next = shadowOf(info).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        final MainActivity main = lastMain;
        back(main, info);
        assertTrue(main.isFinishing());
        assertTrue(get("webapi/user/device/list?token=" + token).contains("\"003\""));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        String phone = "13970000009";
        AppHost.registerUser(phone, PWD);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType(APK);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        Signature signature = new Signature("3082019a30820103a003020102");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        AppHost.SERVER.releaseVersion("2", "N");
        try {
            final MainActivity main = main(phone);
            AppHost.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.update_rel) != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            List<String> before = apks();
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_rel).performClick());
            // The downloaded package is this app's, signed as the installed one.
            File downloaded = downloaded(before);
            PackageInfo release = new PackageInfo();
            release.packageName = app.getPackageName();
            release.signatures = new Signature[]{signature};
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(downloaded.getAbsolutePath(), release);
            final Intent[] install = new Intent[1];
            AppHost.waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals(APK, install[0].getType());
            assertEquals(FileProvider.getUriForFile(app, "com.pelralia.angel.yonghu.provider", downloaded), install[0].getData());
            assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            AppHost.SERVER.releaseVersion("1", "N");
        }
    }

    @Test
    public void aMustUpdateDownloadsAtOnceAndAPackageNotSignedAsTheAppIsDropped() throws Exception {
        String phone = "13970000010";
        AppHost.registerUser(phone, PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> before = apks();
        AppHost.SERVER.releaseVersion("2", "Y");
        try {
            final MainActivity main = main(phone);
            AppHost.waitFor("the download's end", () -> main.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
            boolean progressOverThePackage = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertEquals(null, d.findViewById(R.id.update_rel));
                progressOverThePackage |= d instanceof ProgressDialog && ((ProgressDialog) d).getMax() == packageSize();
            }
            assertTrue(progressOverThePackage);
            assertEquals(before, apks());
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
            }
        } finally {
            AppHost.SERVER.releaseVersion("1", "N");
        }
    }

    private static long packageSize() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.SERVER.baseUrl() + "/files/app/yonghu.apk").openConnection();
        try {
            return c.getContentLengthLong();
        } finally {
            c.disconnect();
        }
    }

    private static List<String> apks() {
        String[] names = Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".apk"));
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /** Waits, with the main looper still, until the app has downloaded the whole release package. */
    private static File downloaded(List<String> before) throws Exception {
        long size = packageSize();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (String name : apks()) {
                File file = new File(Environment.getExternalStorageDirectory(), name);
                if (!before.contains(name) && file.length() == size) {
                    return file;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no download");
    }

    @Test
    public void messagesListNotificationsAndFaultsReadOneAndDeleteOne() throws Exception {
        String phone = "13970000011";
        AppHost.registerUser(phone, PWD);
        final MainActivity main = main(phone);
        click(main.findViewById(R.id.message_rel));
        MessageFragment messages = find(main, MessageFragment.class);
        final RecyclerView notices = (RecyclerView) messages.getView().findViewById(R.id.notification_recycler_view);
        AppHost.waitFor("notifications", () -> notices.getAdapter().getItemCount() == 2);
        assertEquals("欢迎使用", rowText(notices, 0, R.id.message_title_tv));
        click(notices.findViewHolderForAdapterPosition(1).itemView);
        Activity notice = opened(main, MessageDetailActivity.class);
        AppHost.waitFor("the notification's text", () -> text(notice, R.id.content_tv).startsWith("为提升服务质量"));
        back(main, notice);

        click(messages.getView().findViewById(R.id.fault_rel));
        final RecyclerView faults = (RecyclerView) find(messages.getChildFragmentManager(), FaultNotificationFragment.class)
                .getView().findViewById(R.id.recycler_view);
        AppHost.waitFor("faults", () -> faults.getAdapter().getItemCount() == 2 && faults.findViewHolderForAdapterPosition(1) != null);
        assertEquals("滤芯寿命提醒", rowText(faults, 0, R.id.message_title_tv));
        assertEquals("1", text(main, R.id.message_count_tv));
        AppHost.screenshot(main, "device-messages");
        // With a swipe menu the row's own view sits inside the menu layout, and takes the tap.
        click(((ViewGroup) faults.findViewHolderForAdapterPosition(0).itemView.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0));
        Activity fault = opened(main, MessageDetailActivity.class);
        AppHost.waitFor("the fault's text", () -> text(fault, R.id.content_tv).contains("PP棉滤芯"));
        back(main, fault);
        AppHost.waitFor("no unread fault", () -> main.findViewById(R.id.message_count_tv).getVisibility() == View.INVISIBLE);

        ((SwipeMenuRecyclerView) faults).smoothOpenRightMenu(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View swiped = faults.findViewHolderForAdapterPosition(1).itemView;
        // The menu slides open as the row is drawn.
        swiped.computeScroll();
        click(((ViewGroup) swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
        AppHost.waitFor("the fault deleted", () -> faults.getAdapter().getItemCount() == 1);
        assertEquals("滤芯寿命提醒", rowText(faults, 0, R.id.message_title_tv));
    }

    @Test
    public void helpPagesOpenFromTheMeTab() throws Exception {
        String phone = "13970000012";
        AppHost.registerUser(phone, PWD);
        MainActivity main = main(phone);
        click(main.findViewById(R.id.my_lin));
        click(main.findViewById(R.id.aide_rel));
        Activity aide = opened(main, AideActivity.class);
        assertTrue(shadowOf((WebView) aide.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(Config.pdfViewUrl + "?token=" + token(main)));
        back(main, aide);
        click(main.findViewById(R.id.question_rel));
        final Activity specification = opened(main, SpecificationActivity.class);
        AppHost.waitFor("the instructions", () -> "规格及使用说明".equals(text(specification, R.id.title_tv)));
        String page = shadowOf((WebView) specification.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("扫描机身二维码"));
    }

    @Test
    public void aDeviceOpenedFromAContractIsOnlineInItsSettings() throws Exception {
        String phone = "13970000013";
        AppHost.registerUser(phone, PWD);
        final MainActivity main = main(phone);
        // The yearly contract's first device, SN202001000002, is the user's.
        AppHost.post("webapi/user/device/add?token=" + token(main) + "&sncode=SN202001000002&remark=");
        click(main.findViewById(R.id.my_lin));
        final Field companies = MyFragment.class.getDeclaredField("companyList");
        companies.setAccessible(true);
        AppHost.waitFor("the me tab's companies", () -> companies.get(find(main, MyFragment.class)) != null);
        click(main.findViewById(R.id.contract_lin));
        Activity contracts = opened(main, ContractActivity.class);
        final ListView rows = (ListView) contracts.findViewById(R.id.list_view);
        final int[] yearly = {-1};
        AppHost.waitFor("the yearly contract", () -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                yearly[0] = "PC12".equals(((LeasingPageBean.LeasingPageResult.DataBean) rows.getAdapter().getItem(i)).getPaymentCycle()) ? i : yearly[0];
            }
            return yearly[0] >= 0;
        });
        rows.performItemClick(null, yearly[0], yearly[0]);
        Activity contract = opened(contracts, ContractDetailActivity.class);
        final ListView devices = (ListView) contract.findViewById(R.id.device_list_view);
        AppHost.waitFor("the contract's devices", () -> devices.getAdapter() != null && devices.getChildCount() == 2);
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity info = opened(contract, DeviceInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.device_rel).getVisibility());
        click(info.findViewById(R.id.set_iv));
        Activity more = child(info);
        final ToggleButton remote = (ToggleButton) more.findViewById(R.id.remote_switch_tgb);
        AppHost.waitFor("the power switch usable", () -> remote.isClickable() && remote.getAlpha() == 1.0f);
    }

    @Test
    public void aLockedDeviceTakesNoTimersAndNoPowerCommand() throws Exception {
        Activity info = openDevice("13970000014", "D5");
        final RecyclerView cards = (RecyclerView) info.findViewById(R.id.recycler_view);
        AppHost.waitFor("the card", () -> cards.findViewHolderForAdapterPosition(0) != null);
        assertEquals(info.getString(R.string.lock_text), rowText(cards, 0, R.id.device_online_tv));
        assertFalse(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lock_tb).isClickable());
        click(info.findViewById(R.id.set_iv));
        Activity more = child(info);
        assertFalse(more.findViewById(R.id.remote_switch_tgb).isClickable());
        click(more.findViewById(R.id.timer_rel));
        assertEquals(more.getString(R.string.timer_reminder), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(more).getNextStartedActivity()) != null; ) {
            assertFalse(RegularSleepActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aScannedDeviceWithoutWifiIsAddedAtOnceAndAnUnknownCodeShowsTheServersMessage() throws Exception {
        String phone = "13970000015";
        String sn = AppHost.SERVER.freeDevice("D3");
        AppHost.registerUser(phone, PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final MainActivity main = main(phone);
        click(main.findViewById(R.id.add_iv));
        Activity scan = child(main);
        find((FragmentActivity) scan, CaptureFragment.class).handleDecode("SN000000000404");
        back(main, scan);
        AppHost.waitFor("the server's message", () -> "未查询到该设备".equals(ShadowToast.getTextOfLatestToast()));

        click(main.findViewById(R.id.add_iv));
        scan = child(main);
        find((FragmentActivity) scan, CaptureFragment.class).handleDecode(sn);
        back(main, scan);
        Activity add = child(main);
        ((EditText) add.findViewById(R.id.device_remark_et)).setText("办公室");
        click(add.findViewById(R.id.add_btn));
        back(main, add);
        final RecyclerView unverified = list(main, UnVerifiedFragment.class);
        AppHost.waitFor("the device listed", () -> unverified.getAdapter().getItemCount() == 1);
        assertEquals("办公室", rowText(unverified, 0, R.id.device_name_tv));
    }

    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    private static MainActivity lastMain;

    @After
    public void forgetScreens() {
        REQUESTS.clear();
        CONTROLLERS.clear();
        lastMain = null;
    }

    /** From the app's start through the login screen to the main screen of a registered user. */
    private static MainActivity main(String phone) throws Exception {
        final Activity login = AppHost.startToLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password_et)).setText(PWD);
        click(login.findViewById(R.id.login_bt));
        final Intent[] started = new Intent[1];
        AppHost.waitFor("main screen", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        return lastMain = (MainActivity) start(MainActivity.class, started[0]);
    }

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Waits until the activity starts a screen for a result, then runs that screen. */
    private static Activity child(final Activity from) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Plain starts (request code -1) are recorded in the same queue; they are passed over.
        AppHost.waitFor(from.getClass().getSimpleName() + " to open a screen for a result", () -> {
            do {
                started[0] = shadowOf(from).getNextStartedActivityForResult();
            } while (started[0] != null && started[0].requestCode < 0);
            return started[0] != null;
        });
        CONTROLLERS.get(from).pause();
        Activity child = start(Class.forName(started[0].intent.getComponent().getClassName()).asSubclass(Activity.class), started[0].intent);
        REQUESTS.put(child, started[0].intent);
        return child;
    }

    /** Waits until the activity starts a screen of the class, then runs that screen. */
    private static Activity opened(final Activity from, final Class<? extends Activity> cls) throws Exception {
        final Intent[] started = new Intent[1];
        AppHost.waitFor(from.getClass().getSimpleName() + " to open " + cls.getSimpleName(), () -> {
            do {
                started[0] = shadowOf(from).getNextStartedActivity();
            } while (started[0] != null && !cls.getName().equals(started[0].getComponent().getClassName()));
            return started[0] != null;
        });
        CONTROLLERS.get(from).pause();
        return start(cls, started[0]);
    }

    /**
     * The user leaves the child screen (back, unless it closed itself); a screen started for a
     * result hands it to the screen that started it, which then resumes.
     */
    private static void back(Activity from, final Activity child) throws Exception {
        if (!child.isFinishing() && !REQUESTS.containsKey(child)) {
            child.onBackPressed();
        }
        AppHost.waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        if (REQUESTS.containsKey(child)) {
            shadowOf(from).receiveResult(REQUESTS.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        CONTROLLERS.get(from).resume();
    }

    /** A user with a copy of the seed device, from the app's start to that device's screen. */
    private static Activity openDevice(String phone, String seed) throws Exception {
        AppHost.registerUser(phone, PWD);
        AppHost.SERVER.newDevice(seed, phone);
        MainActivity main = main(phone);
        final RecyclerView verified = list(main, VerifiedFragment.class);
        AppHost.waitFor("the device listed", () -> verified.findViewHolderForAdapterPosition(0) != null);
        click(verified.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_rel));
        final Activity info = child(main);
        final WaterQualityFragment quality = find((FragmentActivity) info, WaterQualityFragment.class);
        AppHost.waitFor("the device's detail", () -> !text(quality, R.id.purification_after_tv).isEmpty());
        return info;
    }

    private static String token(Context context) {
        return new PreferenceStorage(context).getToken();
    }

    /** The server's answer to isStartUp for the device of the screen. */
    private static boolean isStartUp(Activity info) throws Exception {
        String id = find((FragmentActivity) info, WaterTemperatureFragment.class).getArguments().getString("deviceId");
        String answer = get("webapi/user/device/isStartUp?id=" + id + "&token=" + token(info));
        return new JsonParser().parse(answer).getAsJsonObject().get("data").getAsBoolean();
    }

    /** GETs from the stand-in as the app does and returns the answer's body. */
    private static String get(String pathAndQuery) throws Exception {
        URL url = new URL(AppHost.SERVER.baseUrl() + "/" + pathAndQuery);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        return (RecyclerView) page(main, page).findViewById(R.id.recycler_view);
    }

    /** The view of a page of the device tab. */
    private static View page(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(child)) {
                        return child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A finger drag down (dy > 0) or up over the view, in ten moves. */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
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
