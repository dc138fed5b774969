/*
 * Gives every screen a progress dialog made on first use, an ImmersionBar status bar set up in
 * onCreate, and a CompositeDisposable that subclasses fill. Subclasses call showProgress and
 * dismissProgress around requests. onDestroy closes the dialog, disposes pending requests and
 * releases the bar before the activity is torn down.
 */
package com.pelralia.angel.yonghu.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: the requests' subscriptions, a progress dialog and the status bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created by the subclasses on their first subscription; cleared when the screen is destroyed.
     */
    protected CompositeDisposable disposables;

    protected ImmersionBar mImmersionBar;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate in the subclasses, before their setContentView.
        initImmersionBar();
    }

    /**
     * Sets up the status bar. Subclasses that override it call super first and then configure
     * mImmersionBar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void showProgress() {
        // A finishing or destroyed activity cannot show a window, so the call is dropped.
        if (!isActivityAlive()) {
            return;
        }
        if (progressDialog == null) {
            // One dialog per activity, made on first use and reused afterwards.
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog first avoids a leaked window when the activity goes while the dialog
        // is showing.
        dismissProgress();
        if (disposables != null) {
            // clear disposes every pending request but leaves the container usable.
            disposables.clear();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
