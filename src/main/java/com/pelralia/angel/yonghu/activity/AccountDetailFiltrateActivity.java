/*
 * Lets the user pick a filter period, either a year and month or a full year-month-day, with wheel
 * pickers drawn inside frameLayout, and returns it to the caller as an activity result. onCreate
 * opens the month picker. The month and day tabs swap pickers by showing the new one before
 * dismissing the old one, because each picker's dismiss listener finishes the activity whenever
 * the other picker is not showing. Turning a wheel changes nothing until the confirm text is
 * tapped: the showing picker's returnData() runs its select listener, which fills the shared date
 * fields that onViewClicked packs into the result Intent.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 交费明细筛选
 */

public class AccountDetailFiltrateActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.month_line)
    View monthLine;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.day_line)
    View dayLine;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * dayPicker stays null until the day tab is first opened. Either field may still hold an
     * instance that was already dismissed, so the code checks isShowing() as well as null.
     */
    private TimePickerView monthPicker;
    private TimePickerView dayPicker;
    /**
     * Set only by the select listeners: selectedMonth as yyyy-MM and selectedDay as yyyy-MM-dd.
     * Both pickers write year, month and day, so whichever listener ran last decides them.
     */
    private String selectedMonth;
    private String selectedDay;
    private String year;
    private String month;
    private String day;


    /**
     * The month tab starts selected to match the picker that onCreate opens.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.account_detail_filtrate));
        optionTv.setText(getText(R.string.confirm_text));
        monthTv.setSelected(true);
        dayTv.setSelected(false);
    }


    private void initMonthPicker() {
        // The current time is both the wheel's start position and the upper bound of the range, so
        // no later month can be chosen. Calendar months are zero-based, so the 0 in startDate.set
        // means January.
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        monthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                selectedMonth = sdf.format(date);
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                // MM and dd zero-pad, so a March pick gives month "03" and a selectedMonth that
                // ends in "-03".
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                year = sdfYear.format(date);
                month = sdfMonth.format(date);
                // An empty day lets the caller tell a month-level filter from a day-level one. It
                // also clears a day left over from an earlier day pick.
                day = "";
            }
        }).setSubmitColor(getResources().getColor(R.color.color_CEDBF5)).setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate) //当选中1月 显示选项是1月
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_date_double_pick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setDecorView(frameLayout)
                .setContentTextSize(24)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3F)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .setOutSideCancelable(false).build();


        monthPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // When no day picker is showing, losing this picker leaves nothing on screen. The
                // activity then finishes without calling setResult, so the caller receives
                // RESULT_CANCELED.
                if (dayPicker == null || !dayPicker.isShowing()) {
                    finish();
                }
            }
        });

        monthPicker.show(false);
    }

    /**
     * Same as initMonthPicker, except that it adds the day wheel and its listener also sets day. A
     * pick of the 5th of March gives day "05" and a selectedDay that ends in "-03-05".
     */
    private void initDayPicker() {
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        dayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                selectedDay = sdf.format(date);
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
                year = sdfYear.format(date);
                month = sdfMonth.format(date);
                day = sdfDay.format(date);
            }
        }).setSubmitColor(getResources().getColor(R.color.color_CEDBF5)).setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate) //当选中1月 显示选项是1月
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_date_double_pick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setDecorView(frameLayout)
                .setContentTextSize(24)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3F)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .setOutSideCancelable(false).build();


        dayPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Mirrors the month picker's check: the activity finishes only when the month
                // picker is absent or hidden.
                if (monthPicker == null || !monthPicker.isShowing()) {
                    finish();
                }
            }
        });

        dayPicker.show(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_filtrate);
        ButterKnife.bind(this);

        initViews();
        initMonthPicker();

    }

    @OnClick({R.id.back_iv, R.id.option_tv, R.id.month_tv, R.id.day_tv, R.id.month_rel, R.id.day_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.option_tv:
                Intent data = new Intent();
                // Only the picker that is showing commits its selection with returnData(), and
                // only its date string goes into the "date" extra.
                if (monthPicker != null && monthPicker.isShowing()) {
                    monthPicker.returnData();
                    Log.e("pickerByMonth", selectedMonth);
                    data.putExtra("date", selectedMonth);

                }
                if (dayPicker != null && dayPicker.isShowing()) {
                    dayPicker.returnData();
                    Log.e("pickerByDay", selectedDay);
                    data.putExtra("date", selectedDay);
                }
                // These are sent whichever picker was confirmed. After a month confirm, day is "".
                // If no listener has run yet, all three are still null.
                data.putExtra("year", year);
                data.putExtra("month", month);
                data.putExtra("day", day);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.month_tv:
            case R.id.month_rel:
                monthTv.setSelected(true);
                monthLine.setVisibility(View.VISIBLE);
                dayTv.setSelected(false);
                dayLine.setVisibility(View.INVISIBLE);
                // The new month picker is shown before dayPicker is dismissed, so the day picker's
                // dismiss listener finds a showing month picker and does not finish the activity.
                // Swapping these two calls would close the screen.
                initMonthPicker();
                if (dayPicker != null) {
                    dayPicker.dismiss();
                }
                break;
            case R.id.day_tv:
            case R.id.day_rel:
                monthTv.setSelected(false);
                monthLine.setVisibility(View.INVISIBLE);
                dayTv.setSelected(true);
                dayLine.setVisibility(View.VISIBLE);
                initDayPicker();
                // No null check is needed because onCreate always builds monthPicker. As in the
                // month branch, it is dismissed only after the day picker is showing.
                monthPicker.dismiss();
                break;
        }
    }
}
