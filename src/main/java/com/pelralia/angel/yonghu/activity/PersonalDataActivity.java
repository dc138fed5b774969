/*
 * Shows the signed-in user's profile and lets the user edit it, then sends the whole profile back
 * in one save request. The profile arrives as the "userData" intent extra and fills the views and
 * the working fields; the pickers and dialogs write into those fields, and saveProfile reads them.
 * The address list is parsed from an assets JSON file on a worker thread, and a new avatar is
 * re-encoded on a worker thread; both report back through the main-thread handler by message
 * codes. The region picker can only open after message 2 has set addressLoaded, and the industry
 * picker only after loadIndustries has filled industryList. WeChat binding state is refreshed on
 * every resume, and unbinding can end the session and return to LoginActivity.
 */
package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.AddressBean;
import com.pelralia.angel.yonghu.bean.BindListBean;
import com.pelralia.angel.yonghu.bean.EnableListBean;
import com.pelralia.angel.yonghu.bean.UnBindBean;
import com.pelralia.angel.yonghu.bean.UpdataBean;
import com.pelralia.angel.yonghu.bean.UploadImgBean;
import com.pelralia.angel.yonghu.bean.UserDataBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.dialog.ChooseGenderDialog;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.dialog.ReplacePortraitDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.FileStorage;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.BitmapUtil;
import com.pelralia.angel.yonghu.utils.GetJsonDataUtil;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.pelralia.angel.yonghu.utils.PictureActionUtil;
import com.pelralia.angel.yonghu.utils.StreamUtil;
import com.pelralia.angel.yonghu.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head_tv)
    TextView headTv;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.head_rel)
    RelativeLayout headRel;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.mail_et)
    EditText mailEt;
    @BindView(R.id.user_name_rel)
    RelativeLayout userNameRel;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.gender_rel)
    RelativeLayout genderRel;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_rel)
    RelativeLayout birthdayRel;
    @BindView(R.id.region_tv)
    TextView regionTv;
    @BindView(R.id.region_rel)
    RelativeLayout regionRel;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.mobile_number_tv)
    TextView mobileNumberTv;
    @BindView(R.id.mobile_rel)
    RelativeLayout mobileRel;
    @BindView(R.id.registration_tv)
    TextView registrationTv;
    @BindView(R.id.registration_time_tv)
    TextView registrationTimeTv;
    @BindView(R.id.registration_rel)
    RelativeLayout registrationRel;
    @BindView(R.id.tencent_tv)
    TextView tencentTv;
    @BindView(R.id.tencent_et)
    EditText tencentEt;
    @BindView(R.id.tencent_rel)
    RelativeLayout tencentRel;
    @BindView(R.id.mail_tv)
    TextView mailTv;
    @BindView(R.id.mail_rel)
    RelativeLayout mailRel;
    @BindView(R.id.address_road_tv)
    TextView addressRoadTv;
    @BindView(R.id.address_road_et)
    EditText addressRoadEt;
    @BindView(R.id.address_region_tv)
    TextView addressRegionTv;
    @BindView(R.id.address_region_et)
    EditText addressRegionEt;
    @BindView(R.id.address_floor_tv)
    TextView addressFloorTv;
    @BindView(R.id.address_floor_et)
    EditText addressFloorEt;
    @BindView(R.id.address_chamber_tv)
    TextView addressChamberTv;
    @BindView(R.id.address_chamber_et)
    EditText addressChamberEt;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.option_tv)
    TextView optionTv;

    @BindView(R.id.head_arrow_iv)
    ImageView headArrowIv;

    @BindView(R.id.gender_arrow_iv)
    ImageView genderArrowIv;
    @BindView(R.id.birthday_arrow_iv)
    ImageView birthdayArrowIv;
    @BindView(R.id.region_arrow_iv)
    ImageView regionArrowIv;
    @BindView(R.id.wechart_tv)
    TextView wechartTv;
    @BindView(R.id.wechart_arrow_iv)
    ImageView wechartArrowIv;
    @BindView(R.id.wechart_rel)
    RelativeLayout wechartRel;
    @BindView(R.id.business_tv)
    TextView businessTv;
    @BindView(R.id.business_arrow_iv)
    ImageView businessArrowIv;
    @BindView(R.id.business_rel)
    RelativeLayout businessRel;

    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;

    @BindView(R.id.personal_lin)
    LinearLayout personalLin;

    /**
     * Rebuilt from scratch on every showRegionPicker call, so selection state does not persist
     * between openings.
     */
    private OptionsPickerView regionPicker;

    //当前省市区名称
    private String provinceName, cityName, regionName;
    //当前省市区
    private String selectedRegionText;
    //当前省市区id
    private String provinceId, cityId, regionId;
    //地址列表
    private ArrayList<AddressBean.AddressResult> addressResults;
    /**
     * Set to the same list instance as addressResults in loadAddressData; index p here matches
     * index p of cityNames and regionNames, which the picker relies on.
     */
    private ArrayList<AddressBean.AddressResult> addressList;
    /**
     * For each province, in addressResults order, the list of its city names; forms the picker's
     * second column.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * regionNames.get(p).get(c) holds the region names of city c in province p; a city without
     * regions holds a single "" so the third column always has at least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> regionNames = new ArrayList<>();

    /**
     * Becomes true only when handler message 2 arrives after loadAddressData has built all three
     * lists; onViewClicked refuses to open the region picker until then.
     */
    private boolean addressLoaded = false;

    /**
     * Created in initViews after the userData check, so it stays null when the extra is missing;
     * click handlers guard on userData before using it.
     */
    private ReplacePortraitDialog replacePortraitDialog;
    private RxPermissions rxPermissions;
    /**
     * Target file for the processed avatar; a worker thread in onActivityResult reassigns it, and
     * handler message 0x8111 and uploadPortrait then read it on the main thread.
     */
    private File portraitFile;
    /**
     * A random UUID plus ".png", giving each captured or picked photo its own file in the icon
     * directory.
     */
    private String photoFileName;


    private ChooseGenderDialog chooseGenderDialog;
    private DoubleButtonDialog unbindDialog;

    /**
     * Working values sent by saveProfile; userName is updated when the name field loses focus,
     * birthday by the date picker, and industryName/industryId by the industry picker.
     */
    private String userName, birthday, address, residentialQuarters, building, room, industryName,
            industryId;


    /**
     * Stays null until loadIndustries succeeds; the industry row checks industryList before
     * calling show.
     */
    private OptionsPickerView businessPicker;
    /**
     * Null when the intent carries no "userData" extra, in which case most rows ignore clicks.
     */
    private UserDataBean.UserDataResult userData;

    //微信api
    private IWXAPI wxApi;
    //判断微信是否绑定
    private boolean wechatBound;

    /**
     * WeChat app id passed both to WXAPIFactory/registerApp and to the binding list request.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created only once, by handler message 1; the null check keeps a repeated message from
     * starting a second address load.
     */
    private Thread loadThread;
    private PreferenceStorage preferenceStorage;
    /**
     * Session token read once in initViews; onResume puts it into the avatar URL.
     */
    private String token;
    /**
     * Image id from the loaded profile, used to build the avatar read URL in onResume.
     */
    private String imgUrl;
    private List<EnableListBean.EnableListResult> industryList;
    /**
     * Image reference sent on save; it starts as the profile's image id and is replaced by the
     * small image value after a successful upload.
     */
    private String headImageUrl;


    /**
     * Copies the profile into views and fields, then sets up dialogs, pickers, loaders and the
     * name field's listeners; a missing "userData" extra returns before any of that setup.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.personal_data));
        optionTv.setText(getResources().getString(R.string.save_text));

        preferenceStorage = new PreferenceStorage(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The profile is passed as a Serializable extra by the caller that opens this screen.
            userData = (UserDataBean.UserDataResult) intent.getSerializableExtra("userData");
            // Returning here skips creating the dialogs, the birthday picker and the loaders, so
            // every later use of them must be guarded by a userData check.
            if (userData == null) return;

            userName = userData.getName();
            // The current name is shown as a grey hint with empty text; the focus listener below
            // swaps it into real text only while the field is being edited.
            userNameEt.setHint(userData.getName());
            userNameEt.setHintTextColor(getResources().getColor(R.color.color_ABB6CC));
            // "M" maps to the male label and "F" to the female label; any other non-empty code
            // leaves the label empty, which saveProfile then rejects as a missing gender.
            if (!TextUtils.isEmpty(userData.getSex())) {

                String gender = "";
                if ("M".equals(userData.getSex())) {
                    gender = getResources().getString(R.string.gender_male);
                } else if ("F".equals(userData.getSex())) {
                    gender = getResources().getString(R.string.gender_female);
                }
                genderTv.setText(gender);
            }


            provinceName = userData.getAddrProvinceName();
            cityName = userData.getAddrCityName();
            regionName = userData.getAddrRegionName();
            // Names are joined without separators, matching the text the region picker builds on
            // confirm.
            regionTv.setText(provinceName + cityName + regionName);

            mobileNumberTv.setText(userData.getPhone());
            registrationTimeTv.setText(userData.getCreateTime());
            tencentEt.setText(userData.getQqNo());
            mailEt.setText(userData.getEmail());
            // Keeping the loaded ids means a save without opening the region picker resends the
            // original region.
            provinceId = userData.getAddrProvinceId();
            cityId = userData.getAddrCityId();
            regionId = userData.getAddrRegionId();
            // Shown as received; once the date picker is used, the label switches to dotted form
            // and this field to yyyy-MM-dd.
            birthday = userData.getBirthDay();
            birthdayTv.setText(birthday);

            token = preferenceStorage.getToken();
            imgUrl = userData.getImg();
            headImageUrl = imgUrl;

            address = userData.getAddress();
            residentialQuarters = userData.getResidentialQuarters();
            building = userData.getBuilding();
            room = userData.getRoom();
            industryId = userData.getIndustryId();
            industryName = userData.getIndustryName();

            // These four fields and the QQ and mail fields are read straight from the views at
            // save time, so no working copy is kept for them.
            addressRoadEt.setText(address);
            addressRegionEt.setText(residentialQuarters);
            addressFloorEt.setText(building);
            addressChamberEt.setText(room);
            businessTv.setText(industryName);
        }

        // Each dialog reports back through a listener field defined further down in this class.
        replacePortraitDialog = new ReplacePortraitDialog(this, portraitListener);
        chooseGenderDialog = new ChooseGenderDialog(this, genderListener);
        unbindDialog = new DoubleButtonDialog(this, unbindListener);

        // Message 1 makes the handler start the address loading thread.
        handler.sendEmptyMessage(1);
        initBirthdayPicker();
        // Also called from onResume, so the binding label is refreshed on entry and again on every
        // return to the screen.
        loadWechatBinding();

        // Makes the name field focusable and focused on touch; returning false lets the EditText
        // still handle the touch itself.
        userNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userNameEt.setFocusable(true);
                userNameEt.setFocusableInTouchMode(true);
                userNameEt.requestFocus();
                return false;
            }
        });
        // On gaining focus, the stored name becomes editable text with the cursor at its end; on
        // losing focus, the text is saved to userName and shown again as a grey hint with the text
        // cleared, or the default hint appears if nothing was typed.
        userNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    userNameEt.setText(userName);
                    userNameEt.setSelection(userName.length());
                    userNameEt.setHint(getResources().getString(R.string.hint_user_name));
                    userNameEt.setHintTextColor(getResources().getColor(R.color.color_484C60));
                } else {
                    userName = userNameEt.getText().toString();
                    if (userName.length() != 0) {
                        userNameEt.setText("");
                        userNameEt.setHint(userName);
                        userNameEt.setHintTextColor(getResources().getColor(R.color.color_ABB6CC));

                    } else {
                        userNameEt.setText("");
                        userNameEt.setHint(getResources().getString(R.string.hint_user_name));
                    }
                }
            }
        });
        // Only afterTextChanged acts: when the text becomes empty, the default hint is shown in
        // the darker colour.
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
              if (editable.length() == 0){
                  userNameEt.setHint(getResources().getString(R.string.hint_user_name));
                  userNameEt.setHintTextColor(getResources().getColor(R.color.color_484C60));
              }

            }
        });
        // Starts the industry request last, after the views and listeners are in place.
        loadIndustries();
    }

    /***
     * 获取行业列表
     */
    private void loadIndustries() {

        // Requests the enabled industries with the stored token; the progress view shows on
        // subscribe. On code "000" the list is kept and the industry picker is built; any other
        // code shows the server message, and errors go to ExceptionHandler.
        RetrofitApi.getInstance().createService(ApiService.class)
                .listEnableIndustries(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EnableListBean>() {
                    @Override
                    public void accept(EnableListBean enableListBean) throws Exception {
                        dismissProgress();
                        if (enableListBean != null) {
                            if ("000".equals(enableListBean.code)) {
                                industryList = enableListBean.data;
                                initIndustryPicker();
                            } else {
                                Toast.makeText(PersonalDataActivity.this, enableListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposables container is created lazily here, so each request's
                        // subscription is added whether or not another request created it first.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /*** 初始化行业选择器*/
    private void initIndustryPicker() {

        //条件选择器
        businessPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Only the first column index is used, because the picker is filled with a single
            // list; it selects the industry whose id and name are stored for saving.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                PersonalDataActivity.this.industryId = industryList.get(options1).getId();
                PersonalDataActivity.this.industryName = industryList.get(options1).getName();
                businessTv.setText(industryName);

            }
        })
                .setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: confirm calls returnData,
                        // which fires onOptionsSelect with the current selection, and then
                        // dismisses; cancel only dismisses, so nothing changes.
                        final TextView confirm = (TextView) v.findViewById(R.id.confirm_tv);
                        TextView cancel = (TextView) v.findViewById(R.id.cancel_tv);
                        confirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                businessPicker.returnData();
                                businessPicker.dismiss();

                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                businessPicker.dismiss();
                            }
                        });
                    }
                }).setSubmitColor(getResources().getColor(R.color.color_ABB6CC)).setCancelColor(getResources().getColor(R.color.color_5D677A)).setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A)).build();

        // Filled with the loaded industries as one column; it must run after build(), which is why
        // this method is only called from the industry request's success path.
        businessPicker.setPicker(industryList);


    }

    //微信登录
    private void loginWechat() {
        // Records the WeChat binding flag in preferences before checking whether WeChat is
        // installed.
        preferenceStorage.setWechatBinding(true);
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, getResources().getString(R.string.wechat_reminder), Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for user-info authorization; the state string is sent with the request and
        // returned in WeChat's response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        wxApi.sendReq(req);
    }

    /**
     * Confirming the unbind dialog runs unbindWechat; cancelling does nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener unbindListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            unbindWechat();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 接口  微信解绑
     */

    private void unbindWechat() {
        // Unbinds the WeChat account using the token and the bind id that loadWechatBinding
        // stored. On code "000" the label and wechatBound are cleared; if the current session came
        // from a WeChat login, the stored credentials are wiped and the user is sent to
        // LoginActivity.
        RetrofitApi.getInstance().createService(ApiService.class).unbindWeixinAccount(preferenceStorage.getToken(), preferenceStorage.getBindId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnBindBean>() {
                    @Override
                    public void accept(UnBindBean bindListBean) throws Exception {
                        dismissProgress();
                        if (bindListBean != null) {
                            if ("000".equals(bindListBean.code)) {
                                Toast.makeText(PersonalDataActivity.this, bindListBean.msg, Toast.LENGTH_SHORT).show();
                                wechartTv.setText("");
                                wechatBound = false;
                                if (preferenceStorage.isWechatLogin()) {

                                    // Runs before the preference resets below because it reads the
                                    // user id and token that those lines clear.
                                    PushManager.getInstance().unBindAlias(PersonalDataActivity.this, preferenceStorage.getUserId(), true, preferenceStorage.getToken());
                                    preferenceStorage.setToken("");
                                    preferenceStorage.setBindId("");
                                    preferenceStorage.setPassword("");
                                    preferenceStorage.setWechatLogin(false);
                                    preferenceStorage.setUserId("");

                                    Intent intent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    // RESULT_OK tells the screen that started this one that the
                                    // session ended.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                Toast.makeText(PersonalDataActivity.this, bindListBean.msg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            return;
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * The album choice opens the gallery directly; the camera choice first goes through the camera
     * permission check.
     */
    private ReplacePortraitDialog.ReplacePortraitDialogListener portraitListener = new ReplacePortraitDialog.ReplacePortraitDialogListener() {
        @Override
        public void onAlbumSelected() {
            pickPhotoFromGallery();
        }

        @Override
        public void onCameraSelected() {
            requestCameraPermission();
        }
    };

    /**
     * Both choices only change the label text; saveProfile later turns that text back into "M" or
     * "F".
     */
    private ChooseGenderDialog.ChooseGenderDialogListener genderListener = new ChooseGenderDialog.ChooseGenderDialogListener() {
        @Override
        public void onMaleSelected() {
            genderTv.setText(getResources().getString(R.string.gender_male));
        }

        @Override
        public void onFemaleSelected() {
            genderTv.setText(getResources().getString(R.string.gender_female));

        }
    };

    /***
     *  修改个人资料
     */

    private void saveProfile() {
        // Gender is recovered by comparing the label against the same string resources used to
        // display it; for example, a label equal to gender_female becomes "F", and an empty label
        // stops the save.
        String sex = getResources().getString(R.string.gender_male);
        String female = getResources().getString(R.string.gender_female);
        String gender = genderTv.getText().toString();
        String genderTemp = "";
        if (sex.equals(gender)) {
            genderTemp = "M";
        } else if (female.equals(gender)) {
            genderTemp = "F";
        }

        // Checks run in order: name, then gender, then birthday; the first empty one shows its
        // toast and stops the save.
        if ("".equals(userName)) {
            ToastUtil.showShort(this, getResources().getString(R.string.toast_name));
            return;
        }
        if ("".equals(genderTemp)) {
            ToastUtil.showShort(this, getResources().getString(R.string.toast_sex));
            return;
        }
        if ("".equals(birthday)) {
            ToastUtil.showShort(this, getResources().getString(R.string.toast_birth));
            return;
        }

        // Sends every field in one update: name, gender code, birthday, region ids, industry id
        // and image reference come from the working fields, while the address, QQ and mail values
        // are read from their EditTexts now. Code "000" closes the screen; any other code shows
        // the server message and keeps the screen open for another try.
        RetrofitApi.getInstance().createService(ApiService.class)
                .updatePersonalData(preferenceStorage.getToken(), headImageUrl, userName, genderTemp, birthday, provinceId, cityId, regionId, addressRoadEt.getText().toString(), tencentEt.getText().toString(), mailEt.getText().toString(), industryId, addressRegionEt.getText().toString(), addressFloorEt.getText().toString(), addressChamberEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdataBean>() {
                    @Override
                    public void accept(UpdataBean updataBean) throws Exception {
                        dismissProgress();
                        if (updataBean != null) {
                            if ("000".equals(updataBean.code)) {
                                finish();
                            }else{
                                Toast.makeText(PersonalDataActivity.this, updataBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });

    }


    /**
     * 修改用户头像
     */
    private void uploadPortrait() {
        // Compresses the saved portrait with quality 60, using the same path as input and output,
        // and sends the resulting file as a multipart part named "file".
        String filePath = PictureActionUtil.compressImage(portraitFile.getPath(), portraitFile.getPath(), 60);
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // On code "000" only headImageUrl changes; the new image becomes part of the profile only
        // when the user later saves.
        RetrofitApi.getInstance().createService(ApiService.class).uploadImage(preferenceStorage.getToken(), "用户头像", part, true)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadImgBean>() {
                    @Override
                    public void accept(UploadImgBean uploadImgBean) throws Exception {
                        dismissProgress();
                        if (uploadImgBean != null) {
                            if ("000".equals(uploadImgBean.code)) {
                                headImageUrl = uploadImgBean.data.getSmall();
                            } else {
                                Toast.makeText(PersonalDataActivity.this, uploadImgBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });

    }

    /**
     * Lists the WeChat bindings for APP_ID. Each entry is compared with the stored user id: a
     * match stores that entry's id as the bind id and shows the bound label; a non-matching entry
     * clears the label and wechatBound. An empty list leaves both unchanged.
     */
    private void loadWechatBinding() {

        RetrofitApi.getInstance().createService(ApiService.class)
                .listWeixinBindings(preferenceStorage.getToken(), APP_ID)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindListBean>() {
                    @Override
                    public void accept(BindListBean bindListBean) throws Exception {
                        dismissProgress();
                        if (bindListBean != null) {
                            List<BindListBean.BindListResult> result = bindListBean.data;
                            for (BindListBean.BindListResult listResult : result) {
                                if (preferenceStorage.getUserId().equals(listResult.getUserId())) {
                                    preferenceStorage.setBindId(listResult.getId());
                                    wechartTv.setText(getResources().getString(R.string.have_bind));
                                    wechatBound = true;
                                } else {
                                    wechartTv.setText("");
                                    wechatBound = false;
                                }
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });

    }

    //地址加载与头像保存的结果处理
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Created on the main thread as a field, so handleMessage runs there; worker threads post
        // messages to it instead of touching views themselves.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 starts the address thread once; message 2 marks the address data
                // ready; message 3 marks a parse failure and needs no action here.
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAddressData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    addressLoaded = true;
                    break;
                case 3:
                    break;
                // Sent after a portrait file has been written; the image is shown cropped to a
                // circle and then uploaded.
                case 0x8111:
                    if (portraitFile.exists() && !TextUtils.isEmpty(portraitFile.getAbsolutePath())) {
                        Glide.with(PersonalDataActivity.this).load(portraitFile.getAbsolutePath()).bitmapTransform(new CropCircleTransformation(Glide.get(PersonalDataActivity.this).getBitmapPool())).into(headIv);
                        uploadPortrait();
                    }
                    break;
            }
        }
    };

    /**
     * Display format for the birthday label; for example, 5 January 2000 becomes "2000.01.05".
     */
    private String formatDotDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /**
     * Format sent to the server; the same date becomes "2000-01-05".
     */
    private String formatDashDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
    private TimePickerView birthdayPicker;

    //初始化出生日期选择器
    private void initBirthdayPicker() {
        //系统Calendar的月份是从0-11的,所以调用Calendar的set方法设置时间时,月份的范围也是0-11

        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // The range runs from 1 January 1900 to 31 December of the current year, and the picker
        // starts at the current date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 31);
        //时间选择器 ，自定义布局
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Sets both forms from one selection: the label gets the dotted date and the birthday
            // field the dashed date used by saveProfile.
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayTv.setText(formatDotDate(date));
                birthday = formatDashDate(date);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC)).setCancelColor(getResources().getColor(R.color.color_5D677A)).setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A)).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    // Confirm calls returnData to deliver the selected date to onTimeSelect and
                    // then dismisses; cancel dismisses without changing anything. The builder
                    // shows only year, month and day columns, and the labels are blank.
                    @Override
                    public void customLayout(View v) {
                        final TextView confirm = (TextView) v.findViewById(R.id.confirm_tv);
                        TextView cancel = (TextView) v.findViewById(R.id.cancel_tv);
                        confirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                birthdayPicker.returnData();
                                birthdayPicker.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthdayPicker.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5, -5, -5, -5)
                .isCenterLabel(false).build();

    }

    /**
     * Needs the three lists from loadAddressData, so it is only called once addressLoaded is true;
     * the picker is rebuilt each time and then filled with the province, city and region columns.
     */
    private void showRegionPicker() {
        //初始化地址对话框
        initRegionPicker();

        //三级选择器
        regionPicker.setPicker(addressList, cityNames, regionNames);
        regionPicker.show();

    }

    //初始化地址对话框
    private void initRegionPicker() {

        // The three indexes address the parallel lists; for example, (2, 0, 3) selects
        // addressList[2]'s province, cityNames[2][0] and regionNames[2][0][3]. For a city without
        // regions the region name is "", so the text is just province plus city.
        regionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                //保存所选地址
                selectedRegionText = addressList.get(options1).getAddrProvince() + cityNames.get(options1).get(options2) + regionNames.get(options1).get(options2).get(options3);
                provinceName = addressList.get(options1).getAddrProvince();
                cityName = cityNames.get(options1).get(options2);
                regionName = regionNames.get(options1).get(options2).get(options3);
                //保存所选地址id
                syncRegionIds();

            }
        }).setSubmitColor(getResources().getColor(R.color.color_ABB6CC)).setCancelColor(getResources().getColor(R.color.color_5D677A)).setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A)).setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
            // returnData fires onOptionsSelect, which sets selectedRegionText; that is why the
            // label is updated only after it.
            @Override
            public void customLayout(View v) {
                final TextView confirm = (TextView) v.findViewById(R.id.confirm_tv);
                TextView cancel = (TextView) v.findViewById(R.id.cancel_tv);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        regionPicker.returnData();
                        regionPicker.dismiss();

                        regionTv.setText(
                                selectedRegionText
                        );
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        regionPicker.dismiss();
                    }
                });


            }
        }).setContentTextSize(24).setLineSpacingMultiplier(1.3f).setTextXOffset(-5, -5, -5).isCenterLabel(false).build();
    }

    /**
     * Looks up ids by name, the city only within the selected province and the region only within
     * the selected city. The city and region ids are cleared first, so a city without regions
     * leaves an empty region id.
     */
    private void syncRegionIds() {
        // provinceId is not reset here; it keeps its previous value unless a province name matches
        // below.
        cityId = "";
        regionId = "";
        for (int i = 0; i < addressResults.size(); i++) {
            if (!provinceName.equals(addressResults.get(i).getAddrProvince())) {
                continue;
            }
            provinceId = addressResults.get(i).getAddrProvinceId();
            for (int j = 0; j < addressResults.get(i).citys.size(); j++) {
                if (!cityName.equals(addressResults.get(i).citys.get(j).getAddrCity())) {
                    continue;
                }
                cityId = addressResults.get(i).citys.get(j).getAddrCityId();
                if (addressResults.get(i).citys.get(j).regions == null) {
                    continue;
                }
                for (int k = 0; k < addressResults.get(i).citys.get(j).regions.size(); k++) {
                    // A blank region name from a city without regions matches no entry, so
                    // regionId stays empty.
                    if (regionName.equals(addressResults.get(i).citys.get(j).regions.get(k).getAddrRegion())) {
                        regionId = addressResults.get(i).citys.get(j).regions.get(k).getAddrRegionId();
                    }
                }
            }
        }
    }

    /**
     * 选择本地图片
     */
    private void pickPhotoFromGallery() {
        // Below API 19 a generic image content request is used; from 19 on, the pick action
        // targets external images. Both return with request code 0x01.
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        startActivityForResult(intent, 0x01);
    }

    /**
     * 请求权限
     */
    private void requestCameraPermission() {
        // The RxPermissions instance is created on first use and shared with
        // requestStoragePermission.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // When runtime permissions apply and the camera is denied, the request result decides:
        // granted opens the camera, otherwise a toast asks the user to allow it. In every other
        // case the camera opens at once.
        if (PermissionsUtils.supportsRuntimePermissions()
                && PermissionsUtils.checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            rxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                openCamera();
                            } else {
                                boolean b = permission.shouldShowRequestPermissionRationale;
                                Toast.makeText(PersonalDataActivity.this, getResources().getString(R.string.allow_camera_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            openCamera();
        }
    }

    /**
     * The camera writes to a fixed "capture.png" at the external storage root, and
     * onActivityResult reads that same path back for request code 0x02.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File capture = new File(Environment.getExternalStorageDirectory(), "capture.png");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a FileProvider content URI is used and the camera gets read permission
            // on it; the authority string must match the app's declared provider. Older versions
            // pass a plain file URI.
            uri = FileProvider.getUriForFile(this, "com.pelralia.angel.yonghu.provider", capture);
        } else {
            uri = Uri.fromFile(capture);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 0x02);

    }


    //加载地址
    private void loadAddressData() {
        // Runs on loadThread, not the main thread. It reads address.json from assets, builds the
        // parallel city and region lists, and posts message 2 so the flag changes on the main
        // thread.
        String data = new GetJsonDataUtil().readAssetText(this, "address.json");
        addressResults = parseAddressJson(data);
        // Both names refer to one list; syncRegionIds searches addressResults while the picker
        // reads addressList.
        addressList = addressResults;

        for (int i = 0; i < addressResults.size(); i++) {//遍历省
            ArrayList<String> CityList = new ArrayList<>();//该省全部地级市列表
            ArrayList<ArrayList<String>> PCA_Area = new ArrayList<>();

            for (int c = 0; c < addressResults.get(i).citys.size(); c++) {//遍历地级市
                String CityName = addressResults.get(i).citys.get(c).getAddrCity();
                CityList.add(CityName);//添加某地级市

                ArrayList<String> regions = new ArrayList<>();
                //该地级市的区列表
                if (addressResults.get(i).citys.get(c).regions == null || addressResults.get(i).citys.get(c).regions.size() == 0) {
                    // A single blank entry keeps the region column aligned with its city; for
                    // example, a city with null or empty regions gets [""].
                    regions.add("");
                } else {
                    for (int r = 0; r < addressResults.get(i).citys.get(c).regions.size(); r++) {

                        String regionName = addressResults.get(i).citys.get(c).regions.get(r).getAddrRegion();
                        regions.add(regionName);
                    }
                }
                PCA_Area.add(regions);//该地级市区的列表
            }

            cityNames.add(CityList);
            regionNames.add(PCA_Area);

        }

        // The region picker reads the lists only after this message has set addressLoaded, since
        // the lists are filled on this worker thread.
        handler.sendEmptyMessage(2);
    }

    /**
     * Parses a top-level JSON array and converts each object to an AddressResult with Gson. On any
     * exception it posts message 3 and returns the entries parsed so far, which may be none.
     */
    public ArrayList<AddressBean.AddressResult> parseAddressJson(String json) {
        ArrayList<AddressBean.AddressResult> results = new ArrayList<>();

        try {
            JSONArray dataArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                AddressBean.AddressResult data = gson.fromJson(dataArray.optJSONObject(i).toString(), AddressBean.AddressResult.class);
                results.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return results;
    }

    /**
     * 申请写的权限
     */
    private void requestStoragePermission() {
        // Asks for write access only when it is denied; a grant needs no further step, and a
        // refusal shows a long toast. The caller opens the portrait dialog without waiting for
        // this result.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        if (PermissionsUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {

                            } else {
                                boolean b = permission.shouldShowRequestPermissionRationale;
                                ToastUtil.showLong(PersonalDataActivity.this, getResources().getString(R.string.allow_storage_permission));
                            }
                        }
                    });
        }
    }

    //注册微信
    private void registerWechat() {
        // The false argument turns off WeChat's signature check; registration must happen before
        // loginWechat sends its request.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        wxApi.registerApp(APP_ID);
    }


    /**
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When an EditText has focus and the touch falls outside its on-screen rectangle, focus is
        // cleared and the keyboard hidden. For the name field, clearing focus runs its focus
        // listener, which stores the typed name. The event is always passed on.
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                view.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0x02) {

            // Camera result: on a worker thread, when external storage is mounted and capture.png
            // exists, the photo is decoded with sampling, written as JPEG at quality 100 into a
            // new UUID-named file in the icon directory, and message 0x8111 is posted.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    File iconDir = new FileStorage().getIconDir();
                    photoFileName = UUID.randomUUID().toString() + ".png";
                    portraitFile = new File(iconDir, photoFileName);

                    File capture = new File(Environment.getExternalStorageDirectory(), "capture.png");
                    if (!capture.exists()) {
                        return;
                    }
                    String portraitTemp = capture.getAbsolutePath();
                    Bitmap smallBitmap = BitmapUtil.decodeSampledBitmap(portraitTemp);
                    // The new UUID name means the file normally does not exist yet, so the write
                    // goes ahead.
                    if (!portraitFile.exists()) {
                        FileOutputStream fos = null;

                        try {
                            fos = new FileOutputStream(portraitFile);
                            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            smallBitmap.recycle();
                            handler.sendEmptyMessage(0x8111);
                        } catch (FileNotFoundException e) {
                            // A file that could not be opened is deleted so a partial portrait
                            // file is not left behind, and message 0x8222 is posted instead.
                            if (portraitFile.exists()) {
                                portraitFile.delete();
                            }
                            handler.sendEmptyMessage(0x8222);
                        } finally {
                            StreamUtil.closeQuietly(fos);
                        }
                    }
                }
            }).start();

        } else if (requestCode == 0x01 && data != null) {
            // Gallery result: the returned URI is turned into a file path through
            // PictureActionUtil and rebuilt as a file URI before decoding.
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String photoPath = PictureActionUtil.getPathFromUri(this, uri);
            Uri photoUri = Uri.fromFile(new File(photoPath));


            // Same steps as the camera branch, except the bitmap is decoded at full size from the
            // content resolver; any exception is printed and no message is sent.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    File iconDir = new FileStorage().getIconDir();
                    photoFileName = UUID.randomUUID().toString() + ".png";
                    portraitFile = new File(iconDir, photoFileName);
                    try {
                        ContentResolver resolver = getContentResolver();
                        Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(photoUri));

                        if (!portraitFile.exists()) {
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(portraitFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                bitmap.recycle();
                                handler.sendEmptyMessage(0x8111);
                            } catch (FileNotFoundException e) {
                                if (portraitFile.exists()) {
                                    portraitFile.delete();
                                }
                                handler.sendEmptyMessage(0x8222);
                            } finally {
                                StreamUtil.closeQuietly(fos);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews fills them, and registerWechat runs
        // last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        initViews();
        registerWechat();

    }


    @Override
    protected void onDestroy() {
        // Drops messages still queued, so handler work posted before destroy does not reach the
        // destroyed screen.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the avatar from the server's file read URL built from the token and image id,
        // cropped to a circle, with edit_head shown while loading and on error.
        Glide.with(PersonalDataActivity.this)
                .load(Config.baseUrl + "/file/read?token=" + token + "&id=" + imgUrl)
                .placeholder(R.drawable.edit_head)
                .error(R.drawable.edit_head)
                .bitmapTransform(new CropCircleTransformation(Glide.get(PersonalDataActivity.this).getBitmapPool()))
                .into(headIv);
        // Refreshing on every resume picks up binding changes made outside this screen, such as
        // after returning from WeChat.
        loadWechatBinding();
    }

    /**
     * Clicks on the icon, label or row of a section are handled the same way. Every section except
     * back and industry needs userData; the region row also needs addressLoaded, and the industry
     * row needs industryList.
     */
    @OnClick({R.id.head_arrow_iv, R.id.gender_arrow_iv, R.id.gender_tv, R.id.gender_rel, R.id.birthday_arrow_iv, R.id.birthday_tv, R.id.birthday_rel,
            R.id.region_arrow_iv, R.id.region_tv, R.id.region_rel, R.id.wechart_tv, R.id.wechart_rel, R.id.wechart_arrow_iv,  R.id.head_iv,
            R.id.head_rel, R.id.back_iv, R.id.option_tv , R.id.business_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.head_arrow_iv:
            case R.id.head_iv:
            case R.id.head_rel:
                if (userData == null) return;
                // The storage request runs alongside the portrait dialog rather than before it.
                requestStoragePermission();
                replacePortraitDialog.showDialog();
                break;
            case R.id.gender_arrow_iv:
            case R.id.gender_rel:
            case R.id.gender_tv:
                if (userData == null) return;
                chooseGenderDialog.showDialog();
                break;
            case R.id.birthday_arrow_iv:
            case R.id.birthday_rel:
            case R.id.birthday_tv:
                if (userData == null) return;
                birthdayPicker.show();
                break;
            case R.id.region_tv:
            case R.id.region_arrow_iv:
            case R.id.region_rel:
                if (userData == null) return;
                if (addressLoaded) {
                    showRegionPicker();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.read_address_reminder), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wechart_tv:
            case R.id.wechart_arrow_iv:
            case R.id.wechart_rel:
                if (userData == null) return;
                // A bound account opens the unbind confirmation; otherwise the WeChat
                // authorization request starts.
                if (wechatBound) {
                    unbindDialog.showDialog(getResources().getString(R.string.unbind_reminder), getResources().getString(R.string.confirm_text));
                } else {
                    loginWechat();
                }
                break;

            case R.id.business_rel:
                if (industryList == null) return;
                businessPicker.show();
                break;
            case R.id.back_iv:
                // Leaves without saving, so any unsaved edits are discarded.
                finish();
                break;
            case R.id.option_tv:
                if (userData == null) return;
                saveProfile();
                break;
        }
    }
}
