/*
 * Lets the user take the phone's current Wi-Fi network, enter its password and pass both to
 * NetworkActivity for device network setup. onCreate binds the views and calls initViews, which
 * reads the optional "addDevice" bundle and sets up the password field. initViews and onResume
 * both read the current connection: they either show the SSID with the password controls enabled,
 * or show a hint with those controls dimmed and unfocusable. Taps on the Wi-Fi row open the system
 * network picker, and returning from it runs onResume, which refreshes the screen. The submit
 * button checks the input and starts NetworkActivity with request code 1; onActivityResult then
 * closes this screen with RESULT_OK when that step succeeds.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.utils.EditTextUtil;
import com.pelralia.angel.yonghu.utils.T;

/*
 * 连接网络  NetworkActivity
 */
public class ConnectWifiActivity extends BaseActivity{

    /**
     * Fields filled by ButterKnife.bind in onCreate; they are null before that call and after the
     * binding is released.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.wifi_iv)
    ImageView wifiIv;
    @BindView(R.id.wifi_tv)
    TextView wifiTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.connect_wifi_rel)
    RelativeLayout connectWifiRel;
    @BindView(R.id.password_iv)
    ImageView passwordIv;
    @BindView(R.id.show_iv)
    ImageView showIv;
    @BindView(R.id.clean_iv)
    ImageView cleanIv;
    @BindView(R.id.password_dt)
    EditText passwordDt;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.distribution_network_btn)
    Button distributionNetworkBtn;
    /**
     * Wires the clear icon to the password field; the same helper also toggles password visibility
     * and clears the text.
     */
    private EditTextUtil editTextUtil;
    /**
     * Passed through unchanged to NetworkActivity; stays null when the launching intent has no
     * "addDevice" extra.
     */
    private Bundle addDeviceBundle;
    private WifiManager wifiManager;// 管理手机的无线网络
    private WifiInfo wifiInfo;// 存储连接上的Wifi信息
    /**
     * Captured from the screen only when the submit button is pressed.
     */
    private String ssid,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置键盘顶起页面，否则输入框被键盘挡住
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // setContentView must come before ButterKnife.bind, which looks up the ids in the inflated
        // layout.
        setContentView(R.layout.activity_connect_wifi);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.wifi_connect));

        Intent intent = getIntent();
        if (intent!=null){
            addDeviceBundle = intent.getBundleExtra("addDevice");
        }
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(passwordDt,cleanIv);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        if(isWifiConnected()){
            // getSSID wraps a UTF-8 network name in double quotes, so a network called Home is
            // reported with quotes around it and shown here as Home.
            wifiTv.setText(wifiInfo.getSSID().replace("\"",""));
            passwordIv.setAlpha(1.0f);
            showIv.setAlpha(1.0f);
            cleanIv.setAlpha(1.0f);
            passwordDt.setAlpha(1.0f);
            // The disabled state is shown by alpha 0.3 and by refusing focus, so the user cannot
            // type a password without a connection.
            passwordDt.setFocusable(true);
        }else {
            wifiTv.setText(getResources().getString(R.string.wifi_connect_hint));
            passwordIv.setAlpha(0.3f);
            showIv.setAlpha(0.3f);
            cleanIv.setAlpha(0.3f);
            passwordDt.setAlpha(0.3f);
            passwordDt.setFocusable(false);
        }
    }

    /**
     *  是否连接WiFi
     */
    public  boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);//提供管理网络连接的操作
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取 wifi当前网络的状态
        // Only a fully connected Wi-Fi network counts; one that is present but still connecting
        // returns false.
        if(networkInfo.isConnected()){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the NetworkActivity launch below. Success there is passed on to
        // whoever started this screen; any other result leaves the user here to retry.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the connection each time the screen comes back to the front, such as after the
        // system Wi-Fi picker closes, so the shown SSID matches the new network.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        if(isWifiConnected()){
            wifiTv.setText(wifiInfo.getSSID().replace("\"",""));
            passwordIv.setAlpha(1.0f);
            showIv.setAlpha(1.0f);
            cleanIv.setAlpha(1.0f);
            passwordDt.setAlpha(1.0f);
            passwordDt.setFocusable(true);
            // Restores touch focus as well, so a field disabled earlier can be tapped again once
            // Wi-Fi connects.
            passwordDt.setFocusableInTouchMode(true);
        }else {
            wifiTv.setText(getResources().getString(R.string.wifi_connect_hint));
            passwordIv.setAlpha(0.3f);
            showIv.setAlpha(0.3f);
            cleanIv.setAlpha(0.3f);
            passwordDt.setAlpha(0.3f);
            passwordDt.setFocusable(false);
        }
    }

    @OnClick({R.id.back_iv,  R.id.arrow_iv, R.id.clean_iv, R.id.show_iv,  R.id.wifi_iv,  R.id.wifi_tv, R.id.connect_wifi_rel,  R.id.distribution_network_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.arrow_iv:
            case R.id.wifi_iv:
            case R.id.wifi_tv:
            case R.id.connect_wifi_rel:
                //进入系统无线配置界面
                Intent wifiSettingsIntent = new Intent();
                // Opens the system Wi-Fi picker without expecting a result; any network change is
                // picked up in onResume.
                wifiSettingsIntent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(wifiSettingsIntent);
                break;
            case R.id.show_iv:
                //显示、隐藏明文字符
                editTextUtil.togglePasswordVisibility(passwordDt, showIv);
                break;
            case R.id.clean_iv:
                //清除密码文字
                editTextUtil.clearText(passwordDt);
                break;
            case R.id.distribution_network_btn:
                //获取WiFi名称和输入框密码
                ssid = wifiTv.getText().toString().trim();
                password = passwordDt.getText().toString().trim();
                // When Wi-Fi is disconnected the text view shows the hint string, so matching it
                // here is how a missing connection is detected.
                if(TextUtils.isEmpty(ssid) || ssid.equals(getResources().getString(R.string.wifi_connect_hint))){
                    //WiFi名称为空提示
                    T.showShort(this,getResources().getString(R.string.wifi_connect_hint));
                }else if(TextUtils.isEmpty(password)){
                    //密码为空提示
                    T.showShort(this,getResources().getString(R.string.wifi_password_hint));
                }else {
                    Intent intent = new Intent(ConnectWifiActivity.this, NetworkActivity.class);
                    intent.putExtra("addDevice", addDeviceBundle);
                    intent.putExtra("ssidString", ssid);
                    intent.putExtra("pwdString", password);
                    // The password is trimmed above, so leading or trailing spaces are not sent.
                    startActivityForResult(intent,1);
                }
                break;
        }
    }
}
