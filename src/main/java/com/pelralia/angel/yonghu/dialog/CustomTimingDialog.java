/*
 * Shows a full-width bottom sheet with a checkbox for each weekday from Sunday to Saturday, plus
 * confirm and cancel, and reports the chosen days to a CustomDialogListener. showDialog copies the
 * caller's array, builds the dialog, wires the views in initViews and ticks each box from the
 * copy; onClick then keeps the copy in step with the boxes as they change. When a listener is set,
 * confirm hands it the copy and closes the sheet; cancel just closes it. Show and dismiss both do
 * nothing while the activity is null or finishing.
 */
package com.pelralia.angel.yonghu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelralia.angel.yonghu.R;

public class CustomTimingDialog implements View.OnClickListener {

    private Activity activity;
    private CustomDialogListener listener;
    private Dialog dialog;
    private CheckBox sundayCb;
    private RelativeLayout sundayRel;
    private CheckBox mondayCb;
    private RelativeLayout mondayRel;
    private CheckBox tuesdayCb;
    private RelativeLayout tuesdayRel;
    private CheckBox wednesdayCb;
    private RelativeLayout wednesdayRel;
    private CheckBox thursdayCb;
    private RelativeLayout thursdayRel;
    private CheckBox fridayCb;
    private RelativeLayout fridayRel;
    private CheckBox saturdayCb;
    private RelativeLayout saturdayRel;
    private TextView confirmTv;
    private TextView cancelTv;

    /**
     * A copy of the caller's array, so ticks reach the caller only through confirm and cancel
     * discards them.
     */
    private boolean[] checkedStates;

