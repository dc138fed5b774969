package com.pelralia.angel.yonghu;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.activity.RechargeActivity;
import com.pelralia.angel.yonghu.bean.BillListBean;
import com.pelralia.angel.yonghu.fragment.MyFragment;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import static com.pelralia.angel.yonghu.AppHost.click;
import static com.pelralia.angel.yonghu.AppHost.pull;
import static com.pelralia.angel.yonghu.AppHost.returnResult;
import static com.pelralia.angel.yonghu.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money, bill and profile jobs, each run from the app's start through the me tab and the
 * app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyProfileJobsTest {

    private static final String PWD = "abc12345";

    // ------------------------------------------------------------------ helpers

    /** Logs a new user in from the app's start and opens the me tab. */
    private static Activity meTab(String phone) throws Exception {
        final Activity main = AppHost.startLoggedIn(phone, PWD);
        assertEquals(MainActivity.class, main.getClass());
        click(main, R.id.my_lin);
        AppHost.waitFor("the me tab's profile", () -> text(main, R.id.mobile_tv).equals(phone));
        // The money rows pass on the company list the tab loads alongside the profile.
        final Field companies = MyFragment.class.getDeclaredField("companyList");
        companies.setAccessible(true);
        final Fragment tab = myTab(main);
        AppHost.waitFor("the company list", () -> companies.get(tab) != null);
        return main;
    }

    private static Fragment myTab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    /** The me tab of a user whose name, gender and birthday are on file. */
    private static Activity meTabWithProfile(String phone) throws Exception {
        final Activity main = meTab(phone);
        call("webapi/user/userCenter/personalData/update?name=Lin&sex=F&birthday=1991-01-01");
        AppHost.waitFor("the name", () -> {
            if (text(main, R.id.user_name_tv).equals("Lin")) {
                return true;
            }
            // A profile answer asked for before the update can come in last; the tab asks again.
            click(main, R.id.device_lin);
            click(main, R.id.my_lin);
            return false;
        });
        return main;
    }

    /** Taps a view and runs the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppHost.next(from);
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger would. */
    private static void pullUp(Activity a) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.list_view);
        list.setSelection(list.getCount() - 1);
        AppHost.waitFor("the list's end", () -> !list.canScrollVertically(1));
        pull(a.findViewById(R.id.refresh_layout), -400);
    }

    /** The main screen comes back to the front once the screen opened over it has closed. */
    private static void backTo(Activity main) {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
    }

    private static void pick(Activity a, int wheel, int index) {
        ((WheelView) a.findViewById(wheel)).setCurrentItem(index);
    }

    private static String token() {
        return new PreferenceStorage(RuntimeEnvironment.getApplication()).getToken();
    }

    /** Calls the stand-in as the app does, with the logged-in user's token. */
    private static JsonObject call(String pathAndQuery) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        return AppHost.json(AppHost.post(pathAndQuery + sep + "token=" + token()));
    }

    /** An order the user pays at the stand-in's payment gateway: a bill of 1.00 booked now. */
    private static String paidOrder(String companyId) throws Exception {
        String id = call("pay/alipay/appRecharge?companyId=" + companyId + "&money=1&rechargeType=user_recharge")
                .get("data").getAsString().replaceAll("out_trade_no=([^&]*).*", "$1");
        assertTrue(AppHost.SERVER.payOrder(id));
        return id;
    }

    private static boolean listsOrder(Activity a, String orderId) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderId.equals(((BillListBean.BillListResult.DataBean) list.getAdapter().getItem(i)).getOrderId())) {
                return true;
            }
        }
        return false;
    }

    private static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    private static void waitForToast(String toast) throws Exception {
        AppHost.waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void idleLooper() {
        // Lets ButterKnife's click debouncing (a static flag reset by a posted runnable) end.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ jobs

    /** The me tab shows the profile and hands the company list to the money screens. */
    @Test
    public void meTabShowsProfileAndPassesCompanies() throws Exception {
        Activity main = meTabWithProfile("13910000001");
        click(main, R.id.bill_lin);
        Intent bills = shadowOf(main).getNextStartedActivity();
        List<?> companies = (List<?>) bills.getSerializableExtra("companyList");
        assertEquals(2, companies.size());
    }

    /** Balance and this month's bills per company, the company picker, paging. */
    @Test
    public void myRechargeShowsBalanceAndBillsPerCompany() throws Exception {
        Activity main = meTab("13910000002");
        for (int i = 0; i < 11; i++) {
            paidOrder("1105");
        }
        final Activity recharge = open(main, R.id.recharge_lin);
        AppHost.waitFor("the balance", () -> text(recharge, R.id.balance_tv).equals("200.00"));
        // The first company's bill list is in before the second company is picked, so its answer
        // cannot land after the second company's.
        AppHost.waitFor("the first company's bills", () -> rows(recharge) > 0
                || recharge.findViewById(R.id.empty_bill_lin).getVisibility() == View.VISIBLE);
        assertEquals("华东净水服务有限公司", text(recharge, R.id.company_tv));
        click(recharge, R.id.company_tv);
        ((WheelView) recharge.findViewById(R.id.options1)).setCurrentItem(1);
        click(recharge, R.id.confirm_tv);
        AppHost.waitFor("the second company's page", () -> text(recharge, R.id.balance_tv).equals("61.00") && rows(recharge) == 10);
        assertEquals("华南净水服务有限公司", text(recharge, R.id.company_tv));
        pullUp(recharge);
        AppHost.waitFor("the next page", () -> rows(recharge) > 10);
    }

    /**
     * An amount the stand-in refuses shows its message; the WeChat choice without WeChat
     * only reminds; an Alipay order is made, and once paid my recharge shows the new balance.
     */
    @Test
    public void rechargeOrdersByAlipayAndRemindsWithoutWechat() throws Exception {
        Activity main = meTab("13910000003");
        final Activity account = open(main, R.id.recharge_lin);
        AppHost.waitFor("the balance", () -> text(account, R.id.balance_tv).equals("200.00"));
        Activity recharge = open(account, R.id.recharge_btn);
        assertEquals(RechargeActivity.class, recharge.getClass());
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_et);
        amount.setText("12.345");
        final String before = AppHost.SERVER.lastOrderId();
        click(recharge, R.id.we_chat_rel);
        click(recharge, R.id.recharge_promptly_btn);
        assertEquals(recharge.getString(R.string.wechat_reminder), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.SERVER.lastOrderId());
        click(recharge, R.id.ali_pay_rel);
        // On a phone whose language writes decimals with a comma.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(recharge, R.id.recharge_promptly_btn);
            AppHost.waitFor("the order", () -> !Objects.equals(before, AppHost.SERVER.lastOrderId()));
        } finally {
            Locale.setDefault(locale);
        }
        AppHost.waitFor("the screen to close", recharge::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        AppHost.SERVER.payOrder(AppHost.SERVER.lastOrderId());
        returnResult(recharge, account);
        AppHost.waitFor("the new balance", () -> text(account, R.id.balance_tv).equals("212.35"));
    }

    /** My bills for the chosen company, by month or by the year or month picked. */
    @Test
    public void myBillsFollowCompanyAndPeriod() throws Exception {
        Activity main = meTab("13910000004");
        final String order = paidOrder("1105");
        final Activity bills = open(main, R.id.bill_lin);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, text(bills, R.id.date_tv));
        // The first company's page has answered, so it cannot land after the second company's.
        final Field firstPage = bills.getClass().getDeclaredField("bills");
        firstPage.setAccessible(true);
        AppHost.waitFor("the first company's bills", () -> firstPage.get(bills) != null);
        click(bills, R.id.company_tv);
        ((WheelView) bills.findViewById(R.id.options1)).setCurrentItem(1);
        click(bills, R.id.confirm_tv);
        AppHost.waitFor("the second company's bills", () -> listsOrder(bills, order));
        Activity filter = open(bills, R.id.filter_time_iv);
        click(filter, R.id.month_rel);
        ((WheelView) filter.findViewById(R.id.year)).setCurrentItem(0);
        ((WheelView) filter.findViewById(R.id.month)).setCurrentItem(0);
        click(filter, R.id.option_tv);
        returnResult(filter, bills);
        AppHost.waitFor("January 2017's empty list", () -> rows(bills) == 0
                && bills.findViewById(R.id.empty_bill_lin).getVisibility() == View.VISIBLE);
        assertEquals("2017-01", text(bills, R.id.date_tv));
        filter = open(bills, R.id.filter_time_iv);
        click(filter, R.id.option_tv);
        returnResult(filter, bills);
        AppHost.waitFor("this year's bills", () -> listsOrder(bills, order));
        assertEquals(month.substring(0, 4), text(bills, R.id.date_tv));
    }

    /** The account detail of my recharge's company, by the day picked. */
    @Test
    public void accountDetailListsTheDayPicked() throws Exception {
        Activity main = meTab("13910000005");
        final String order = paidOrder("1104");
        String token = token();
        final Activity account = open(main, R.id.recharge_lin);
        final Activity detail = open(account, R.id.bill_detail_rel);
        AppHost.waitFor("this month's bills", () -> listsOrder(detail, order));
        assertEquals(token, token());
        Activity filter = open(detail, R.id.filter_time_iv);
        click(filter, R.id.day_rel);
        click(filter, R.id.option_tv);
        returnResult(filter, detail);
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(detail, R.id.date_tv));
        AppHost.waitFor("today's bills only", () -> {
            boolean onlyToday = listsOrder(detail, order);
            ListView list = (ListView) detail.findViewById(R.id.list_view);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                onlyToday &= ((BillListBean.BillListResult.DataBean) list.getAdapter().getItem(i)).getCreateTime().startsWith(today);
            }
            return onlyToday;
        });
    }

    /** The profile edited and saved; the me tab then shows the new name. */
    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        final Activity main = meTab("13910000006");
        final Activity profile = open(main, R.id.user_rel);
        click(profile, R.id.option_tv);
        assertEquals(profile.getString(R.string.toast_name), ShadowToast.getTextOfLatestToast());
        EditText name = (EditText) profile.findViewById(R.id.user_name_et);
        name.requestFocus();
        name.setText("王小明");
        name.clearFocus();
        click(profile, R.id.gender_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_male_rel).performClick();
        click(profile, R.id.birthday_rel);
        pick(profile, R.id.year, 90);
        pick(profile, R.id.month, 4);
        pick(profile, R.id.day, 6);
        click(profile, R.id.confirm_tv);
        AppHost.waitFor("the address file", () -> {
            click(profile, R.id.region_rel);
            return profile.findViewById(R.id.options1) != null;
        });
        pick(profile, R.id.options1, 1);
        pick(profile, R.id.options2, 1);
        pick(profile, R.id.options3, 2);
        click(profile, R.id.confirm_tv);
        AppHost.waitFor("the industry list", () -> {
            click(profile, R.id.business_rel);
            return profile.findViewById(R.id.options1) != null;
        });
        pick(profile, R.id.options1, 2);
        click(profile, R.id.confirm_tv);
        ((EditText) profile.findViewById(R.id.tencent_et)).setText("10001");
        ((EditText) profile.findViewById(R.id.mail_et)).setText("wang@example.com");
        ((EditText) profile.findViewById(R.id.address_road_et)).setText("湖滨路1号");
        click(profile, R.id.option_tv);
        AppHost.waitFor("the save", profile::isFinishing);
        backTo(main);
        AppHost.waitFor("the new name", () -> text(main, R.id.user_name_tv).equals("王小明"));
        Activity again = open(main, R.id.user_rel);
        assertEquals("男", text(again, R.id.gender_tv));
        assertEquals("1990-05-07", text(again, R.id.birthday_tv));
        assertEquals("江苏省无锡市滨湖区", text(again, R.id.region_tv));
        assertEquals("学校", text(again, R.id.business_tv));
        assertEquals("10001", text(again, R.id.tencent_et));
        assertEquals("湖滨路1号", text(again, R.id.address_road_et));
    }

    /** An image picked from the album is uploaded, saved as the avatar and shown on the me tab. */
    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        final Activity main = meTabWithProfile("13910000007");
        // A phone with its storage mounted and the storage permission given.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Activity profile = open(main, R.id.user_rel);
        click(profile, R.id.head_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_rel).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        final Field uploaded = profile.getClass().getDeclaredField("headImageUrl");
        uploaded.setAccessible(true);
        final Object before = uploaded.get(profile);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.waitFor("the upload", () -> uploaded.get(profile) != null && !uploaded.get(profile).equals(before));
        click(profile, R.id.option_tv);
        AppHost.waitFor("the save", profile::isFinishing);
        backTo(main);
        final ImageView head = (ImageView) myTab(main).getView().findViewById(R.id.head_iv);
        AppHost.waitFor("the picked picture as the avatar", () -> {
            Drawable shown = head.getDrawable() instanceof TransitionDrawable
                    ? ((TransitionDrawable) head.getDrawable()).getDrawable(1).getCurrent() : head.getDrawable();
            if (!(shown instanceof GlideBitmapDrawable)) {
                return false;
            }
            Bitmap avatar = ((GlideBitmapDrawable) shown).getBitmap();
            int centre = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
            return Color.red(centre) > 200 && Color.green(centre) < 60;
        });
    }

    /** A WeChat binding listed on the profile, then unbound; without WeChat a new one only reminds. */
    @Test
    public void wechatBindingIsListedAndUnbound() throws Exception {
        Activity main = meTab("13910000008");
        // The binding the WeChat login screen makes once the user attaches this phone.
        call("webapi/user/weixin/bindAccount/bind?openId=o-13910000008&appId=YOUR_WX_APP_ID&name=Lin");
        final Activity profile = open(main, R.id.user_rel);
        final String bound = profile.getString(R.string.have_bind);
        AppHost.waitFor("the binding", () -> text(profile, R.id.wechart_tv).equals(bound));
        click(profile, R.id.wechart_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitForToast("解绑成功");
        assertEquals("", text(profile, R.id.wechart_tv));
        click(profile, R.id.wechart_rel);
        assertEquals(profile.getString(R.string.wechat_reminder), ShadowToast.getTextOfLatestToast());
    }

    /** Feedback with its counter, sent to the stand-in. */
    @Test
    public void feedbackCountsAndIsSent() throws Exception {
        Activity main = meTab("13910000009");
        Activity feedback = open(main, R.id.feedback_rel);
        assertFalse(feedback.findViewById(R.id.submit_btn).isEnabled());
        EditText text = (EditText) feedback.findViewById(R.id.feedback_et);
        text.setText(new String(new char[100]).replace('\0', '水'));
        assertEquals("100/100", text(feedback, R.id.count_tv));
        assertEquals(feedback.getResources().getColor(R.color.color_D82C41), ((TextView) feedback.findViewById(R.id.count_tv)).getCurrentTextColor());
        text.setText("出水有异味");
        assertEquals("5/100", text(feedback, R.id.count_tv));
        click(feedback, R.id.submit_btn);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }
}
