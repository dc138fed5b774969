/*
 * Drives the app's screens under Robolectric for genuine-device and filter checks, device
 * certification, address completion after registering, and the self-leasing contract list, detail,
 * plan payment and renewal, against the server that AppHost reaches. Each test starts its own app,
 * either logged in or at the login screen, with a phone number that no other test uses. It taps
 * views by id and waits with AppHost.waitFor until the screen shows the server's answer. Screens
 * are chained with AppHost.next and returnResult. The helpers at the bottom answer permission
 * requests and dialogs by reading the started-activity queue and the latest shown dialog, and
 * private app fields are read by reflection to tell when data has loaded.
 */
package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelralia.angel.yonghu.activity.AddressCompleteActivity;
import com.pelralia.angel.yonghu.activity.CertificationActivity;
import com.pelralia.angel.yonghu.activity.DeviceInfoActivity;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;
import com.pelralia.angel.yonghu.fragment.FilterVerifiedFragment;
import com.pelralia.angel.yonghu.fragment.MyFragment;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.pelralia.angel.yonghu.AppHost.find;
import static com.pelralia.angel.yonghu.AppHost.get;
import static com.pelralia.angel.yonghu.AppHost.json;
import static com.pelralia.angel.yonghu.AppHost.pull;
import static com.pelralia.angel.yonghu.AppHost.returnResult;
import static com.pelralia.angel.yonghu.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The verify and contract jobs run from the app's start against the backend stand-in: device and filter checks,
 * certifying a device, completing the address, and the leasing contracts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyContractJobsTest {

    @Test
    public void checksADeviceDialsTheHotlineAndShowsTheServersRefusal() throws Exception {
        // Each test logs in with a phone number used by no other test, so the accounts, and the
        // contracts, bills and balances seeded for each new user, never mix between tests.
        Activity main = AppHost.startLoggedIn("13990000001", "pw123456");
        // The main screen keeps the hotline from its about request; the screens read it from there.
        PreferenceStorage storage = new PreferenceStorage(main);
        AppHost.waitFor("the hotline", () -> !TextUtils.isEmpty(storage.getHotLine()));
        Activity cert = certification(main);
        assertEquals(CertificationActivity.class, cert.getClass());
        TextView hotline = cert.findViewById(R.id.telephone_tv);
        // The label may put text before the number, so only its ending is compared.
        assertTrue(hotline.getText().toString(), hotline.getText().toString().endsWith("400-000-0000"));
        hotline.performClick();
        // The tap first asks for confirmation, and a permission request follows; answerPermissions
        // takes that request off the started-activity queue before started looks for the dial
        // intent.
        confirmDialog();
        answerPermissions(cert, true);
        // started passes over any permission-request intents still queued, so the first other
        // intent must be the dial.
        Intent dial = started(cert);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // A seeded SN: the server's answer names the product and the SN, and confirming that
        // dialog closes the check screen.
        scan(cert, "SN202001000002");
        assertEquals("该设备为正品设备：反渗透净水器 SN202001000002", dialogText());
        confirmDialog();
        assertTrue(cert.isFinishing());

        // The first check screen has finished, so a fresh one is opened for the unknown code; its
        // dialog shows the server's refusal text unchanged.
        Activity again = certification(main);
        scan(again, "SN000000000000");
        assertEquals("未查询到该设备", dialogText());
    }

    @Test
    public void checksAFilterAndShowsTheServersRefusal() throws Exception {
        Activity main = AppHost.startLoggedIn("13990000002", "pw123456");
        Activity cert = certification(main);
        // The filter check is a second tab of the same screen; this test reaches it through
        // filter_verified_tv here and through filter_verified_rel below, so both tap targets are
        // covered.
        cert.findViewById(R.id.filter_verified_tv).performClick();
        // The wait makes sure the filter tab is attached before the code is scanned.
        AppHost.waitFor("filter tab", () -> find(cert, FilterVerifiedFragment.class) != null);
        scan(cert, "FC-CTO-0001");
        assertEquals("该滤芯为正品滤芯：活性炭滤芯", dialogText());
        confirmDialog();

        Activity again = certification(main);
        again.findViewById(R.id.filter_verified_rel).performClick();
        AppHost.waitFor("filter tab", () -> find(again, FilterVerifiedFragment.class) != null);
        scan(again, "FC-XX-0404");
        assertEquals("未查询到该滤芯，请谨慎使用", dialogText());
    }

    @Test
    public void certifiesMyDeviceIntoTheVerifiedList() throws Exception {
        // registered runs first so that the phone already belongs to a user when the server binds
        // the new device to it; the returned value is the SN scanned below.
        String sn = AppHost.SERVER.newDevice(registered("13990000003"));
        Activity[] screens = certifyScreens("13990000003");
        Activity main = screens[0];
        Activity verified = screens[1];
        Activity cert = screens[2];
        // The unverified list is taken before certifying so that the last wait can check that this
        // same list has emptied.
        RecyclerView unverified = fragment(main, "UnVerifiedFragment").getView().findViewById(R.id.recycler_view);
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped for a virtual clock before the scan, so the poll
        // that the scan starts runs on this clock and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            scan(cert, sn);
            answerPermissions(cert, true);
            AppHost.locate(fragment(cert, "DeviceVerifiedFragment"));
            String success = cert.getString(R.string.verified_success);
            // The state is polled every 5 s (on the clock here) until the server says authorized.
            AppHost.waitFor("the poll", () -> {
                // One virtual second per check of the wait; the loop stops as soon as the success
                // text is in the dialog on show.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return success.equals(dialogShown());
            });
            // A further 60 s of virtual time would run twelve more polls at 5 s each if polling
            // had not stopped; the count below then proves that only one success dialog was ever
            // shown.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            AppHost.waitFor("any second answer", () -> true);
        } finally {
            // Reset in finally so that a failed wait does not leave later tests on the virtual
            // clock.
            RxJavaPlugins.reset();
        }
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog without a content_tv gives null, which fails instanceof and counts 0.
            shown += d.findViewById(R.id.content_tv) instanceof TextView
                    && cert.getString(R.string.verified_success).equals(((TextView) d.findViewById(R.id.content_tv)).getText().toString()) ? 1 : 0;
        }
        assertEquals("authorized once", 1, shown);
        confirmDialog();
        // The results go back down the chain one screen at a time, certify to verified, then
        // verified to main; the verified screen must have finished once it has its result.
        returnResult(cert, verified);
        assertTrue(verified.isFinishing());
        returnResult(verified, main);
        RecyclerView certified = fragment(main, "VerifiedFragment").getView().findViewById(R.id.recycler_view);
        // Both lists are checked together, so the device must have moved from one to the other
        // rather than appearing in both.
        AppHost.waitFor("the device in the verified list", () -> certified.getChildCount() == 1 && unverified.getChildCount() == 0);
    }

    @Test
    public void certifyingWithoutLocationShowsTheServersRefusalOfAWrongCode() throws Exception {
        // The new device gives this user exactly one unverified device, which certifyScreens
        // needs; the code scanned below is a different, seeded device.
        AppHost.SERVER.newDevice(registered("13990000009"));
        Activity[] screens = certifyScreens("13990000009");
        Activity cert = screens[2];
        // A code that is no device of mine, with location refused: the device is authorized without it, and refused.
        scan(cert, "SN202001000004");
        answerPermissions(cert, false);
        assertEquals("只有设备主人可以认证该设备", dialogText());
        confirmDialog();
        assertTrue(cert.isFinishing());
        // The refusal ends the screen with RESULT_CANCELED, so the verified screen gets no success
        // from it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cert).getResultCode());
        // Location allowed but no fix to be had: the device is authorized without it all the same.
        screens[1].findViewById(R.id.device_verified_tv).performClick();
        Activity again = AppHost.next(screens[1]);
        scan(again, "SN202001000004");
        answerPermissions(again, true);
        // Here the fix is handed over but fails with AMapLocation's failure code, rather than
        // location being withheld.
        AppHost.locate(fragment(again, "DeviceVerifiedFragment"), AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        assertEquals("只有设备主人可以认证该设备", dialogText());
    }

    @Test
    public void completesTheAddressAfterRegistering() throws Exception {
        String phone = "13990000004";
        Activity login = AppHost.startToLogin();
        login.findViewById(R.id.register_tv).performClick();
        // Registering runs through three screens: phone and SMS code, then password, then address.
        Activity register = AppHost.next(login);
        ((EditText) register.findViewById(R.id.phone_et)).setText(phone);
        register.findViewById(R.id.validate_tv).performClick();
        // The SMS code is random; validate_tv asks the server to send it, and the test reads it
        // back from the server once it exists.
        AppHost.waitFor("the SMS code", () -> AppHost.SERVER.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.validate_et)).setText(AppHost.SERVER.lastSmsCode(phone));
        register.findViewById(R.id.next_step_bt).performClick();
        Activity password = AppHost.next(register);
        ((EditText) password.findViewById(R.id.password_et)).setText("pw123456");
        ((EditText) password.findViewById(R.id.verify_et)).setText("pw123456");
        password.findViewById(R.id.register_bt).performClick();
        Activity address = AppHost.next(password);
        answerPermissions(address, true);
        // A private flag read by reflection: the area can be picked only after the address data
        // has loaded.
        Field loaded = AddressCompleteActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        AppHost.waitFor("address data", () -> (Boolean) loaded.get(address));
        AppHost.locate(address);
        // Another area than the fix's is picked from assets/address.json.
        AppHost.waitFor("the area picker", () -> {
            // The picker may not open on the first tap, so the area row is tapped again on each
            // check until the wheels exist.
            if (address.findViewById(R.id.options1) == null) {
                address.findViewById(R.id.area_rel).performClick();
            }
            return address.findViewById(R.id.options1) != null;
        });
        ((WheelView) address.findViewById(R.id.options1)).setCurrentItem(3);
        ((WheelView) address.findViewById(R.id.options2)).setCurrentItem(1);
        ((WheelView) address.findViewById(R.id.options3)).setCurrentItem(2);
        // Confirming writes the picked names into area_tv, which the wait below compares as one
        // string.
        address.findViewById(R.id.confirm_tv).performClick();
        TextView area = address.findViewById(R.id.area_tv);
        AppHost.waitFor("the picked area", () -> "广东省深圳市南山区".equals(area.getText().toString()));

        address.findViewById(R.id.address_rl).performClick();
        Activity detail = AppHost.next(address);
        ((EditText) detail.findViewById(R.id.address_road_et)).setText("科技园路1号");
        ((EditText) detail.findViewById(R.id.address_region_et)).setText("海景花园");
        ((EditText) detail.findViewById(R.id.address_floor_et)).setText("3栋");
        ((EditText) detail.findViewById(R.id.address_chamber_et)).setText("1201");
        // option_tv saves the four detail fields, and returnResult hands them back to the address
        // screen.
        detail.findViewById(R.id.option_tv).performClick();
        returnResult(detail, address);
        assertTrue(address.findViewById(R.id.confirm_bt).isEnabled());
        address.findViewById(R.id.confirm_bt).performClick();
        assertEquals(MainActivity.class, AppHost.next(address).getClass());

        // The profile is fetched from the server with the token the app stored, so the check
        // covers what was sent, not only what the screens show.
        String saved = get("webapi/user/userCenter/personalData/get?token=" + new PreferenceStorage(address).getToken());
        // The province, city and district are checked by name; the server's profile answer turns
        // the stored ids into these names.
        for (String part : new String[]{"广东省", "深圳市", "南山区", "科技园路1号", "海景花园", "3栋", "1201"}) {
            assertTrue(saved, saved.contains(part));
        }
    }

    @Test
    public void listsContractsByPageCompanyAndPeriod() throws Exception {
        Activity main = AppHost.startLoggedIn("13990000005", "pw123456");
        String token = new PreferenceStorage(main).getToken();
        // PC3 is the payment cycle of one of the contracts seeded for every new user.
        String id = contractId(token, "PC3");
        // Eleven renewals in a chain: each renews the previous one, since the server refuses to
        // renew a contract twice, so the list grows past one page of 10 rows.
        for (int i = 0; i < 11; i++) {
            id = json(AppHost.post("webabi/user/order/contract/selfLeasing/continueContract?token=" + token + "&contractId=" + id)).get("data").getAsString();
        }
        Activity list = meRow(main, R.id.contract_lin);
        ListView rows = list.findViewById(R.id.list_view);
        AppHost.waitFor("the first page", () -> rows.getAdapter().getCount() == 10);
        // Scrolling to row 9 puts the list at its end, where the upward pull of -300 asks for the
        // next page.
        rows.setSelection(9);
        AppHost.waitFor("the list's end", () -> rows.getLastVisiblePosition() == 9);
        pull(list.findViewById(R.id.refresh_layout), -300);
        AppHost.waitFor("the next page", () -> rows.getAdapter().getCount() > 10);

        list.findViewById(R.id.company_tv).performClick();
        ((WheelView) list.findViewById(R.id.options1)).setCurrentItem(1);
        // Index 1 of the company wheel is the second company; its name in the label and a single
        // row show the filter was applied.
        list.findViewById(R.id.confirm_tv).performClick();
        assertEquals("华南净水服务有限公司", ((TextView) list.findViewById(R.id.company_tv)).getText().toString());
        AppHost.waitFor("that company's contract", () -> rows.getAdapter().getCount() == 1);
        // The row's company id travels in the started intent, read here without opening the
        // screen.
        rows.performItemClick(null, 0, 0);
        assertEquals("1105", shadowOf(list).getNextStartedActivity().getStringExtra("companyId"));

        list.findViewById(R.id.filter_time_iv).performClick();
        Activity period = AppHost.next(list);
        ((WheelView) period.findViewById(R.id.year)).setCurrentItem(0);
        // Year index 0 is 2017, the first year of the period wheel; no contract of this user was
        // created that year, so the list is empty and shows its empty view.
        period.findViewById(R.id.option_tv).performClick();
        returnResult(period, list);
        assertEquals("2017", ((TextView) list.findViewById(R.id.date_tv)).getText().toString());
        AppHost.waitFor("no contracts of 2017", () -> rows.getAdapter().getCount() == 0
                && list.findViewById(R.id.empty_contract_lin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsAContractWithItsDevicesAndLinkedContract() throws Exception {
        Activity main = AppHost.startLoggedIn("13990000006", "pw123456");
        String token = new PreferenceStorage(main).getToken();
        // PC12 is the seeded yearly contract; its renewal is opened so that the detail shows a
        // link back to it.
        String yearly = contractId(token, "PC12");
        String renewal = json(AppHost.post("webabi/user/order/contract/selfLeasing/continueContract?token=" + token + "&contractId=" + yearly))
                .get("data").getAsString();
        Activity detail = openContract(main, renewal);
        // On a renewal, contract_from_id shows the contract it came from.
        AppHost.waitFor("the contract", () -> text(detail, R.id.contract_from_id).equals(yearly));
        assertEquals(renewal, text(detail, R.id.contract_number));
        assertEquals("1188.00元", text(detail, R.id.lease_price_tv));
        assertEquals("年付", text(detail, R.id.billing_mode_tv));
        assertEquals("王经理 13900000001", text(detail, R.id.sale_representative_tv));
        assertEquals("合同来源：", text(detail, R.id.contract_from));
        // A renewal starts unpaid, so its button offers payment.
        assertEquals("去支付", text(detail, R.id.renew_btn));
        assertEquals(2, ((ListView) detail.findViewById(R.id.service_list_view)).getAdapter().getCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.product_list_view)).getAdapter().getCount());
        ListView devices = detail.findViewById(R.id.device_list_view);
        AppHost.waitFor("the devices", () -> devices.getAdapter() != null && devices.getChildCount() == 2);
        // The first device row opens the device info screen with that device's id.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity info = AppHost.next(detail);
        assertEquals(DeviceInfoActivity.class, info.getClass());
        assertEquals("D2", info.getIntent().getStringExtra("deviceId"));

        // Tapping the linked id loads the original contract into the same detail screen, and its
        // link now points forward to the renewal.
        detail.findViewById(R.id.contract_from_id).performClick();
        AppHost.waitFor("the linked contract", () -> text(detail, R.id.contract_from_id).equals(renewal));
        assertEquals(yearly, text(detail, R.id.contract_number));
        assertEquals("合同去向：", text(detail, R.id.contract_from));
        // The original has already been renewed, so its renew button is disabled.
        assertTrue(!detail.findViewById(R.id.renew_btn).isEnabled());
    }

    @Test
    public void paysPlansFromTheBalanceUntilItRunsShort() throws Exception {
        Activity main = AppHost.startLoggedIn("13990000007", "pw123456");
        String token = new PreferenceStorage(main).getToken();
        // A fresh renewal of the PC3 contract: the server creates its plans unpaid, so each can be
        // paid from the balance.
        String renewal = json(AppHost.post("webabi/user/order/contract/selfLeasing/continueContract?token=" + token + "&contractId="
                + contractId(token, "PC3"))).get("data").getAsString();
        Activity detail = openContract(main, renewal);
        detail.findViewById(R.id.payment_plan_tv).performClick();
        ListView plans = detail.findViewById(R.id.list_view);
        AppHost.waitFor("the plans", () -> plans.getChildCount() == 4);
        // The balance of 200.00 pays two plans of 90.00; the third is refused with the server's message.
        for (int i = 0; i < 3; i++) {
            plans.performItemClick(plans.getChildAt(i), i, i);
            // Each payment asks for confirmation in a dialog first.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
            // Copied into a final local so that the lambda can use it.
            int paid = i;
            // The third payment is refused, so for i == 2 the wait does not look for a paid state.
            AppHost.waitFor("the plan paid", () -> paid == 2 || "已支付".equals(
                    ((TextView) plans.getChildAt(paid).findViewById(R.id.state_tv)).getText().toString()));
        }
        // After two plans, 200.00 - 180.00 = 20.00 is left, less than the 90.00 of the third, so
        // the server's refusal shows as a toast and that plan stays unpaid.
        AppHost.waitFor("the refusal", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", ((TextView) plans.getChildAt(2).findViewById(R.id.state_tv)).getText().toString());
    }

    @Test
    public void renewsAContractAndPaysWithoutThePaymentApps() throws Exception {
        Activity main = AppHost.startLoggedIn("13990000008", "pw123456");
        String yearly = contractId(new PreferenceStorage(main).getToken(), "PC12");
        Activity list = meRow(main, R.id.contract_lin);
        list.findViewById(R.id.filter_time_iv).performClick();
        Activity period = AppHost.next(list);
        // The yearly contract started 340 days ago, in the year the period screen is set to.
        ((WheelView) period.findViewById(R.id.year)).setCurrentItem(LocalDate.now().minusDays(340).getYear() - 2017);
        // The year index counts from 2017, the wheel's first year, as in
        // listsContractsByPageCompanyAndPeriod.
        period.findViewById(R.id.option_tv).performClick();
        returnResult(period, list);
        ListView rows = list.findViewById(R.id.list_view);
        // Rows come newest first, so the yearly contract, the oldest of that year, is waited for
        // in the last row.
        AppHost.waitFor("the yearly contract", () -> rows.getAdapter().getCount() > 0
                && yearly.equals(((LeasingPageBean.LeasingPageResult.DataBean) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1)).getId()));
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        Activity detail = AppHost.next(list);
        // The button is waited for until it is enabled, then must read 续费 rather than 去支付, which
        // an unpaid contract shows.
        AppHost.waitFor("the renew button", () -> detail.findViewById(R.id.renew_btn).isEnabled());
        assertEquals("续费", text(detail, R.id.renew_btn));
        detail.findViewById(R.id.renew_btn).performClick();
        Activity pay = AppHost.next(detail);
        String renewal = text(pay, R.id.service_contract_id_tv);
        // Renewing puts a new contract id on the pay screen, not the yearly one.
        assertTrue(renewal, !renewal.isEmpty() && !renewal.equals(yearly));
        assertEquals("1188.00元", text(pay, R.id.charge_tv));
        assertEquals("年付", text(pay, R.id.billing_mode_tv));
        // tap pauses after each tap so that the next one lands on a settled screen; WeChat Pay
        // ends at a reminder toast, then Alipay is tried.
        tap(pay, R.id.we_chat_rel);
        tap(pay, R.id.recharge_promptly_btn);
        assertEquals(pay.getString(R.string.wechat_reminder), ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.ali_pay_rel);
        tap(pay, R.id.recharge_promptly_btn);
        // The stand-in takes the Alipay order; without the Alipay app the payment is not made.
        AppHost.waitFor("Alipay's answer", () -> pay.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order was for the renewal: the gateway's notice of it settles that contract.
        assertTrue(AppHost.SERVER.payOrder(AppHost.SERVER.lastOrderId()));
    }

    // ------------------------------------------------------------------ helpers

    /** Runs what the last tap left queued (ButterKnife re-enables clicks from the main looper). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and the time a finger takes to the next one. */
    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppHost.waitFor("the tap", () -> true);
    }

    /** The me tab's contract list, then the row of this contract: its detail screen. */
    private static Activity openContract(Activity main, String id) throws Exception {
        Activity list = meRow(main, R.id.contract_lin);
        ListView rows = list.findViewById(R.id.list_view);
        // A one-element array, because the lambda cannot assign a local; -1 means not found yet.
        int[] at = {-1};
        // A row hands on its billing mode's name once the payment cycles have loaded too.
        Field cycles = list.getClass().getDeclaredField("paymentCycles");
        cycles.setAccessible(true);
        AppHost.waitFor("the contract in the list", () -> {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                // All rows are scanned on each check, and the last matching row wins.
                at[0] = id.equals(((LeasingPageBean.LeasingPageResult.DataBean) rows.getAdapter().getItem(i)).getId()) ? i : at[0];
            }
            return at[0] >= 0 && cycles.get(list) != null;
        });
        rows.performItemClick(null, at[0], at[0]);
        return AppHost.next(list);
    }

    /** The id of the user's contract with this payment cycle, at the stand-in. */
    private static String contractId(String token, String cycle) throws Exception {
        // Empty year and month mean no date filter on the server; 100 rows per page is meant to
        // cover every contract of the user.
        JsonObject page = json(get("webabi/user/order/contract/selfLeasing/page?token=" + token
                + "&pageNo=1&pageSize=100&year=&month="));
        // The first contract with that payment cycle wins; if none has it, the test fails with an
        // AssertionError.
        for (JsonElement k : page.getAsJsonObject("data").getAsJsonArray("data")) {
            if (cycle.equals(k.getAsJsonObject().get("paymentCycle").getAsString())) {
                return k.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no contract " + cycle);
    }

    /** Opens the me tab of the main screen and taps one of its rows; returns the screen it opens. */
    private static Activity meRow(Activity main, int row) throws Exception {
        main.findViewById(R.id.my_lin).performClick();
        // companyList is private to MyFragment; once it is non-null, the tab's company request has
        // been answered.
        Field companies = MyFragment.class.getDeclaredField("companyList");
        companies.setAccessible(true);
        // The tab loads the companies it hands to the contract screen; a user sees the tab first.
        AppHost.waitFor("the me tab", () -> companies.get(fragment(main, "MyFragment")) != null);
        fragment(main, "MyFragment").getView().findViewById(row).performClick();
        return AppHost.next(main);
    }

    /**
     * Registers the phone with the tests' password and returns the phone, so the call can stand
     * wherever a phone is expected.
     */
    private static String registered(String phone) throws Exception {
        AppHost.registerUser(phone, "pw123456");
        return phone;
    }

    /**
     * Logged in, the device tab's unverified list, the one device's certify icon, VerifiedActivity's
     * certify button: the main screen, that screen and the certify screen, with the camera allowed.
     */
    private static Activity[] certifyScreens(String phone) throws Exception {
        // Logs in from the login screen rather than with startLoggedIn, then opens the device
        // tab's unverified list.
        Activity main = AppHost.logIn(AppHost.startToLogin(), phone, "pw123456");
        fragment(main, "DeviceFragment").getView().findViewById(R.id.unverified_tv).performClick();
        RecyclerView unverified = fragment(main, "UnVerifiedFragment").getView().findViewById(R.id.recycler_view);
        // Exactly one row is expected: the device the test created for this new account.
        AppHost.waitFor("my unverified device", () -> unverified.getChildCount() == 1);
        unverified.getChildAt(0).findViewById(R.id.to_authentication_iv).performClick();
        Activity verified = AppHost.next(main);
        // The certify button is tapped only once the verified screen shows it.
        AppHost.waitFor("the certify button", () -> verified.findViewById(R.id.device_verified_tv).getVisibility() == View.VISIBLE);
        verified.findViewById(R.id.device_verified_tv).performClick();
        Activity cert = AppHost.next(verified);
        // The certify screen asks for the camera at once; allowing it lets the scanner start.
        answerPermissions(cert, true);
        return new Activity[]{main, verified, cert};
    }

    /** The me tab's genuine-check row: the check screen, with the camera allowed when it asks. */
    private static Activity certification(Activity main) throws Exception {
        Activity cert = meRow(main, R.id.authentication_rel);
        // A screen opened after the camera was granted may not ask again, so a request is answered
        // only if one was made.
        if (shadowOf(cert).getLastRequestedPermission() != null) {
            answerPermissions(cert, true);
        }
        return cert;
    }

    /** The fragment of that class name on the screen, at any depth. */
    private static Fragment fragment(Activity activity, String simpleName) {
        // Searches the activity's top-level fragments and, under each, its child fragments.
        Fragment f = findNamed(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), simpleName);
        if (f == null) {
            throw new AssertionError("no " + simpleName + " in " + activity);
        }
        return f;
    }

    private static Fragment findNamed(List<Fragment> fragments, String simpleName) {
        for (Fragment f : fragments) {
            // Depth first: each fragment is compared by simple name before its children are
            // searched, and the first match in list order wins.
            Fragment found = f.getClass().getSimpleName().equals(simpleName) ? f : findNamed(f.getChildFragmentManager().getFragments(), simpleName);
            if (found != null) {
                return found;
            }
        }
        // null lets fragment turn a miss into an AssertionError that names the screen.
        return null;
    }

    /** Hands the text to the scanner the screen shows, as the camera would. */
    private static void scan(Activity activity, String text) throws Exception {
        // Waits for a CaptureFragment anywhere on the screen, then calls its decode handler
        // directly with the text, so no camera is involved.
        AppHost.waitFor("scanner", () -> find(activity, CaptureFragment.class) != null);
        find(activity, CaptureFragment.class).handleDecode(text);
    }

    /** The next screen the activity started, past the system's permission requests. */
    private static Intent started(Activity activity) {
        // getNextStartedActivity removes each intent from the queue, so the permission requests
        // passed over here are no longer there for answerPermissions.
        Intent i = shadowOf(activity).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(activity).getNextStartedActivity();
        }
        // null when nothing else was started.
        return i;
    }

    /** Taps the confirm button of the dialog on show. */
    private static void confirmDialog() throws Exception {
        // Only the latest dialog is tapped; any older dialog underneath is left as it is.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        AppHost.waitFor("the dialog's answer", () -> true);
    }

    /** Answers the system's oldest open permission request, as a user taps allow or deny. */
    private static void answerPermissions(Activity activity, boolean allow) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Intents queued before the permission request are taken off the queue and dropped.
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            request = shadowOf(activity).getNextStartedActivity();
        }
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so allowing
        // needs no fill; denying fills every entry with PERMISSION_DENIED.
        int[] results = new int[names.length];
        if (allow) {
            // Granting at the application also makes later permission checks pass, not only this
            // request's result.
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result goes back with the same names plus one result per name, in the extras the
        // request used.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        AppHost.waitFor("the permission's answer", () -> true);
    }

    /** Waits for a message dialog and returns its text. */
    private static String dialogText() throws Exception {
        // Waits on the same check, then reads it again to get the value.
        AppHost.waitFor("a dialog", () -> dialogShown() != null);
        return dialogShown();
    }

    /** The text of the message dialog on show, or null. */
    private static String dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing, or has no content_tv, counts as none shown.
        View text = d != null && d.isShowing() ? d.findViewById(R.id.content_tv) : null;
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