    public CustomTimingDialog(Activity activity, CustomDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Registers this object on each CheckBox and on the row that holds it, so a tap on either
     * lands in onClick. It must run on the view just set as the dialog content, because onClick
     * and showDialog use the fields it fills.
     */
    private void initViews(View contentView) {
        sundayCb = (CheckBox) contentView.findViewById(R.id.sunday_cb);
        sundayCb.setOnClickListener(this);
        sundayRel = (RelativeLayout) contentView.findViewById(R.id.sunday_rel);
        sundayRel.setOnClickListener(this);
        mondayCb = (CheckBox) contentView.findViewById(R.id.monday_cb);
        mondayCb.setOnClickListener(this);
        mondayRel = (RelativeLayout) contentView.findViewById(R.id.monday_rel);
        mondayRel.setOnClickListener(this);
        tuesdayCb = (CheckBox) contentView.findViewById(R.id.tuesday_cb);
        tuesdayCb.setOnClickListener(this);
        tuesdayRel = (RelativeLayout) contentView.findViewById(R.id.tuesday_rel);
        tuesdayRel.setOnClickListener(this);
        wednesdayCb = (CheckBox) contentView.findViewById(R.id.wednesday_cb);
        wednesdayCb.setOnClickListener(this);
        wednesdayRel = (RelativeLayout) contentView.findViewById(R.id.wednesday_rel);
        wednesdayRel.setOnClickListener(this);
        thursdayCb = (CheckBox) contentView.findViewById(R.id.thursday_cb);
        thursdayCb.setOnClickListener(this);
        thursdayRel = (RelativeLayout) contentView.findViewById(R.id.thursday_rel);
        thursdayRel.setOnClickListener(this);
        fridayCb = (CheckBox) contentView.findViewById(R.id.friday_cb);
        fridayCb.setOnClickListener(this);
        fridayRel = (RelativeLayout) contentView.findViewById(R.id.friday_rel);
        fridayRel.setOnClickListener(this);
        saturdayCb = (CheckBox) contentView.findViewById(R.id.saturday_cb);
        saturdayCb.setOnClickListener(this);
        saturdayRel = (RelativeLayout) contentView.findViewById(R.id.saturday_rel);
        saturdayRel.setOnClickListener(this);
        confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
    }

    /**
     * The parameter shadows the field; callers pass the field, and a dialog that is not showing is
     * left alone.
     */
    public void dismissDialog(Dialog dialog) {
        if(!isActivityValid()) return;
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
    }

    /**
     * checkedStates must hold at least 7 entries. A null array throws before the dialog shows; a
     * shorter one throws inside the try and is silently ignored, possibly after the dialog is
     * already showing with no listeners attached.
     */
    public void showDialog(boolean[] checkedStates) {
        this.checkedStates = checkedStates.clone();
        try {
            if(!isActivityValid()) return;
                // A previous sheet from this instance is closed before a new one replaces it in
                // the field.
                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View contentView = inflater.inflate(R.layout.dialog_custom_timing, null);
                dialog.setContentView(contentView);
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Width equals the display width in pixels, e.g. 1080 on a 1080 px wide screen.
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();

                // The boxes are found only through initViews, so it must run before they are
                // ticked below.
                initViews(contentView);

                // Index 0 is Sunday through index 6 Saturday; onClick uses the same mapping, so
                // the caller's array must follow it.
                sundayCb.setChecked(checkedStates[0]);
                mondayCb.setChecked(checkedStates[1]);
                tuesdayCb.setChecked(checkedStates[2]);
                wednesdayCb.setChecked(checkedStates[3]);
                thursdayCb.setChecked(checkedStates[4]);
                fridayCb.setChecked(checkedStates[5]);
                saturdayCb.setChecked(checkedStates[6]);

        } catch (Exception e) {
        }
    }

    protected boolean isActivityValid() {
        if(activity == null|| activity.isFinishing())
            return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // A row tap toggles its box in code, then falls through to the box case to record the
            // new state. A direct box tap arrives after the CheckBox has toggled itself, so only
            // the recording step runs. E.g. Monday unticked, tap its row: setChecked(true), then
            // checkedStates[1] = true.
            case R.id.sunday_rel:
                sundayCb.setChecked(!sundayCb.isChecked());
            case R.id.sunday_cb:
                checkedStates[0] = sundayCb.isChecked();
                break;
            case R.id.monday_rel:
                mondayCb.setChecked(!mondayCb.isChecked());
            case R.id.monday_cb:
                checkedStates[1] = mondayCb.isChecked();
                break;
            case R.id.tuesday_rel:
                tuesdayCb.setChecked(!tuesdayCb.isChecked());
            case R.id.tuesday_cb:
                checkedStates[2] = tuesdayCb.isChecked();
                break;
            case R.id.wednesday_rel:
                wednesdayCb.setChecked(!wednesdayCb.isChecked());
            case R.id.wednesday_cb:
                checkedStates[3] = wednesdayCb.isChecked();
                break;
            case R.id.thursday_rel:
                thursdayCb.setChecked(!thursdayCb.isChecked());
            case R.id.thursday_cb:
                checkedStates[4] = thursdayCb.isChecked();
                break;
            case R.id.friday_rel:
                fridayCb.setChecked(!fridayCb.isChecked());
            case R.id.friday_cb:
                checkedStates[5] = fridayCb.isChecked();
                break;
            case R.id.saturday_rel:
                saturdayCb.setChecked(!saturdayCb.isChecked());
            case R.id.saturday_cb:
                checkedStates[6] = saturdayCb.isChecked();
                break;
            // Without a listener the method returns here and the sheet stays open; otherwise
            // onConfirm runs first, then control falls into the cancel case, which does the
            // dismiss.
            case R.id.confirm_tv:
                if(listener == null)
                    return;
                listener.onConfirm(checkedStates);
            // Reached by a direct cancel tap or by falling through from confirm; either way it
            // only closes the sheet and leaves the caller's original array untouched.
            case R.id.cancel_tv:
                dismissDialog(dialog);
                break;
        }
    }

    /**
     * Receives the dialog's copy of the array that was passed to showDialog, with the ticks made.
     */
    public interface CustomDialogListener{
        void onConfirm(boolean[] checkedStates);
    }
}
