/*
 * Lets screens reuse request code written against showProgress and dismissProgress without showing
 * any dialog. onDestroy still clears the subclass-filled disposables. Unlike BaseActivity, it does
 * not set up a status bar.
 */
package com.pelralia.angel.yonghu.base;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens that show no progress dialog (the splash screen): the progress calls do
 * nothing.
 */
public class NoDialogBaseActivity extends AppCompatActivity {

    /**
     * Created by the subclasses on their first subscription; cleared when the screen is destroyed.
     */
    protected CompositeDisposable disposables;

    protected void showProgress() {
    }

    protected void dismissProgress() {
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }
}
