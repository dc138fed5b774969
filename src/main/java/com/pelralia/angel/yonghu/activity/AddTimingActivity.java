/*
 * Builds a device timer from a start time, a stop time and a repeat rule, then sends it to the
 * server. Two hour-and-minute pickers fill the time labels and the startDate and stopDate fields.
 * Two dialogs choose between one-time mode, whose label reads today or tomorrow, and a set of week
 * days folded into a bit mask. CheckText reports whether the three labels are valid, and the
 * listener enables or greys out the save label to match. Saving requires the stop time to be
 * strictly after the start time, and on a success code the screen returns RESULT_OK and closes.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.dialog.AddTimingDialog;
import com.pelralia.angel.yonghu.dialog.CustomTimingDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Relies on BaseActivity for showProgress, dismissProgress and the inherited disposables container
 * that saveTimer fills.
 */
public class AddTimingActivity extends BaseActivity {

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
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.stop_time_tv)
    TextView stopTimeTv;
    @BindView(R.id.repetition_tv)
    TextView repetitionTv;
    @BindView(R.id.start_time_rel)
    RelativeLayout startTimeRel;
    @BindView(R.id.stop_time_rel)
    RelativeLayout stopTimeRel;
    @BindView(R.id.reception_rel)
    RelativeLayout receptionRel;

    private PreferenceStorage preferenceStorage;
    /**
     * Read from the launching intent's "deviceId" extra and passed unchanged to addTimer; it stays
     * null when the extra is absent.
     */
    private String deviceId;

    /**
     * Both pickers are built once in initView and reused each time a time row is tapped.
     */
    private TimePickerView startTimePicker;
    private TimePickerView stopTimePicker;

    private boolean repeatOn; //true - one-time timer, shown as today or tomorrow
    /**
     * Set from the picked start time by comparing it with the current moment, then reused whenever
     * the one-time label is redrawn.
     */
    private boolean startsToday; //false - tomorrow, true - today
    private AddTimingDialog addTimingDialog;
    private CustomTimingDialog customTimingDialog;

    /**
     * Bit i is set when weekSelection[i] is true. For example, indexes 1 and 3 give 2 + 8 = 10. It
     * is sent to the server as the repeat days.
     */
    private int weekMask = 0;
    /**
     * Seven day flags that are replaced by the array the custom dialog confirms, then handed back
     * to that dialog when it is reopened.
     */
    private boolean[] weekSelection = {false, false, false, false, false, false, false};
    /**
     * Labels in the same index order as weekSelection, joined to build the repeat text.
     */
    private String[] weekDayNames = {
            "周日",
            "周一",
            "周二",
            "周三",
            "周四",
            "周五",
            "周六"
    };

    private CheckText checkText;
    //开始时间
    private Date startDate;
    //停止时间
    private Date stopDate;

    /**
     * initView runs after ButterKnife.bind because it writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timing);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters here: labels and the validity listener are set first, then both pickers and
     * both dialogs are built. The mode flags are reset last.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
        }
        preferenceStorage = new PreferenceStorage(this);

        titleTv.setText(getResources().getString(R.string.add_timing));
        optionTv.setText(getResources().getString(R.string.save_text));
        // The save label starts grey, the same look the listener gives it in the invalid state.
        optionTv.setTextColor(getResources().getColor(R.color.color_5D677A));
        checkText = new CheckText(optionTv);
        // CheckText watches the two time labels and the repeat label, and calls back whenever
        // their combined validity changes.
        checkText.bindTextViews(startTimeTv, stopTimeTv, repetitionTv);
        checkText.setListener(new CheckText.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean valid) {
                if (valid) {
                    optionTv.setEnabled(true);
                    optionTv.setClickable(true);
                    optionTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                } else {
                    optionTv.setEnabled(false);
                    optionTv.setClickable(false);
                    optionTv.setTextColor(getResources().getColor(R.color.color_5D677A));
                }
            }
        });


        initStartTimePicker();
        initStopTimePicker();

        // The listener fields are set by field initializers, which run before onCreate, so both
        // dialogs receive non-null listeners.
        addTimingDialog = new AddTimingDialog(this, chooseTypeListener);
        customTimingDialog = new CustomTimingDialog(this, customDialogListener);

        // Starts with one-time mode off, and the start time counts as tomorrow until a time is
        // picked.
        repeatOn = false;
        startsToday = false;
    }

    /**
     * Sends the token, deviceId, a fixed true flag, repeatOn, weekMask and the two "HH:mm" label
     * texts, not the Date fields. A progress indicator shows on subscribe and is dismissed on both
     * the result and the error path.
     */
    private void saveTimer() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .addTimer(preferenceStorage.getToken(), deviceId, true,
                        repeatOn, weekMask, startTimeTv.getText().toString(), stopTimeTv.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult commonResult) throws Exception {
                        dismissProgress();
                        if (commonResult != null) {
                            // Only the "000" code counts as success. Any other code leaves the
                            // screen open, but the toast below still shows the server message.
                            if ("000".equals(commonResult.code)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            Toast.makeText(AddTimingActivity.this, commonResult.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // Network or parsing failures go to ExceptionHandler and leave the screen
                        // open for another try.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * The picker's range starts at the current moment. Its result only updates the start label,
     * startDate, startsToday and, in one-time mode, the repeat label.
     */
    private void initStartTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器 ，自定义布局
        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //a start time still ahead today runs today, otherwise tomorrow
                Date now = new Date();
                // For example, at 14:30 a pick of 15:00 gives true (today), while a pick of 09:00
                // gives false (tomorrow).
                startsToday = (date.after(now));
                startTimeTv.setText(formatTime(date));
                AddTimingActivity.this.startDate = date;

                // Only one-time mode ties the repeat label to the start time. In week-day mode the
                // label keeps the day list.
                if (repeatOn) {
                    repetitionTv.setText(startsToday ? getResources().getString(R.string.today_text) :
                            getResources().getString(R.string.tomorrow_text));
                }
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.confirm_tv);
                        TextView tvCancel = v.findViewById(R.id.cancel_tv);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm calls returnData() then dismiss(); cancel only dismiss().
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Configured the same way as the start picker, but a pick only stores the text and stopDate
     * and leaves the repeat mode and label alone.
     */
    private void initStopTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        stopTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label text, not stopDate, is what saveTimer sends.
                stopTimeTv.setText(formatTime(date));
                stopDate = date;
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.confirm_tv);
                        TextView tvCancel = v.findViewById(R.id.cancel_tv);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopTimePicker.returnData();
                                stopTimePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Formats the time as a 24-hour value with two digits each, so 9:05 pm becomes "21:05". A new
     * formatter is created on every call.
     */
    private String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Handles the two choices offered by the repeat-type dialog.
     */
    private AddTimingDialog.ChooseTypeDialogListener chooseTypeListener =
            new AddTimingDialog.ChooseTypeDialogListener() {
                @Override
                public void onOnceSelected() {
                    // Each selection of the one-time option toggles the mode, so picking it twice
                    // turns one-time mode off again. The label shows today or tomorrow while the
                    // mode is on, and the chosen week days when it turns off.
                    repeatOn = !repeatOn;

                    if (repeatOn) {
                        repetitionTv.setText(startsToday ? getResources().getString(R.string.today_text) :
                                getResources().getString(R.string.tomorrow_text));
                    } else {
                        // Turning one-time mode off reuses the custom confirm path with the
                        // current weekSelection. That call rebuilds the day label and weekMask.
                        customDialogListener.onConfirm(weekSelection);
                    }
                }

                @Override
                public void onCustomSelected() {
                    // Opens the day dialog preset with the current selection.
                    customTimingDialog.showDialog(weekSelection);
                }
            };

    /**
     * Confirming days always leaves one-time mode and stores the confirmed array. For a non-empty
     * array it rebuilds weekMask and the label. For example, with only indexes 1 and 3 set, the
     * label is the label at index 1, "、", then the label at index 3, and weekMask is 10.
     */
    private CustomTimingDialog.CustomDialogListener customDialogListener =
            new CustomTimingDialog.CustomDialogListener() {
                @Override
                public void onConfirm(boolean[] weekSelected) {
                    repeatOn = false;
                    weekSelection = weekSelected;
                    String repeatString = "";
                    if (weekSelected != null && weekSelected.length != 0) {
                        int selectedWeeks = 0;
                        // weekMask is reset here before the loop adds up the selected bits, so
                        // earlier choices do not carry over.
                        weekMask = 0;
                        for (int i = 0; i < weekSelected.length; i++) {
                            if (weekSelected[i]) {
                                repeatString += weekDayNames[i] + "、";
                                selectedWeeks++;
                                //calculate week mask
                                weekMask += Math.pow(2, i);
                            }
                        }
                        // Drops the trailing "、" left after the last selected day. With no day
                        // selected the label stays empty and weekMask stays 0.
                        if (selectedWeeks > 0) {
                            repeatString = repeatString.substring(0, repeatString.length() - 1);
                        }
                        // All seven days replace the joined list with the every_day text.
                        if (selectedWeeks == 7) {
                            repeatString = getResources().getString(R.string.every_day);
                        }
                    }
                    repetitionTv.setText(repeatString);
                }
            };

    /**
     * Each time label and its surrounding row map to the same action, and so do the repeat label
     * and the reception row.
     */
    @OnClick({R.id.back_iv, R.id.option_tv, R.id.start_time_tv, R.id.stop_time_tv,
            R.id.reception_rel, R.id.repetition_tv, R.id.stop_time_rel, R.id.start_time_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.option_tv:
                //save timer
                if (stopDate.equals(startDate) || stopDate.before(startDate)) {
                    Toast.makeText(this, getResources().getString(R.string.save_timer_reminder), Toast.LENGTH_SHORT).show();
                } else {
                    saveTimer();
                }
                break;
            case R.id.repetition_tv:
            case R.id.reception_rel:
                // Passes the current mode so the dialog opens reflecting it.
                addTimingDialog.showDialog(repeatOn);
                break;
            case R.id.start_time_rel:
            case R.id.start_time_tv:
                startTimePicker.show();
                break;
            case R.id.stop_time_tv:
            case R.id.stop_time_rel:
                stopTimePicker.show();
                break;
        }
    }
}
