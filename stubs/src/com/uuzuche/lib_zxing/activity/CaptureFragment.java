// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity), written from the app's callers: the
// scanning screen. The camera is a device, so this fragment decodes nothing: it shows the layout
// set through CodeUtils.setFragmentArgs, and whoever reads a code (a run or a test) hands the text
// to handleDecode, which passes it to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments this throws, and with no layout id it asks to inflate resource 0,
        // which fails; the library falls back to its own capture layout.
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    /**
     * Hands on a decoded text: a non-empty text is a successful scan, anything else a failed one.
     * No camera frame is kept, so the success carries no bitmap.
     */
    public void handleDecode(String result) {
        if (TextUtils.isEmpty(result)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(null, result);
        }
    }
}
