/*
 * Shows a full-width dialog centred on screen with a message and one confirm control, and reports
 * the tap to a SingleButtonDialogListener before closing. Both the confirm row and the label
 * inside it are wired to onClick, so either tap takes the same path; show and dismiss are skipped
 * while the activity is null or finishing.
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
import android.widget.TextView;

import com.pelralia.angel.yonghu.R;

public class SingleButtonDialog implements View.OnClickListener {

    private Activity activity;
    private SingleButtonDialogListener listener;
    private Dialog dialog;
    private TextView contentTv;
    /**
     * The row around confirm_tv; both views get this object as their click listener.
     */
    private RelativeLayout confirmRel;
    private TextView confirmTv;

    public SingleButtonDialog(Activity activity, SingleButtonDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void dismissDialog(Dialog dialog) {
        if(!isActivityValid()) return;
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
    }

    /**
     * Each call closes the dialog from the previous call, then builds a new one that shows content
     * in content_tv.
     */
    public void showDialog(String content) {
        try {
            if (!isActivityValid()) return;

                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_single_button, null);
                dialog.setContentView(dialogView);
                // Not cancelable and with no cancel button, so the user can close it only through
                // confirm.
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();

                contentTv = (TextView) dialogView.findViewById(R.id.content_tv);
                contentTv.setText(content);
                confirmRel = (RelativeLayout) dialogView.findViewById(R.id.confirm_rel);
                confirmRel.setOnClickListener(this);
                confirmTv = (TextView) dialogView.findViewById(R.id.confirm_tv);
                confirmTv.setOnClickListener(this);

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
        switch (id) {
            // Shared case: confirm_rel falls through to confirm_tv, so the row and its label
            // behave alike.
            case R.id.confirm_rel:
            case R.id.confirm_tv:
                // Without a listener the method returns before the dismiss and the dialog stays
                // open.
                if (listener == null)
                    return;
                listener.onConfirm();
                dismissDialog(dialog);
                break;
        }
    }

    public interface SingleButtonDialogListener {
        void onConfirm();
    }

}
