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
 * The year page of HistoryDataActivity: a WebView on the device's yearly history page for the
 * history type (0 water quality, 1 water yield, 2 water temperature).
 */
public class HistoryByYearFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    private Unbinder binding;
    private String deviceId;
    private int historyType;

    /**
     * The page names the user by the token, as every other page in the app, so the id the caller
     * passes (the user id) is not sent.
     */
    public static HistoryByYearFragment newInstance(String id, String deviceId, int historyType) {
        HistoryByYearFragment fragment = new HistoryByYearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("historyType", historyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getString("deviceId");
        historyType = getArguments().getInt("historyType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_by_year, null, false);
        binding = ButterKnife.bind(this, view);
        initWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    private void initWebView() {
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links stay in this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        String url;
        switch (historyType) {
            case 1:    //water yield
                url = Config.deviceHistoryFlowYUrl;
                break;
            case 2:    //water temperature
                url = Config.deviceHistoryTempYUrl;
                break;
            default:    //water quality
                url = Config.deviceHistoryWarterYUrl;
                break;
        }
        mWebView.loadUrl(url + "?" + "token=" + new PreferenceStorage(getActivity()).getToken() + "&deviceId=" + deviceId);
    }
}
