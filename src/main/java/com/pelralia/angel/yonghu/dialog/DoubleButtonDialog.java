/*
 * Shows a full-width dialog centred on screen with a message, a confirm button whose label the
 * caller supplies, and a cancel button. Each button tells a DoubleButtonDialogListener which one
 * was pressed and then closes the dialog; showing and closing are both skipped while the activity
 * is null or finishing.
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
import android.widget.TextView;

import com.pelralia.angel.yonghu.R;

public class DoubleButtonDialog implements View.OnClickListener {

    private Activity activity;
    private DoubleButtonDialogListener listener;
    private Dialog dialog;
    private TextView contentTv;
    private TextView confirmTv;
    private TextView cancelTv;

    public DoubleButtonDialog(Activity activity, DoubleButtonDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void dismissDialog(Dialog dialog) {
        if (!isActivityValid()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * content goes into content_tv and confirmBtn replaces the confirm label; the cancel label
     * comes from the layout. A new call closes the dialog left from the previous one before
     * building another.
     */
    public void showDialog(String content,String confirmBtn) {
        try {
            if(!isActivityValid()) return;

                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View contentView = inflater.inflate(R.layout.dialog_double_button, null);
                dialog.setContentView(contentView);
                // Not cancelable, so the back key and outside taps leave it open; the user closes
                // it only with the two buttons.
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                // Centred rather than anchored at the bottom, yet still as wide as the display.
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();

                contentTv = (TextView) contentView.findViewById(R.id.content_tv);
                contentTv.setText(content);

                confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
                confirmTv.setOnClickListener(this);
                confirmTv.setText(confirmBtn);
                cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
                cancelTv.setOnClickListener(this);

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
            case R.id.confirm_tv:
                // With no listener the method returns before the dismiss, so neither button closes
                // the dialog in that case.
                if(listener == null)
                    return;
                listener.onConfirm();
                dismissDialog(dialog);
                break;
            case R.id.cancel_tv:
                if(listener == null)
                    return;
                // Cancel notifies the listener too, unlike the cancel rows of the bottom-sheet
                // dialogs, which close without a callback.
                listener.onCancel();
                dismissDialog(dialog);
                break;
        }
    }

    public interface DoubleButtonDialogListener {
        void onConfirm();

        void onCancel();
    }
}
