/*
 * Shows a full-width sheet at the bottom of the screen with male, female and cancel rows and
 * passes the choice to a ChooseGenderDialogListener. showDialog rebuilds the dialog on every call,
 * closing any earlier one, and wires the three rows to onClick, which calls the listener and then
 * closes the sheet. Both showing and closing are skipped while the activity is null or finishing.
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
import android.widget.RelativeLayout;

import com.pelralia.angel.yonghu.R;

public class ChooseGenderDialog implements View.OnClickListener {

    private Activity activity;
    private ChooseGenderDialogListener listener;
    private Dialog dialog;
    private RelativeLayout maleRel;
    private RelativeLayout femaleRel;
    private RelativeLayout cancelRel;

    public ChooseGenderDialog(Activity activity, ChooseGenderDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showDialog() {
        try {
            if (!isActivityValid()) return;

                // Dismisses the previous instance before the field is replaced; otherwise it would
                // stay showing with no reference left to close it.
                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_choose_gender, null);
                dialog.setContentView(dialogView);
                // Not cancelable, so the back key does not close the sheet and the user must tap
                // one of the three rows.
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();
                maleRel = (RelativeLayout) dialogView.findViewById(R.id.gender_male_rel);
                maleRel.setOnClickListener(this);
                femaleRel = (RelativeLayout) dialogView.findViewById(R.id.gender_female_rel);
                femaleRel.setOnClickListener(this);
                cancelRel = (RelativeLayout) dialogView.findViewById(R.id.cancel_rel);
                cancelRel.setOnClickListener(this);

        } catch (Exception e) {
        }
    }

    /**
     * Closes the dialog only if it is currently showing and the activity is still alive; otherwise
     * it does nothing.
     */
    public void dismissDialog(Dialog dialog) {
        if (!isActivityValid())
            return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean isActivityValid() {
        if (activity == null || activity.isFinishing())
            return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancel_rel:
                // Cancel closes the sheet without telling the listener and works even when no
                // listener was given.
                dismissDialog(dialog);
                break;
            case R.id.gender_male_rel:
                // With no listener the method returns before the dismiss, so the sheet stays open;
                // the same holds for the female row.
                if (listener == null)
                    return;
                listener.onMaleSelected();
                dismissDialog(dialog);
                break;
            case R.id.gender_female_rel:
                if (listener == null)
                    return;
                listener.onFemaleSelected();
                dismissDialog(dialog);
                break;
        }
    }

    public interface ChooseGenderDialogListener {
        void onMaleSelected();

        void onFemaleSelected();
    }
}
