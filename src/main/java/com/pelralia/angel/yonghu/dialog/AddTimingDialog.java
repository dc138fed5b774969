/*
 * Shows a full-width sheet at the bottom of the screen with three rows (once_rel, custom_rel,
 * cancel_rel) and reports the first two to a ChooseTypeDialogListener. showDialog takes the
 * current checked state, which decides whether the check mark beside once_rel is visible, and
 * onClick both reads and flips that flag. Every show and dismiss first asks isActivityValid, so
 * nothing happens once the activity is null or finishing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelralia.angel.yonghu.R;

public class AddTimingDialog implements View.OnClickListener {

    private Activity activity;
    private ChooseTypeDialogListener listener;
    private Dialog dialog;
    private RelativeLayout onceRel;
    private RelativeLayout customRel;
    private RelativeLayout cancelRel;
    private ImageView checkIv;
    /**
     * Mirrors whether check_iv is shown; showDialog sets it, and each once_rel or custom_rel tap
     * toggles it.
     */
    private boolean checked;

    public AddTimingDialog(Activity activity, ChooseTypeDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Takes the dialog as a parameter, though callers pass the field; it does nothing if the
     * activity is finishing or the dialog is not showing, so a second call has no effect.
     */
    public void dismissDialog(Dialog dialog) {
        if (!isActivityValid()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(boolean checked) {
        this.checked = checked;
        try {
            if (!isActivityValid()) return;

                // Closes any dialog from an earlier call before the field is overwritten, so at
                // most one from this instance stays on screen.
                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_add_timing, null);
                dialog.setContentView(dialogView);
                // Back key and outside taps do not close it, so the user can close it only through
                // the rows.
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Full display width, e.g. a 1080 px wide display gives lp.width 1080; the factor
                // 1.0 leaves the value unchanged.
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();
                onceRel = (RelativeLayout) dialogView.findViewById(R.id.once_rel);
                onceRel.setOnClickListener(this);
                customRel = (RelativeLayout) dialogView.findViewById(R.id.custom_rel);
                customRel.setOnClickListener(this);
                cancelRel = (RelativeLayout) dialogView.findViewById(R.id.cancel_rel);
                cancelRel.setOnClickListener(this);

                checkIv = (ImageView) dialogView.findViewById(R.id.check_iv);
                if (checked) {
                    checkIv.setVisibility(View.VISIBLE);
                } else {
                    checkIv.setVisibility(View.INVISIBLE);
                }

        } catch (Exception e) {

        }
    }

    protected boolean isActivityValid() {
        if (activity == null || activity.isFinishing()) return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancel_rel:
                dismissDialog(dialog);
                break;
            // Trace: shown with checked false, a tap calls onOnceSelected, dismisses, and leaves
            // checked true; shown with checked true, the first tap hides the mark, keeps the
            // dialog open and sets checked false, and a second tap then dismisses.
            case R.id.once_rel:
                if (listener != null) {
                    listener.onOnceSelected();
                    if(!checked){
                        dismissDialog(dialog);
                    }else{
                        checkIv.setVisibility(View.INVISIBLE);
                    }
                    checked = !checked;
                }
                break;
            case R.id.custom_rel:
                // Flips the flag and hides the mark before the null check, so those changes happen
                // even when no listener is set.
                checked = !checked;
                checkIv.setVisibility(View.INVISIBLE);
                if(listener == null)
                    return;
                listener.onCustomSelected();
                dismissDialog(dialog);
                break;
        }
    }

    public interface ChooseTypeDialogListener {
        void onOnceSelected();

        void onCustomSelected();
    }
}
