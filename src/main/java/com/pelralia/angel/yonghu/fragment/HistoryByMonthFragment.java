/*
 * Shows one device's monthly history chart as a web page inside a WebView. newInstance packs the
 * device id and history type into the arguments bundle, and onCreate reads them back. onCreateView
 * binds the WebView and loads the page that historyUrl picks for the type, with the stored token
 * and the device id as query parameters. HistoryByYearFragment reuses this whole flow and
 * overrides only historyUrl, so the lifecycle here serves both pages.
 */
package com.pelralia.angel.yonghu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

/**
 * The month page of HistoryDataActivity: a WebView on the device's monthly history page for the
 * history type (0 water quality, 1 water yield, 2 water temperature).
 */
public class HistoryByMonthFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    private Unbinder binding;
    private String deviceId;
    private int historyType;

    /**
     * The page names the user by the token, as every other page in the app, so the id the caller
     * passes (the user id) is not sent.
     */
    public static HistoryByMonthFragment newInstance(String id, String deviceId, int historyType) {
        HistoryByMonthFragment fragment = new HistoryByMonthFragment();
        fragment.setArguments(arguments(deviceId, historyType));
        return fragment;
    }

    /**
     * Package-private and static so the year page builds the same bundle. The keys must match the
     * ones onCreate reads.
     */
    static Bundle arguments(String deviceId, int historyType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("historyType", historyType);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance or arguments(), and
        // this line then throws. A missing historyType reads as 0, which gives the water-quality
        // page.
        deviceId = getArguments().getString("deviceId");
        historyType = getArguments().getInt("historyType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_* attributes on the layout's root are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_history_by_month, null, false);
        binding = ButterKnife.bind(this, view);
        initWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the WebView field is null, so initWebView must not run again until
        // onCreateView binds a new view.
        binding.unbind();
    }

    private void initWebView() {
        // A colour of 0 is fully transparent, so the layout's background shows until the page
        // paints.
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // No cache, so each load asks the server for current history instead of reusing an earlier
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links stay in this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        // The address is the type's page plus the query. For token abc and device 42 it becomes
        // "<page>?token=abc&deviceId=42", with both values appended as they are.
        mWebView.loadUrl(historyUrl(historyType) + "?" + "token=" + new PreferenceStorage(getActivity()).getToken() + "&deviceId=" + deviceId);
    }

    /** The monthly history page of this type. */
    protected String historyUrl(int historyType) {
        // Any type other than 1 or 2 gives the water-quality page, including an unset 0 or an
        // out-of-range 5.
        switch (historyType) {
            case 1:    //water yield
                return Config.deviceHistoryFlowMUrl;
            case 2:    //water temperature
                return Config.deviceHistoryTempMUrl;
            default:    //water quality
                return Config.deviceHistoryWarterMUrl;
        }
    }
}
