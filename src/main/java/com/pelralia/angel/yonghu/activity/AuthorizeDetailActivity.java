/*
 * Shows one device passed in the launching Intent and offers one action that depends on whether it
 * is already authorized. The boolean extra "grantState" chooses the title, the button label and
 * whether the grantee panel is shown. The "grantDevice" extra supplies the record being displayed.
 * When authorized, the button asks for confirmation and then calls removeGrant, which closes the
 * screen with RESULT_OK when the server answers with code "000". When not authorized, the button
 * starts AddAuthorizeActivity with request code 1, and a RESULT_OK from it is passed back to the
 * caller in the same way.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @brief Authorized device detail activity
 */
public class AuthorizeDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_iv)
    ImageView deviceIv;
    @BindView(R.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R.id.device_model_tv)
    TextView deviceModelTv;
    @BindView(R.id.add_authorize)
    Button addAuthorize;
    @BindView(R.id.grant_username_tv)
    TextView grantUsernameTv;
    @BindView(R.id.grant_phone_tv)
    TextView grantPhoneTv;
    @BindView(R.id.grant_rel)
    RelativeLayout grantRel;
    private PreferenceStorage storage;
    /**
     * Read from the "grantState" extra, defaulting to false. It decides whether the button removes
     * a grant or opens the add screen.
     */
    private boolean granted;
    /**
     * Stays null when the Intent lacks "grantDevice"; onViewClicked checks for null before using
     * it to add deviceId.
     */
    private GrantDeviceListBean.GrantDeviceListResult.DataBean grantDevice;
    private DoubleButtonDialog confirmDialog;
    /**
     * Only onConfirm acts. Cancelling closes the dialog and leaves the screen as it is.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener dialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            removeGrant();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Fills the screen from the launching Intent. The
     * dialog and the storage are created before the early returns, so both exist even when the
     * extras are missing.
     */
    private void initViews() {
        confirmDialog = new DoubleButtonDialog(this, dialogListener);
        storage = new PreferenceStorage(this);
        Intent intent = getIntent();
        if (intent == null)
            return;
        // A missing extra reads as false, so the screen then shows the not-authorized title and
        // the add label.
        granted = intent.getBooleanExtra("grantState", false);
        titleTv.setText(granted ? getResources().getString(R.string.have_authorize) : getResources().getString(R.string.not_authorize));
        addAuthorize.setText(granted ? getResources().getString(R.string.remove_authorize) : getResources().getString(R.string.add_authorize));
        // The Serializable extra is cast to the device record type, so a different type under this
        // key would throw ClassCastException.
        grantDevice = (GrantDeviceListBean.GrantDeviceListResult.DataBean) intent.getSerializableExtra("grantDevice");
        if (grantDevice == null)
            return;
        deviceNameTv.setText(grantDevice.getRemark());
        deviceModelTv.setText(getResources().getString(R.string.device_model_text) + grantDevice.getProMode());
        // The image URL appends the token and the product image id as query parameters. For
        // example, token T and id 5 give baseUrl + "/file/read?token=T&id=5". device_01 is shown
        // while loading and again if loading fails.
        Glide.with(this)
                .load(Config.baseUrl + "/file/read?token=" + storage.getToken() + "&id=" + grantDevice.getProduct().getImgStr())
                .centerCrop().crossFade().placeholder(R.drawable.device_01).error(R.drawable.device_01)
                .into(deviceIv);
        // The grantee panel is made INVISIBLE rather than GONE, so the layout keeps its space in
        // both modes.
        if (granted) {
            grantRel.setVisibility(View.VISIBLE);
            grantUsernameTv.setText(grantDevice.getBeGrantUserName());
            grantPhoneTv.setText(grantDevice.getBeGrantUserPhone());
        } else {
            grantRel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @brief These granting devices can be removed and requested to backstage interface after clicking "Remove authorization".
     */
    private void removeGrant() {
        // Sends the removal for grantDevice's id with the stored token and shows a progress
        // indicator while the request runs.
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .removeGrant(storage.getToken(), grantDevice.getId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                           @Override
                           public void accept(CommonResult result) {
                               dismissProgress();
                               // Only a non-null result with code "000" counts as success. Any
                               // other result just hides the progress and the screen stays open.
                               if (result != null && "000".equals(result.code)) {
                                   // RESULT_OK tells the launching screen that the grant changed.
                                   setResult(RESULT_OK);
                                   finish();
                               }
                           }
                       },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                dismissProgress();
                                // Errors also hide the progress first, then go to
                                // ExceptionHandler.
                                ExceptionHandler.handle(e);
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                            }
                        }
                        , new Consumer<Disposable>() {
                            // This fourth consumer receives the subscription's Disposable and adds
                            // it to disposables, creating that collection here if it is still
                            // null.
                            @Override
                            public void accept(Disposable disposable) {
                                if (disposables == null)
                                    disposables = new CompositeDisposable();
                                disposables.add(disposable);
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call below. A successful add therefore
        // closes this screen with RESULT_OK, just as a removal does.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_detail);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.back_iv, R.id.add_authorize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_authorize:
                // In authorized mode the button only opens the confirmation dialog, and removal
                // happens in the dialog's onConfirm.
                if (granted) {
                    confirmDialog.showDialog(getResources().getString(R.string.remove_grant_reminder), getResources().getString(R.string.confirm_text));
                } else {
                    Intent intent = new Intent(this, AddAuthorizeActivity.class);
                    // deviceId is added only when a device record arrived, so without one the add
                    // screen starts with no id.
                    if (grantDevice != null)
                        intent.putExtra("deviceId", grantDevice.getId());
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }
}
