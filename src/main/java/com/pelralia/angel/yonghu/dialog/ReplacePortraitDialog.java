/*
 * Shows a full-width sheet at the bottom of the screen offering album, camera and cancel rows, and
 * forwards the first two choices to a ReplacePortraitDialogListener. Each showDialog call closes
 * the sheet from the previous call, inflates a fresh one and wires the rows to onClick; choosing a
 * source calls the listener first and only then closes the sheet. Nothing is shown or closed while
 * the activity is null or finishing.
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

public class ReplacePortraitDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private RelativeLayout albumRel;
    private RelativeLayout cameraRel;
    private RelativeLayout cancelRel;
    /**
     * May be null; cancel still works then, but the album and camera rows do nothing.
     */
    private ReplacePortraitDialogListener listener;

    public ReplacePortraitDialog(Activity activity, ReplacePortraitDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showDialog() {
        try {
            if (!isActivityValid()) return;

                dismissDialog(dialog);
                dialog = new Dialog(activity, R.style.myDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_replace_portrait, null);
                dialog.setContentView(dialogView);
                // Back key and outside taps are ignored, so the user can close the sheet only
                // through its rows.
                dialog.setCancelable(false);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Full display width, e.g. 720 px on a 720 px wide screen.
                lp.width = (int) (metrics.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);
                dialog.show();
                albumRel = (RelativeLayout) dialogView.findViewById(R.id.photo_album_rel);
                albumRel.setOnClickListener(this);
                cameraRel = (RelativeLayout) dialogView.findViewById(R.id.photo_camera_rel);
                cameraRel.setOnClickListener(this);
                cancelRel = (RelativeLayout) dialogView.findViewById(R.id.cancel_rel);
                cancelRel.setOnClickListener(this);

        } catch (Exception e) {

        }
    }

    /**
     * Calling it again after the sheet has closed does nothing, since it checks isShowing first.
     */
    public void dismissDialog(Dialog dialog) {
        if (!isActivityValid()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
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
            // Cancel closes the sheet without any callback.
            case R.id.cancel_rel:
                dismissDialog(dialog);
                break;
            case R.id.photo_album_rel:
                if (listener == null)
                    return;
                // The listener is called while the sheet is still showing; the dismiss follows
                // once it returns.
                listener.onAlbumSelected();
                dismissDialog(dialog);
                break;
            case R.id.photo_camera_rel:
                if (listener == null)
                    return;
                listener.onCameraSelected();
                dismissDialog(dialog);
                break;
        }
    }

    public interface ReplacePortraitDialogListener {
        void onAlbumSelected();

        void onCameraSelected();
    }
}
