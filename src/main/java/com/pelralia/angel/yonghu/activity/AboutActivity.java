package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

//关于我们页面
public class AboutActivity extends BaseActivity {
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
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.hot_line_tv)
    TextView hotLineTv;
    @BindView(R.id.website_url_tv)
    TextView websiteUrlTv;

    /**
     * Source of the hotline and website. They are read again at each click rather than cached, so
     * every tap uses the currently stored values.
     */
    private PreferenceStorage preferenceStorage;
    private DoubleButtonDialog doubleButtonDialog;
    /**
     * The dialog calls back here. Only confirm does anything: it starts the permission-then-dial
     * path, and cancel takes no action in this class.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener doubleButtonListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            callPhone();
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        // setupViews then writes to the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews(){
        preferenceStorage = new PreferenceStorage(this);
        titleTv.setText(getResources().getString(R.string.about_us));
        // The version is appended directly after the app-name string with no separator added here.
        // If the version lookup fails, only the name is shown, because getVersionName returns an
        // empty string.
        versionTv.setText(getResources().getString(R.string.angel_wash) + getVersionName(this));
        hotLineTv.setText(preferenceStorage.getHotLine());
        websiteUrlTv.setText(preferenceStorage.getWebSite());
        // One dialog instance is built here and reused for every hotline tap.
        doubleButtonDialog = new DoubleButtonDialog(this, doubleButtonListener);
    }

    /**
     * 获取应用版本号
     *
     * @param context 上下文
     * @return String
     */
    public static String getVersionName(Context context) {
        // Starts as an empty string so that a failed package lookup returns "" instead of null.
        String versionName = "";
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Created lazily on the first call request and reused for later ones.
     */
    private RxPermissions rxPermissions;

    /**
     * 拨打电话
     */
    private void callPhone() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Asks for the permission only when the platform supports runtime permissions and
        // CALL_PHONE is currently denied. In every other case it dials straight away. After a
        // request, a grant leads to dialPhone and a refusal shows a long toast asking the user to
        // allow the permission.
        if (PermissionsUtils.supportsRuntimePermissions() && PermissionsUtils.checkPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            rxPermissions
                    .requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                dialPhone();
                            } else {
                                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                                Toast.makeText(AboutActivity.this, getResources().getString(R.string.allow_call_phone_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            dialPhone();
        }
    }

    /**
     * Opens the dialer with a tel: URI built from the stored hotline, so the user still places the
     * call. Nothing happens when the hotline is empty.
     */
    private void dialPhone(){
        if(!TextUtils.isEmpty(preferenceStorage.getHotLine())){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + preferenceStorage.getHotLine()));
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_iv, R.id.terms_tv, R.id.hot_line_tv, R.id.website_url_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.terms_tv:
                Intent termsIntent = new Intent(this, TermsActivity.class);
                startActivity(termsIntent);
                break;
            case R.id.hot_line_tv:
                // Passes the hotline and the call_phone string to the dialog. Pressing confirm
                // reaches callPhone through doubleButtonListener.
                doubleButtonDialog.showDialog(preferenceStorage.getHotLine(), getResources().getString(R.string.call_phone));
                break;
            case R.id.website_url_tv:
                if(TextUtils.isEmpty(preferenceStorage.getWebSite())){
                    return;
                }
                Intent linkIntent = new Intent();
                linkIntent.setAction(Intent.ACTION_VIEW);
                linkIntent.setData(Uri.parse("https://" + preferenceStorage.getWebSite()));
                startActivity(linkIntent);
                break;
        }
    }
}
