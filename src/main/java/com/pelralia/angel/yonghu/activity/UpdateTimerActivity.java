/*
 * Edits an existing device timer: it reads the timer, device id and list position from the
 * launching intent, shows the start time, stop time and repeat rule, and sends the edited values
 * to the server. Changes come from two hour-minute pickers, a repeat-type dialog and a custom-day
 * dialog. Their listeners and updateRepetition keep the shared fields in step: once, today,
 * weekDay and selectedDays, plus startDate and endDate. CheckText enables the save action only
 * while the three value fields are valid. Saving first checks that the end is after the start, and
 * a successful reply returns RESULT_OK and closes the screen.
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
import com.pelralia.angel.yonghu.bean.TimerBean;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UpdateTimerActivity extends BaseActivity {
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

    /**
     * Watches the three value text views and reports through onValidChanged whether the save
     * action should be enabled.
     */
    private CheckText checkText;

    /**
     * True when the chosen start is later than the current moment; used only to choose the today
     * or tomorrow label for a one-off timer.
     */
    private boolean today;

    /**
     * One-off timer flag; while it is set the repeat label shows today or tomorrow instead of
     * weekdays, and weekDay keeps its last value.
     */
    private boolean once;


    /**
     * Copied from the loaded timer and sent back unchanged; nothing on this screen edits it.
     */
    private boolean open;

    private String deviceId;

    private PreferenceStorage preferenceStorage;


    /**
     * Index i matches dayNames[i] and bit i of weekDay.
     */
    private boolean[] selectedDays = {false, false, false, false, false, false, false};
    private String[] dayNames = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"};

    private TimePickerView startTimePicker;

    private TimePickerView stopTimePicker;

    /**
     * Start and end of the edited timer; onViewClicked compares them before saving, so initView or
     * the pickers must set them first.
     */
    private Date startDate;

    private Date endDate;

    /**
     * Bitmask of repeat days, with bit i set when selectedDays[i] is true; it is sent with the
     * update request.
     */
    private int weekDay;

    private AddTimingDialog addTimingDialog;

    private CustomTimingDialog customTimingDialog;

    /**
     * List index of this timer, received from the caller; the request sends it plus one.
     */
    private int position;

    /**
     * Timer being edited, passed as a Serializable extra; when it is absent the fields keep their
     * defaults.
     */
    private TimerBean.TimerResult timerResult;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the bound views exist before
        // initView touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timing);
        ButterKnife.bind(this);
        initView();
    }

    // Decodes the weekday bitmask (bit 0 = Sunday) into a list of day names
    private String describeWeekDays(int weekMask) {
        // For weekMask = 5, bits 0 and 2 are set, so the result is dayNames[0] and dayNames[2]
        // joined by the separator.
        String result = "";
        int n = 0;
        boolean[] tempBoolean = {false, false, false, false, false, false, false};
        if (weekMask != 0) {
            for (int i = weekMask; i != 0; i /= 2) {
                int digit = i % 2;
                if (digit == 1) {
                    tempBoolean[n] = true;
                }
                n++;
                if (n == 7) {
                    break;
                }
            }
            // Replaces selectedDays as a side effect, so the custom-day dialog later opens with
            // the loaded days ticked.
            selectedDays = tempBoolean;
            int m = 0;
            for (int i = 0; i < tempBoolean.length; i++) {
                if (tempBoolean[i]) {
                    result += dayNames[m];
                    result += "\u3001";
                }
                m++;
            }
            // Drops the one-character separator left after the last day.
            result = result.substring(0, result.length() - 1);
        } else {
            // A zero mask shows dayNames[0].
            result = dayNames[weekMask];
        }
        return result;
    }

    /**
     * Formats as 24-hour HH:mm, the same shape that initView parses back with seconds appended.
     */
    private String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Reads the extras, sets up the title, the save button state, the pickers and the dialogs,
     * then fills the screen from timerResult when one was passed.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            position=intent.getIntExtra("position",0);
            timerResult= (TimerBean.TimerResult) intent.getSerializableExtra("timerResult");
        }
        preferenceStorage = new PreferenceStorage(this);
        titleTv.setText(getResources().getString(R.string.update_timing));
        optionTv.setText(getResources().getString(R.string.save_text));
        optionTv.setTextColor(getResources().getColor(R.color.color_5D677A));
        checkText = new CheckText(optionTv);
        checkText.bindTextViews(startTimeTv, stopTimeTv, repetitionTv);
        // Save becomes enabled and highlighted only while CheckText reports every bound field
        // valid; otherwise it is disabled and grey, matching the grey set just above.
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
        addTimingDialog = new AddTimingDialog(this, chooseTypeListener);
        customTimingDialog = new CustomTimingDialog(this, customDialogListener);
        if(timerResult!=null){
            startTimeTv.setText(timerResult.getStartTime());
            stopTimeTv.setText(timerResult.getEndTime());
            // The label checks today first, then shows the weekday list for a repeating timer, and
            // otherwise shows tomorrow for a one-off timer.
            if(timerResult.isToday()){
                repetitionTv.setText(getResources().getString(R.string.today_text));
            }else{
                if(!timerResult.isOnce()){
                    repetitionTv.setText(describeWeekDays(timerResult.getWeekDay()));
                }else{
                    repetitionTv.setText(getResources().getString(R.string.tomorrow_text));
                }
            }
            once=timerResult.isOnce();
            today=timerResult.isToday();
            open=timerResult.isOpen();
            weekDay=timerResult.getWeekDay();
            // Both times are placed on today's date with zero seconds, so "08:30" becomes today
            // 08:30:00 and the save check compares only the time of day. On a ParseException the
            // dates keep their previous values and the error is only printed.
            try {
                Date currentDate=new Date();
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString=sdf.format(currentDate);
                startDate=sdf1.parse(dateString+" "+timerResult.getStartTime()+":00");
                endDate=sdf1.parse(dateString+" "+timerResult.getEndTime()+":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the current flags, weekDay and both displayed time strings for this device, with a
     * progress indicator shown while the request runs.
     */
    private void saveTimer() {
        RetrofitApi.getInstance().createService(ApiService.class).updateTimer(preferenceStorage.getToken(), deviceId, open, once, weekDay, startTimeTv.getText().toString(), stopTimeTv.getText().toString(),position+1)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult response) {
                        dismissProgress();
                        // Code "000" counts as success: the activity returns RESULT_OK and closes.
                        // The server message is toasted whether or not the update succeeded.
                        if (response != null) {
                            if ("000".equals(response.code)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            Toast.makeText(UpdateTimerActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures hide the progress and are passed to ExceptionHandler; nothing
                        // else on screen changes.
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        // Keeps the subscription in the disposables container and creates that
                        // container on first use.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.start_time_tv, R.id.stop_time_tv, R.id.start_time_rel, R.id.stop_time_rel, R.id.repetition_tv, R.id.reception_rel, R.id.option_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.option_tv:
                // Saves only when the end is strictly after the start. A start of 08:00 with an
                // end of 07:30, or both at 08:00, shows the reminder toast instead.
                if (!endDate.equals(startDate) && !endDate.before(startDate)) {
                    saveTimer();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.save_timer_reminder), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.start_time_tv:
            case R.id.start_time_rel:
                startTimePicker.show();
                break;
            case R.id.stop_time_tv:
            case R.id.stop_time_rel:
                stopTimePicker.show();
                break;
            case R.id.repetition_tv:
            case R.id.reception_rel:
                // The dialog is told whether the timer is currently one-off.
                addTimingDialog.showDialog(once);
                break;
        }
    }

    /**
     * Builds the start picker with only the hour and minute columns shown (the setType flags are
     * year, month, day, hour, minute, second). The initial selection and both range bounds are the
     * current moment.
     */
    private void initStartTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked time that is not after now gives today = false, so a one-off timer is
                // labelled as tomorrow.
                today = date.after(new Date());
                startTimeTv.setText(formatTime(date));
                // Qualified because the local Calendar named startDate shadows the field here.
                UpdateTimerActivity.this.startDate = date;
                if (once) {
                    repetitionTv.setText(today ? getResources().getString(R.string.today_text) : getResources().getString(R.string.tomorrow_text));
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
                        TextView confirmTv = v.findViewById(R.id.confirm_tv);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the wheel selection to onTimeSelect before
                                // the dialog closes; cancel closes without delivering it.
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3F)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Handles the two choices offered by the repeat-type dialog.
     */
    private AddTimingDialog.ChooseTypeDialogListener chooseTypeListener = new AddTimingDialog.ChooseTypeDialogListener() {
        @Override
        public void onOnceSelected() {
            // Toggles rather than sets, so choosing it again returns to the weekday rule;
            // switching it off rebuilds the label and weekDay from selectedDays.
            once = !once;
            if (once) {
                repetitionTv.setText(today ? getResources().getString(R.string.today_text) : getResources().getString(R.string.tomorrow_text));
            } else {
                updateRepetition(selectedDays);
            }
        }

        @Override
        public void onCustomSelected() {
            // Opens the day picker with the current selection ticked.
            customTimingDialog.showDialog(selectedDays);
        }
    };

    private CustomTimingDialog.CustomDialogListener customDialogListener = new CustomTimingDialog.CustomDialogListener() {
        @Override
        public void onConfirm(boolean[] selectedDays) {
            // Confirming custom days always leaves one-off mode.
            once = false;
            updateRepetition(selectedDays);
        }
    };

    /**
     * Stores the chosen days, rebuilds weekDay from them and sets the label. With indices 1 and 3
     * ticked, weekDay = 2 + 8 = 10 and the label is dayNames[1] and dayNames[3] joined by the
     * separator. All seven ticked give the every-day text, while null, empty or none ticked give
     * weekDay 0 and an empty label.
     */
    private void updateRepetition(boolean[] selectedDays) {
        this.selectedDays = selectedDays;
        weekDay = 0;
        String result = "";
        if (selectedDays != null && selectedDays.length != 0) {
            int n = 0;
            for (int i = 0; i < selectedDays.length; i++) {
                if (selectedDays[i]) {
                    result += dayNames[i];
                    result += "\u3001";
                    n++;
                    // Math.pow returns a double, and the compound assignment narrows the sum back
                    // to int.
                    weekDay += Math.pow(2, i);
                }
            }
            if (n > 0) {
                result = result.substring(0, result.length() - 1);
            }
            if (n == 7) {
                result = getResources().getString(R.string.every_day);
            }
        }
        repetitionTv.setText(result);
    }

    /**
     * Configured like the start picker; a selection only updates the stop text and endDate.
     */
    private void initStopTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        stopTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                stopTimeTv.setText(formatTime(date));
                // Qualified because the local Calendar named endDate shadows the field here.
                UpdateTimerActivity.this.endDate = date;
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
                        final TextView confirmTv = v.findViewById(R.id.confirm_tv);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stopTimePicker.returnData();
                                stopTimePicker.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stopTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3F)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false)
                .build();
    }
}
