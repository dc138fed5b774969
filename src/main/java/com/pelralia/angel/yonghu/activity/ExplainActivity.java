/*
 * Loads the manual of one device through the PDF viewer page, passing the stored token and the
 * deviceId extra as query parameters; the back button closes the screen.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

/**
 * The operating manual of the device in the "deviceId" extra, shown by the server's PDF viewer
 * page.
 */
public class ExplainActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.title_explain));
        // If the extra is absent, string concatenation puts the text "null" into the URL.
        String deviceId = getIntent().getStringExtra("deviceId");
        String token = new PreferenceStorage(this).getToken();
        // The viewer is a script page; links stay inside the web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The token and the device id are read once in onCreate, and the page is not reloaded
        // later.
        webView.loadUrl(Config.pdfViewUrl + "?" + "token=" + token + "&deviceId=" + deviceId);
    }

    /**
     * Bound only to back_iv, so it takes no view argument.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
