/*
 * Shows a centred, non-cancelable prompt asking the user whether to update the app, and reports
 * the choice to a Listener. showDialog builds a fresh Dialog each time and stores the download
 * URL, which onClick later hands to onUpdate. onClick then closes the dialog through
 * dismissDialog. Every show and dismiss first checks that the activity exists and is not
 * finishing.
 */
package com.pelralia.angel.yonghu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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

public class UpdateAppDialog implements View.OnClickListener{

    private Activity activity;
    private TextView contentTextView;
    private RelativeLayout updateLayout,notUpdateLayout;
    private Dialog dialog;
    private String downloadUrl;

    private Listener listener;
    /**
     * listener may be null; in that case onClick ignores taps and the dialog stays open.
     */
    public UpdateAppDialog(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    public void dismissDialog(Dialog dialog) {
        if (!isActivityValid()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface Listener{
        void onUpdate(String url);
        void onNotUpdate();
    }

    /**
     * Any dialog this object is already showing is dismissed first, so at most one is on screen.
     * The width is 85% of the screen width, so 1080 px gives 918 px.
     */
    public void showDialog(String content, String downloadUrl) {
        try {
            if (!isActivityValid()) return;
            dismissDialog(dialog);
            dialog = new Dialog(activity, R.style.myDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final LayoutInflater inflater = LayoutInflater.from(activity);
            View v = inflater.inflate(R.layout.dialog_update_version, null);
            dialog.setContentView(v);
            // The dialog is not cancelable, so back or an outside tap cannot close it; only the
            // two buttons do.
            dialog.setCancelable(false);
            final WindowManager windowManager = activity.getWindowManager();
            final Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            Window w = dialog.getWindow();
            // A fully transparent background means only the inflated layout's own shape shows.
            w.setBackgroundDrawable(new ColorDrawable(0x00000000));
            w.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = (int) ((double) metrics.widthPixels * 0.85);
            w.setAttributes(lp);
            dialog.show();

            // onClick reads this value when the update button is tapped.
            this.downloadUrl = downloadUrl;

            contentTextView = (TextView) v.findViewById(R.id.content_tv);
            // Null or empty content is displayed as an empty string.
            contentTextView.setText(TextUtils.isEmpty(content) ? "" : content);

            updateLayout = (RelativeLayout) v.findViewById(R.id.update_rel);
            updateLayout.setOnClickListener(this);

            notUpdateLayout = (RelativeLayout) v.findViewById(R.id.not_update_rel);
            notUpdateLayout.setOnClickListener(this);

        } catch (Exception e) {
        }
    }

    protected boolean isActivityValid() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog after calling the listener. An unknown id or a null
        // listener returns before the dismissal.
        switch (v.getId()){
            case R.id.update_rel:{
                if(listener==null){
                    return;
                }
                listener.onUpdate(downloadUrl);
                break;
            }
            case R.id.not_update_rel:{
                if(listener==null){
                    return;
                }
                listener.onNotUpdate();
                break;
            }
            default:
                return;
        }
        dismissDialog(dialog);
    }
}
