/*
 * Lets the user choose a bill date filter, either a whole year or one month, and returns it to the
 * caller as extras. Two time pickers are embedded in frameLayout: the year picker opens on create,
 * and the year and month tabs swap between them by building a fresh picker and dismissing the
 * other one. Each picker's select callback writes into the shared fields year, month, day and the
 * label strings, but only when returnData is called from the confirm handler. When a picker is
 * dismissed while the other one is not showing, the screen closes, so closing the only visible
 * picker ends the screen.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 账单日期筛选页面
 */
public class MyBillFiltrateActivity extends BaseActivity {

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
    @BindView(R.id.year_tv)
    TextView yearTv;
    @BindView(R.id.year_line)
    View yearLine;
    @BindView(R.id.year_rel)
    RelativeLayout yearRel;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.month_line)
    View monthLine;
    @BindView(R.id.month_rel)
    RelativeLayout monthRel;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Labels returned as "date": yearDate is formatted like "2019" and monthDate like "2019-03".
     */
    private String yearDate, monthDate;
    /**
     * Filter values returned to the caller; a year selection sets month and day to "", and a month
     * selection sets day to "".
     */
    private String year, month, day;
    /**
     * Only one of these pickers is meant to be visible at a time; their dismiss listeners check
     * each other's isShowing state.
     */
    private TimePickerView yearPicker, monthPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_filtrate);
        ButterKnife.bind(this);

        initView();

        initYearPicker();
    }

    private void initView(){
        titleTv.setText(getResources().getString(R.string.bill_filtrate));
        optionTv.setText(getText(R.string.confirm_text));

        // The year tab starts selected, matching the year picker that onCreate opens.
        yearTv.setSelected(true);
        monthTv.setSelected(false);
    }

    /**
     * Each call builds and shows a new year-only picker covering January 1, 2017 (month index 0)
     * through today, with today preselected.
     */
    private void initYearPicker(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017,0,1);
        Calendar endDate = Calendar.getInstance();
        yearPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This runs only when returnData is called, so year, month and day stay at their
                // previous values until confirm is pressed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                yearDate = sdf.format(date);
                year = sdf.format(date);
                month = "";
                day = "";
            }
        }).setSubmitColor(getResources().getColor(R.color.color_CEDBF5))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_date_double_pick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setDecorView(frameLayout)
                .setContentTextSize(24)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
        // Closing this picker ends the screen unless the month picker has already taken its place.
        yearPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (monthPicker == null || !monthPicker.isShowing())
                    finish();
            }
        });
        yearPicker.show(false);
    }

    private void initMonthPicker(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017,0,1);
        Calendar endDate = Calendar.getInstance();
        // Same construction as the year picker, but with year and month wheels and formats that
        // split the chosen date into "yyyy" and "MM".
        monthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                monthDate = sdf.format(date);
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                year = sdfYear.format(date);
                month = sdfMonth.format(date);
                day = "";
            }
        }).setSubmitColor(getResources().getColor(R.color.color_CEDBF5))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate)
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
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
        // Mirror of the year picker's rule: dismissing this picker finishes the screen unless the
        // year picker is showing.
        monthPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (yearPicker == null || !yearPicker.isShowing())
                    finish();
            }
        });
        monthPicker.show(false);
    }

    @OnClick({R.id.back_iv, R.id.year_rel, R.id.month_rel, R.id.year_tv, R.id.month_tv, R.id.option_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.option_tv:
                Intent intent = new Intent();
                // returnData fires the select callback, which fills yearDate or monthDate before
                // it is logged and put into the Intent; if both pickers were showing, the month
                // value would be written last and win.
                if (yearPicker != null && yearPicker.isShowing()) {
                    yearPicker.returnData();
                    Log.e("pickerByYear", yearDate);
                    intent.putExtra("date", yearDate);
                }
                if (monthPicker != null && monthPicker.isShowing()) {
                    monthPicker.returnData();
                    Log.e("pickerByMonth", monthDate);
                    intent.putExtra("date", monthDate);
                }
                // For example, confirming March 2019 on the month picker returns year "2019",
                // month "03" and day "".
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.year_tv://按年筛选
            case R.id.year_rel:
                // Tapping the tab that is already active does nothing, so the open picker is not
                // rebuilt.
                if (yearPicker != null && yearPicker.isShowing())
                    break;
                yearTv.setSelected(true);
                yearLine.setVisibility(View.VISIBLE);
                monthTv.setSelected(false);
                monthLine.setVisibility(View.INVISIBLE);
                // The new year picker is shown before the month picker is dismissed, so the month
                // picker's dismiss listener sees the year picker showing and does not finish the
                // screen.
                initYearPicker();
                if (monthPicker != null)
                    monthPicker.dismiss();
                break;
            case R.id.month_tv://按月筛选
            case R.id.month_rel:
                if (monthPicker != null && monthPicker.isShowing())
                    break;
                yearTv.setSelected(false);
                yearLine.setVisibility(View.INVISIBLE);
                monthTv.setSelected(true);
                monthLine.setVisibility(View.VISIBLE);
                // Same ordering as the year tab: the month picker must be showing before
                // yearPicker.dismiss, or the year picker's dismiss listener would close the
                // screen.
                initMonthPicker();
                yearPicker.dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen without setting a result, so the caller keeps its
                // current filter; the event is still passed on to super.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
