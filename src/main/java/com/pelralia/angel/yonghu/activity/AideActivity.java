/*
 * Opens the help document in a web view through the PDF viewer page, passing the stored token as a
 * query parameter; the back button closes the screen.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

/**
 * The app's help page from the "me" menu, shown by the server's PDF viewer page.
 */
public class AideActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aide);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.title_aide));
        // The token is read once here; a later change of login is not picked up until the screen
        // is opened again.
        String token = new PreferenceStorage(this).getToken();
        // The viewer page needs script and DOM storage to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this web view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.pdfViewUrl + "?" + "token=" + token);
    }

    /**
     * Bound only to back_iv, so it takes no view argument.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
