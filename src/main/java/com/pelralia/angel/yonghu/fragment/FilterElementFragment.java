/*
 * Shows the filter detail web page for one device in a WebView, with the token and device id from
 * the arguments put into its URL. The page can ask for a QR scan through a JavaScript bridge,
 * which starts the scan activity. Its result comes back to onActivityResult, which reloads the
 * page with the scanned code appended. Outside callers refresh the page through reload, and a flag
 * set by onActivityResult makes the first reload after a scan do nothing, so the page showing the
 * scan stays. Links to the configured page's host stay in the WebView; other http links go to an
 * external viewer.
 */
package com.pelralia.angel.yonghu.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.FilterScanActivity;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.config.Config;

public class FilterElementFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    private String token;
    private String deviceId;
    /**
     * Set only after a scan result is loaded, and cleared by the next reload call, which skips its
     * load.
     */
    private boolean scanReturned;
    private Unbinder binding;

    /**
     * Arguments are read back in onCreate, so the fragment must be created here or given the same
     * two keys.
     */
    public static FilterElementFragment newInstance(String token, String deviceId) {
        FilterElementFragment fragment = new FilterElementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getArguments().getString("token");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bind before initWebView, since it uses mWebView through the ButterKnife-bound field.
        View view = inflater.inflate(R.layout.fragment_filter_element, null, false);
        binding = ButterKnife.bind(this, view);
        initWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mWebView through the binding, so the WebView is no longer reachable from this
        // fragment after its view is gone.
        binding.unbind();
    }

    private void initWebView() {
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        }
        // Remote debugging is enabled only on API 19 and up, and only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (mWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //如果有缓存则用缓存，没有则从网络加载
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override  //显示alert消息提示框
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // 清除历史记录，缓存，表单数据
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();

        mWebView.setWebViewClient(new MyWebViewClient());

        //关闭webview中缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(Config.filterDetailUrl + "?" + "token=" + token + "&deviceId=" + deviceId);

        //注册供网页调用的扫码接口
        mWebView.addJavascriptInterface(new WebViewInterface(getActivity()), "webviewInstance");

    }

    /**
     * Example: after a scan sets scanReturned, the next call loads nothing and does not store the
     * new token or deviceId, and only resets the flag. The call after that stores the values and
     * loads the page.
     */
    public void reload(String token, String deviceId) {
        if (!scanReturned) {
            this.token = token;
            this.deviceId = deviceId;
            mWebView.loadUrl(Config.filterDetailUrl + "?" + "token=" + token + "&deviceId=" + deviceId);
        }
        scanReturned = false;
    }

    //扫描结果返回到这里
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to startActivityForResult in the bridge, and
        // results are used only when RESULT_OK comes with an Intent.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                if (null != data) {
                    String qrcodeId = data.getStringExtra("code");
                    //运行webview代码，并把扫描结果传给网页
                    mWebView.loadUrl(Config.filterDetailUrl + "?" + "token=" + token + "&deviceId=" + deviceId + "&code=" + qrcodeId);
                    scanReturned = true;
                }
            }
        }
    }

    /**
     * 实现 JS 调用 Android 的接口
     */
    class WebViewInterface {
        private Context mContext;

        public WebViewInterface(Context context) {
            mContext = context;
        }

        /**
         * Called by page script on a WebView thread; the position argument plays no part in the
         * intent.
         */
        @JavascriptInterface
        public void applyAndroidScanQr(int position) {
            //打开扫码页面
            Intent intent = new Intent(getActivity(), FilterScanActivity.class);
            startActivityForResult(intent, 1);
        }

    }

    //Viewclient对象可以监听重定向，加载，错误等
    private class MyWebViewClient extends WebViewClient {
        @Override  //重定向
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is handled here and true is returned, so the WebView never navigates by
            // itself. Empty URLs and schemes other than those starting with "http" are simply
            // dropped.
            if(!TextUtils.isEmpty(url)){
                if(url.startsWith("http") || url.startsWith("https")){
                    if (isFilterPageHost(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // An ACTION_VIEW intent hands the link to another app; if none can
                            // take it, the exception is printed and nothing opens.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return true;
        }

        private boolean isFilterPageHost(String url) {
            Uri target = Uri.parse(url);
            String scheme = target.getScheme();
            String host = target.getHost();
            // String.valueOf turns a null config value into "null", which parses with no host, so
            // the check then fails.
            String baseHost = Uri.parse(String.valueOf(Config.filterDetailUrl)).getHost();
            return host != null && baseHost != null && host.equalsIgnoreCase(baseHost)
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
        }
    }
}
