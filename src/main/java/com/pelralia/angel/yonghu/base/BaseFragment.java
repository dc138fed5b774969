/*
 * Gives fragments the same request support as BaseActivity: a progress dialog on the host activity
 * and a CompositeDisposable that onDestroy clears. It does not set up a status bar.
 */
package com.pelralia.angel.yonghu.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: the requests' subscriptions and a progress dialog.
 */
public class BaseFragment extends Fragment {

    /**
     * Created by the subclasses on their first subscription; cleared when the fragment is
     * destroyed.
     */
    protected CompositeDisposable disposables;

    private ProgressDialog progressDialog;

    protected void showProgress() {
        // Without a live host activity there is no window for the dialog, so the call does
        // nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // Made once, on the host activity present at the first call, and reused afterwards.
            progressDialog = new ProgressDialog(getActivity());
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

    @Override
    public void onDestroy() {
        dismissProgress();
        // Pending requests are disposed so their callbacks never run after this point.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }
}
