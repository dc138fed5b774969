/*
 * Robolectric tests that drive the timer screens and the device-sharing screens as a user would,
 * each starting from a fresh registration and login. Every test first calls logIn, which fills the
 * devices list and sets main. token() and api() read that state, so they only work after logIn.
 * Setup that another phone of the same user would make goes straight through the app's own
 * ApiService, and the screen is then pulled or reopened to pick it up. The static helpers poll
 * through AppHost.waitFor until views, rows or toasts settle, and find tap targets inside
 * swipe-wrapped rows.
 */
package com.pelralia.angel.yonghu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.pelralia.angel.yonghu.activity.AuthorizeActivity;
import com.pelralia.angel.yonghu.activity.AuthorizeDetailActivity;
import com.pelralia.angel.yonghu.activity.RegularSleepActivity;
import com.pelralia.angel.yonghu.activity.UpdateTimerActivity;
import com.pelralia.angel.yonghu.adapter.ReceptionAdapter;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static com.pelralia.angel.yonghu.AppHost.click;
import static com.pelralia.angel.yonghu.AppHost.pull;
import static com.pelralia.angel.yonghu.AppHost.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timer jobs (device settings → RegularSleepActivity and its editors) and the sharing jobs
 * (me tab → AuthorizeActivity, setting → permission transfer), each run from the app's start
 * against the backend stand-in. A tall screen shows a whole page of rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class TimerSharingJobsTest {

    /**
     * Password for every account these tests register, including the grantee accounts made with
     * registerUser alone.
     */
    private static final String PWD = "abc12345";

    /**
     * Ids of the logged-in user's devices in the order they were made; nameDevices names entry i
     * as 净水器(i+1), and the timer helpers always use entry 0. JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<String> devices = new ArrayList<>();
    /**
     * Main screen reached by logIn; null until logIn runs, so openTimers, openAuthorize and
     * token() all need logIn first.
     */
    private Activity main;

    // ---- the start --------------------------------------------------------------------

    /** A new user with this many devices of their own, logged in from the app's start. */
    private void logIn(String phone, int deviceCount) throws Exception {
        // Registers through AppHost before any device or login, so the login below meets an
        // existing account.
        AppHost.registerUser(phone, PWD);
        for (int i = 0; i < deviceCount; i++) {
            // Each device is made on the server for this phone with the "D2" argument. A count of
            // zero, as in the transfer test, leaves the list empty.
            devices.add(AppHost.SERVER.newDevice("D2", phone));
        }
        // Goes through the real login screen from the app's start, so the token that token() later
        // reads is the one this login saved.
        main = AppHost.logIn(AppHost.startToLogin(), phone, PWD);
    }

    /** The app's own requests, as another phone of the same user would send them. */
    private ApiService api() {
        // Takes a service from the app's own Retrofit singleton on each call. The requests carry
        // the token explicitly, so they act for the logged-in user without touching any screen.
        return RetrofitApi.getInstance().createService(ApiService.class);
    }

    private String token() {
        // Read from main's preferences on every call rather than cached.
        return new PreferenceStorage(main).getToken();
    }

    /**
     * Adds the timer to device 0 and asserts the "000" code the API returns on success. The
     * weekday value is passed through as is; the tests show 65 as 周日、周六.
     */
    private void addTimerElsewhere(String start, String end, int weekday) {
        assertEquals("000", api().addTimer(token(), devices.get(0), true, false, weekday, start, end).blockingFirst().code);
    }

    /** Device row → DeviceInfoActivity → settings → timers. */
    private Activity openTimers() throws Exception {
        // shown waits until the device row is visible, because it may not be when main first
        // appears.
        click(shown(main, R.id.device_rel));
        // AppHost.next runs the screen that the previous click started; each hop has to finish
        // before the next screen's views can be found.
        Activity info = AppHost.next(main);
        click(info.findViewById(R.id.set_iv));
        Activity more = AppHost.next(info);
        click(more.findViewById(R.id.timer_rel));
        Activity timers = AppHost.next(more);
        assertEquals(RegularSleepActivity.class, timers.getClass());
        return timers;
    }

    /** Me tab → authorize row → AuthorizeActivity. */
    private Activity openAuthorize() throws Exception {
        // Switches to the me tab first. The authorize row lives there and only becomes visible
        // after the switch, hence the wait in shown.
        click(main.findViewById(R.id.my_lin));
        click(shown(main, R.id.authorize_rel));
        Activity authorize = AppHost.next(main);
        assertEquals(AuthorizeActivity.class, authorize.getClass());
        return authorize;
    }

    // ---- what a user does ---------------------------------------------------------------

    static View shown(final Activity a, final int id) throws Exception {
        // One-element array so the callable can hand the found view back out, since an inner class
        // cannot assign a local.
        final View[] v = new View[1];
        AppHost.waitFor(a.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                v[0] = a.findViewById(id);
                // isShown also needs every ancestor to be visible, so a view inside a hidden tab
                // or page does not count.
                return v[0] != null && v[0].isShown();
            }
        });
        return v[0];
    }

    /** Opens a time picker, turns its hour and minute wheels and confirms. */
    static void pickTime(Activity a, int rowId, int hour, int minute) {
        // The wheel index is taken as the value: hour 9 with minute 30 becomes 09:30, as the
        // add-timer test shows in its row text.
        click(a.findViewById(rowId));
        ((WheelView) a.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) a.findViewById(R.id.min)).setCurrentItem(minute);
        click(a.findViewById(R.id.confirm_tv));
    }

    /** Waits until the list shows this many rows, then gives the text of each row's view. */
    static List<String> rows(final RecyclerView list, final int count, int textId) throws Exception {
        // Rows count as settled only when the adapter count, the attached children and a finished
        // layout all agree. Comparing the child count with count relies on every row fitting on
        // the tall screen set in the class config.
        AppHost.waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count
                        && !list.isLayoutRequested();
            }
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Once the wait has passed, every position from 0 to count-1 has a laid-out child. For
            // count 0 the loop is skipped and an empty list comes back, so rows(list, 0, ...)
            // doubles as a wait for an empty list.
            out.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Null when the position has no laid-out view; the switch test compares the returned view by
     * reference to tell that the list was rebuilt.
     */
    static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void waitForToast(final String text) throws Exception {
        AppHost.waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looks only at the newest toast, so an earlier toast with other text does not
                // hold the wait up.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String str(Activity a, int id) {
        return a.getResources().getString(id);
    }

    /** A finger swipe from right to left across the row at this position. */
    static void swipeLeft(RecyclerView list, int position) {
        View r = row(list, position);
        long t = SystemClock.uptimeMillis();
        float y = r.getTop() + r.getHeight() / 2f;
        // The finger goes down at 90% of the list width, at the vertical centre of the row.
        float x = list.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i of 10 is at 0.9W − 0.06W·i. For W = 1000 that is 840, 780 … 300, at 20 ms
            // intervals; the up lands on 300, 20 ms after the last move.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - list.getWidth() * 0.6f * i / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - list.getWidth() * 0.6f, y, 0));
        // Advances the main looper clock by 500 ms so that the swipe menu's settle has run and its
        // buttons are laid out before the test looks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The view that takes a tap on this text of the row (inside a swipe wrapper, the row's own view). */
    static View content(View row, int textId) {
        View v = row.findViewById(textId);
        // Stops at the first ancestor with a listener, so a listener on the text view itself is
        // returned as is.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * text; null when nothing matches. Used to find the swipe menu's delete label.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- timers -------------------------------------------------------------------------

    @Test
    public void timerListShowsEmptyViewAndRefreshesOnPull() throws Exception {
        // One device and no timers yet: rows(list, 0, ...) waits for the empty list, and
        // timing_rel is the empty view.
        logIn("13981000001", 1);
        Activity timers = openTimers();
        RecyclerView list = timers.findViewById(R.id.recycler_view);
        rows(list, 0, R.id.time_quantum_tv);
        assertEquals(View.VISIBLE, timers.findViewById(R.id.timing_rel).getVisibility());

        // Added through the API after the list is shown, so it only appears once the pull below
        // reloads.
        addTimerElsewhere("07:00", "08:00", 65);
        // A positive distance drags the refresh layout down to refresh. The paging helpers pass a
        // negative one to load more at the end.
        pull(timers.findViewById(R.id.refresh_layout), 600);
        assertEquals(Arrays.asList("07:00 - 08:00"), rows(list, 1, R.id.time_quantum_tv));
        assertEquals("周日、周六", ((TextView) row(list, 0).findViewById(R.id.date_tv)).getText().toString());
        // With a row shown, the empty view becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, timers.findViewById(R.id.timing_rel).getVisibility());
    }

    @Test
    public void addTimerWithCustomWeekdays() throws Exception {
        logIn("13981000002", 1);
        Activity timers = openTimers();
        click(timers.findViewById(R.id.add_timing_btn));
        Activity add = AppHost.next(timers);
        // Save starts disabled. It is still disabled below with both times set, as long as no
        // repeat day is chosen.
        assertFalse(add.findViewById(R.id.option_tv).isEnabled());
        pickTime(add, R.id.start_time_rel, 8, 0);
        pickTime(add, R.id.stop_time_rel, 9, 30);
        // One-time picked twice is off again: no day is shown, so nothing can be saved yet.
        click(add.findViewById(R.id.reception_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.once_rel));
        click(add.findViewById(R.id.reception_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.once_rel));
        assertEquals("", ((TextView) add.findViewById(R.id.repetition_tv)).getText().toString());
        assertFalse(add.findViewById(R.id.option_tv).isEnabled());
        // The repeat dialog from the last tap is still the latest, so the custom choice is taken
        // from it without tapping the row again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_rel));
        Dialog days = ShadowDialog.getLatestDialog();
        // Monday and Wednesday show as 周一、周三, in week order.
        click(days.findViewById(R.id.monday_rel));
        click(days.findViewById(R.id.wednesday_rel));
        click(days.findViewById(R.id.confirm_tv));
        assertEquals("周一、周三", ((TextView) add.findViewById(R.id.repetition_tv)).getText().toString());
        // Friday ticked and then cancelled is not kept.
        click(add.findViewById(R.id.reception_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.friday_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        click(add.findViewById(R.id.reception_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_rel));
        // Reopening the custom days and confirming without changes keeps the earlier two days,
        // which shows that the cancelled Friday was dropped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals("周一、周三", ((TextView) add.findViewById(R.id.repetition_tv)).getText().toString());
        click(add.findViewById(R.id.option_tv));
        // Hands the add screen's result back to the timer list, which then shows the saved timer
        // as its only row.
        returnResult(add, timers);

        RecyclerView list = timers.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("08:00 - 09:30"), rows(list, 1, R.id.time_quantum_tv));
        assertEquals("周一、周三", ((TextView) row(list, 0).findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void addTimerRefusesAStopNotAfterTheStartAndASixthTimer() throws Exception {
        logIn("13981000003", 1);
        Activity timers = openTimers();
        // add_iv is a second way into the add screen, beside add_timing_btn.
        click(timers.findViewById(R.id.add_iv));
        Activity add = AppHost.next(timers);
        pickTime(add, R.id.start_time_rel, 0, 30);
        // A stop at 00:10 before a start at 00:30 has to be refused: save_timer_reminder is
        // toasted and the screen stays open.
        pickTime(add, R.id.stop_time_rel, 0, 10);
        click(add.findViewById(R.id.reception_rel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.once_rel));
        // A one-time timer runs today while 00:30 is still ahead, else tomorrow.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 30);
        start.set(Calendar.SECOND, 0);
        // Mirrors the screen's rule. If 00:30 today is still later than now, the label is
        // today_text, else tomorrow_text: at 00:15 it is today, at 09:00 tomorrow.
        String when = str(add, start.after(Calendar.getInstance()) ? R.string.today_text : R.string.tomorrow_text);
        assertEquals(when, ((TextView) add.findViewById(R.id.repetition_tv)).getText().toString());
        click(add.findViewById(R.id.option_tv));
        waitForToast(str(add, R.string.save_timer_reminder));
        assertFalse(add.isFinishing());

        // Moving the stop to 01:00 makes the range valid, so the same save now succeeds.
        pickTime(add, R.id.stop_time_rel, 1, 0);
        click(add.findViewById(R.id.option_tv));
        returnResult(add, timers);
        RecyclerView list = timers.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("00:30 - 01:00"), rows(list, 1, R.id.time_quantum_tv));
        assertEquals(when, ((TextView) row(list, 0).findViewById(R.id.date_tv)).getText().toString());

        // i = 2 to 5 adds 12:00-12:30 up to 15:00-15:30. With the timer saved above that makes
        // five.
        for (int i = 2; i <= 5; i++) {
            addTimerElsewhere("1" + i + ":00", "1" + i + ":30", 127);
        }
        pull(timers.findViewById(R.id.refresh_layout), 600);
        rows(list, 5, R.id.time_quantum_tv);
        // With five timers the add button only toasts add_timer_reminder and starts no screen, so
        // the next started activity is null.
        click(timers.findViewById(R.id.add_timing_btn));
        waitForToast(str(timers, R.string.add_timer_reminder));
        assertNull(shadowOf(timers).getNextStartedActivity());
    }

    @Test
    public void editTimerFromItsRow() throws Exception {
        logIn("13981000004", 1);
        // Made before the list opens; the rows then come as 07:00 first and 12:00 second.
        addTimerElsewhere("07:00", "08:00", 127);
        addTimerElsewhere("12:00", "13:00", 65);
        Activity timers = openTimers();
        RecyclerView list = timers.findViewById(R.id.recycler_view);
        rows(list, 2, R.id.time_quantum_tv);
        // Tapping row 1 opens UpdateTimerActivity filled with that timer's times and days.
        click(content(row(list, 1), R.id.time_quantum_tv));
        Activity edit = AppHost.next(timers);
        assertEquals(UpdateTimerActivity.class, edit.getClass());
        assertEquals("12:00", ((TextView) edit.findViewById(R.id.start_time_tv)).getText().toString());
        assertEquals("13:00", ((TextView) edit.findViewById(R.id.stop_time_tv)).getText().toString());
        assertEquals("周日、周六", ((TextView) edit.findViewById(R.id.repetition_tv)).getText().toString());

        pickTime(edit, R.id.stop_time_rel, 14, 15);
        click(edit.findViewById(R.id.option_tv));
        returnResult(edit, timers);
        // Polled, because the list reloads after the result. rows() alone would pass on the old
        // two rows before the reload replaces them.
        AppHost.waitFor("the edited row", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows(list, 2, R.id.time_quantum_tv).equals(Arrays.asList("07:00 - 08:00", "12:00 - 14:15"));
            }
        });
        assertEquals("周日、周六", ((TextView) row(list, 1).findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void switchTimerOffAndOnAndDeleteItBySwiping() throws Exception {
        logIn("13981000005", 1);
        addTimerElsewhere("07:00", "08:00", 127);
        addTimerElsewhere("12:00", "13:00", 65);
        final Activity timers = openTimers();
        final RecyclerView list = timers.findViewById(R.id.recycler_view);
        rows(list, 2, R.id.time_quantum_tv);
        // Row 1 starts switched on, so the first pass turns it off and the second turns it on
        // again. Row 0 has to stay on through both.
        for (final boolean open : new boolean[]{false, true}) {
            // Kept by reference: a reloaded list lays out a new view at position 1, which marks
            // that the rebuild has happened.
            final View before = row(list, 1);
            Checkable toggle = before.findViewById(R.id.message_arrow);
            assertEquals(!open, toggle.isChecked());
            click((View) toggle);
            // The list reloads from the server after each switch, with new rows.
            AppHost.waitFor("timer 2 open=" + open, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Also asks the server, so the wait ends only once the switch has been stored
                    // and the list rebuilt, not merely when the box is flipped.
                    return api().listTimers(token(), devices.get(0)).blockingFirst().data.get(1).isOpen() == open
                            && row(list, 1) != null && row(list, 1) != before;
                }
            });
            assertEquals(open, ((Checkable) row(list, 1).findViewById(R.id.message_arrow)).isChecked());
            assertTrue(((Checkable) row(list, 0).findViewById(R.id.message_arrow)).isChecked());
        }

        // The swipe reveals the delete menu. Its label is found by text, and its parent, which
        // holds the click listener, is tapped; only the 12:00 timer is left.
        swipeLeft(list, 0);
        View delete = withText(row(list, 0), str(timers, R.string.delete_text));
        click((View) delete.getParent());
        assertEquals(Arrays.asList("12:00 - 13:00"), rows(list, 1, R.id.time_quantum_tv));
    }

    // ---- sharing ------------------------------------------------------------------------

    /** Names the user's devices 净水器1, 净水器2, ... so the lists can be told apart. */
    private void nameDevices() {
        // Named through the API so that the sharing lists can be compared by name.
        for (int i = 0; i < devices.size(); i++) {
            assertEquals("000", api().updateDeviceRemark(token(), devices.get(i), "净水器" + (i + 1)).blockingFirst().code);
        }
    }

    /**
     * Bounds are inclusive: names(2, 11) gives 净水器2 … 净水器11, ten names.
     */
    private static List<String> names(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            out.add("净水器" + i);
        }
        return out;
    }

    /** Types the phone into AddAuthorizeActivity and confirms. */
    static void grantTo(Activity add, String phone) {
        ((EditText) add.findViewById(R.id.phone_et)).setText(phone);
        // The confirm button becomes enabled once a phone is typed; grantTo asserts that before
        // tapping.
        assertTrue(add.findViewById(R.id.confirm_btn).isEnabled());
        click(add.findViewById(R.id.confirm_btn));
    }

    /**
     * Taps the reception tab and waits for the reload of page 1 that the tab starts: the page's own
     * first load, made when the pages were set up, already shows the same rows.
     */
    static void openReception(Activity authorize, RecyclerView reception, int count) throws Exception {
        // Waiting for the first load's rows first means the reference that reload compares against
        // is that load's data, not an earlier one.
        rows(reception, count, R.id.device_name_tv);
        reload(reception, () -> click(authorize.findViewById(R.id.reception_rel)));
    }

    /** Does the action, then waits for the reception list's next page 1 and its rows bound again. */
    static void reload(RecyclerView reception, Runnable action) throws Exception {
        // The adapter's data field gets a new list on each load, so a change of reference, not of
        // content, marks the arrival of a new page 1.
        Field data = ReceptionAdapter.class.getDeclaredField("data");
        data.setAccessible(true);
        // The swipe wrapper sits around the ReceptionAdapter, so getOriginAdapter is needed to
        // reach the data field.
        RecyclerView.Adapter<?> adapter = ((SwipeAdapterWrapper) reception.getAdapter()).getOriginAdapter();
        // Taken before the action, so an answer that comes back quickly is not missed.
        Object before = data.get(adapter);
        action.run();
        AppHost.waitFor("the reload", () -> data.get(adapter) != before);
        // Then waits for layout and pending adapter updates to clear, so row() sees freshly bound
        // views.
        AppHost.waitFor("the rows bound", () -> !reception.isLayoutRequested() && !reception.hasPendingAdapterUpdates());
    }

    /** 11 rows in two pages; away to the other tab and back shows page 1, and load-more goes on from there. */
    static void pagesAcrossTabs(Activity authorize, RecyclerView list, int tab, int otherTab) throws Exception {
        // The refresh layout is the list's grandparent in these pages.
        View refresh = (View) list.getParent().getParent();
        assertEquals(names(1, 10), rows(list, 10, R.id.device_name_tv));
        // A negative pull at the list's end loads page 2, which brings the eleventh device.
        pull(refresh, -600);
        assertEquals(names(1, 11), rows(list, 11, R.id.device_name_tv));
        // Leaving for the other tab and coming back reloads page 1, so ten rows show again, not
        // eleven.
        click(authorize.findViewById(otherTab));
        click(authorize.findViewById(tab));
        rows(list, 10, R.id.device_name_tv);
        pull(refresh, -600);
        assertEquals(names(1, 11), rows(list, 11, R.id.device_name_tv));
    }

    @Test
    public void grantListsPageAndARevokedGrantLeavesTheList() throws Exception {
        AppHost.registerUser("13981000007", PWD);
        // The grantee 13981000007 is registered first. The owner gets 11 devices, one more than a
        // page of ten.
        logIn("13981000006", 11);
        nameDevices();
        Activity authorize = openAuthorize();
        // No grants exist yet, so the authorize tab shows its empty view.
        assertEquals(View.VISIBLE, shown(authorize, R.id.empty_authorize_lin).getVisibility());
        // Both pages use the recycle_view id. The authorize list is the first match in the pager,
        // and the reception list is found beside empty_reception_lin.
        RecyclerView list = authorize.findViewById(R.id.view_pager).findViewById(R.id.recycle_view);
        RecyclerView reception = ((View) authorize.findViewById(R.id.empty_reception_lin).getParent()).findViewById(R.id.recycle_view);
        openReception(authorize, reception, 10);
        pagesAcrossTabs(authorize, reception, R.id.reception_rel, R.id.authorize_rel);

        // Grants every device to the second user at once, with the ids joined by commas.
        assertEquals("000", api().addGrant(token(), "13981000007", TextUtils.join(",", devices)).blockingFirst().code);
        click(authorize.findViewById(R.id.authorize_rel));
        pagesAcrossTabs(authorize, list, R.id.authorize_rel, R.id.reception_rel);
        // Each authorize row names the grantee, and its text ends with the grantee's phone.
        assertTrue(((TextView) row(list, 0).findViewById(R.id.authorization_username_tv)).getText().toString().endsWith("13981000007"));

        click(content(row(list, 0), R.id.device_name_tv));
        Activity detail = AppHost.next(authorize);
        assertEquals(AuthorizeDetailActivity.class, detail.getClass());
        assertEquals(str(detail, R.string.have_authorize), ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("13981000007", ((TextView) detail.findViewById(R.id.grant_phone_tv)).getText().toString());
        // On a granted device, add_authorize followed by the dialog's confirm revokes the grant.
        click(detail.findViewById(R.id.add_authorize));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        returnResult(detail, authorize);
        // The revoked 净水器1 leaves the list, so page 1 now holds 净水器2 to 净水器11.
        assertEquals(names(2, 11), rows(list, 10, R.id.device_name_tv));
    }

    @Test
    public void grantOneDeviceThenSeveralAtOnce() throws Exception {
        AppHost.registerUser("13981000009", PWD);
        // Three devices for the owner; the grantee 13981000009 was registered just before.
        logIn("13981000008", 3);
        nameDevices();
        Activity authorize = openAuthorize();
        RecyclerView list = authorize.findViewById(R.id.view_pager).findViewById(R.id.recycle_view);
        RecyclerView reception = ((View) authorize.findViewById(R.id.empty_reception_lin).getParent()).findViewById(R.id.recycle_view);
        openReception(authorize, reception, 3);
        assertEquals(names(1, 3), rows(reception, 3, R.id.device_name_tv));

        click(content(row(reception, 0), R.id.device_name_tv));
        Activity detail = AppHost.next(authorize);
        // An ungranted device opens the detail titled not_authorize, where add_authorize leads to
        // the phone entry.
        assertEquals(str(detail, R.string.not_authorize), ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        click(detail.findViewById(R.id.add_authorize));
        Activity add = AppHost.next(detail);
        // An unregistered phone is refused with a toast, and the entry screen stays open for
        // another try.
        grantTo(add, "13981009999");
        waitForToast("该手机号未注册");
        assertFalse(add.isFinishing());
        grantTo(add, "13981000009");
        returnResult(add, detail);
        returnResult(detail, authorize);
        // The newly granted 净水器1 leaves the reception list, so 净水器2 and 净水器3 remain.
        assertEquals(names(2, 3), rows(reception, 2, R.id.device_name_tv));

        // After option_tv the batch authorize button stays disabled while no box is ticked.
        click(authorize.findViewById(R.id.option_tv));
        assertFalse(authorize.findViewById(R.id.authorize_btn).isEnabled());
        click(row(reception, 0).findViewById(R.id.reception_cb));
        click(row(reception, 1).findViewById(R.id.reception_cb));
        // A pull to refresh binds the rows again; the ticked boxes stay ticked.
        reload(reception, () -> pull((View) reception.getParent().getParent(), 600));
        assertTrue(((Checkable) row(reception, 0).findViewById(R.id.reception_cb)).isChecked());
        assertTrue(((Checkable) row(reception, 1).findViewById(R.id.reception_cb)).isChecked());
        click(authorize.findViewById(R.id.authorize_btn));
        Activity batch = AppHost.next(authorize);
        // The batch screen receives the ticked ids joined by a comma in list order: devices 1 and
        // 2, since device 0 was granted already.
        assertEquals(devices.get(1) + "," + devices.get(2), batch.getIntent().getStringExtra("deviceId"));
        grantTo(batch, "13981000009");
        returnResult(batch, authorize);
        // All three devices now show on the authorize tab, and the last row's grantee is the
        // batch's phone.
        assertEquals(names(1, 3), rows(list, 3, R.id.device_name_tv));
        assertTrue(((TextView) row(list, 2).findViewById(R.id.authorization_username_tv)).getText().toString().endsWith("13981000009"));
    }

    @Test
    public void permissionTransferScreensRunToConfirm() throws Exception {
        // The transfer flow needs no devices.
        logIn("13981000010", 0);
        click(main.findViewById(R.id.my_lin));
        click(shown(main, R.id.setup_rel));
        Activity setting = AppHost.next(main);
        click(setting.findViewById(R.id.permission_transfer_rel));
        Activity transfer = AppHost.next(setting);
        final ListView rows = transfer.findViewById(R.id.list_view);
        // Waits for the three rows to be laid out before tapping the first.
        AppHost.waitFor("the rows", () -> rows.getChildCount() == 3);
        // performItemClick runs the list's item listener, as a tap on row 0 would.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getAdapter().getItemId(0));
        Activity recipient = AppHost.next(transfer);
        // next_step_btn stays disabled until a phone is typed.
        assertFalse(recipient.findViewById(R.id.next_step_btn).isEnabled());
        ((EditText) recipient.findViewById(R.id.phone_et)).setText("13981000011");
        click(recipient.findViewById(R.id.next_step_btn));
        Activity verification = AppHost.next(recipient);
        final TextView send = verification.findViewById(R.id.verification_send_tv);
        click(send);
        // Once a code is requested, the send label turns into a countdown ending in "s".
        AppHost.waitFor("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return send.getText().toString().endsWith("s");
            }
        });
        // Advancing the main looper by 61 s runs the countdown out, so the label goes back to
        // text_resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(str(verification, R.string.text_resend), send.getText().toString());
        ((EditText) verification.findViewById(R.id.verification_et)).setText("123456");
        click(verification.findViewById(R.id.confirm_btn));
        // Confirming the code returns a result to the recipient screen, which then finishes as
        // well.
        returnResult(verification, recipient);
        assertTrue(recipient.isFinishing());
    }
}
