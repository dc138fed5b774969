/*
 * Lets the user set an area and a detailed address, then sends both, with the stored token, to the
 * edit-address service. On start a background thread parses a bundled province, city and district
 * JSON file into provinceList and two parallel name lists. Meanwhile, after the location
 * permission is granted, a one-shot location fix fills the province, city and district names and
 * shows them. The user can instead pick the area from a three-level picker, and a separate screen
 * returns road, region, floor and chamber. Confirm maps the names to ids by scanning provinceList,
 * which needs the parse to have finished, and then submits.
 */
package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.AddressBean;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.GetJsonDataUtil;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.pelralia.angel.yonghu.utils.T;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * @desc 补充地址信息编辑页
 */
public class AddressCompleteActivity extends BaseActivity {

    /**
     * Filled by AddressCompleteActivity_ViewBinding when onCreate calls ButterKnife.bind; the
     * views with click handlers forward their clicks to onViewClicked.
     */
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
    @BindView(R.id.text_area)
    TextView textArea;
    @BindView(R.id.area_iv)
    ImageView areaIv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_rel)
    RelativeLayout areaRel;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.confirm_bt)
    Button confirmBt;

    private PreferenceStorage preferenceStorage;
    private RxPermissions rxPermissions;

    private AMapLocationListener locationListener;
    private OptionsPickerView areaPickerView;
    /**
     * The whole parsed area tree, filled on the loader thread; resolveAddressIds and the picker
     * listener scan it to turn names into ids.
     */
    private ArrayList<AddressBean.AddressResult> provinceList;//省的集合
    /**
     * loadAddressData assigns it the same list reference as provinceList, so both fields name one
     * list; the picker uses it for its first column.
     */
    private ArrayList<AddressBean.AddressResult> provinceListCopy;//省的集合
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created on the first message 1 only; the null check stops a repeated message from starting a
     * second parse.
     */
    private Thread locationThread;//加载地址的异步线程
    /**
     * Set on the main thread by message 2, which the loader sends after filling every list; the
     * picker and the id lookup check it before reading the lists.
     */
    private boolean addressDataLoaded = false;//加载省市区数据完成

    /**
     * cityNames.get(p) holds the city names of province p in provinceList order, so a picker index
     * points at the same entry in provinceList.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//城市的集合
    /**
     * regionNames.get(p).get(c) holds the region names of city c; a city with no regions gets one
     * empty string, so the third column always has an entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> regionNames = new ArrayList<>();//区的集合
    /**
     * province, city and district come from the location fix or the picker, and the three ids are
     * derived from them; road, region, floor and chamber come from the detail screen; password
     * comes from the launching intent and is saved only after a successful submit.
     */
    private String fullAddress, road, region, floor, chamber, province, city, district, provinceId, cityId, regionId, areaText, password;


    /**
     * Created during activity construction, so it handles messages on the main thread; the loader
     * thread and the location callback post codes here instead of setting the flag or views
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1:
                    if (locationThread == null) {
                        //子线程读取省、市、区
                        locationThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAddressData();
                            }
                        });
                        locationThread.start();
                    }
                    break;
                case 2:
                    addressDataLoaded = true;
                    break;
                case 3:
                    break;
                // Code sent by the location listener once areaText is non-empty; it shows the
                // located area and enables the confirm button.
                case 4369:
                    areaTv.setText(areaText);
                    confirmBt.setEnabled(true);
                    break;
            }
        }
    };


    //初始化标题和参数，开始加载地址数据并定位
    private void initViews() {

        titleTv.setText(getResources().getString(R.string.title_address));
        Intent intent = getIntent();
        // With no intent the password is an empty string; with an intent that lacks the extra it
        // is null.
        password = intent != null ? intent.getStringExtra("password") : "";
        preferenceStorage = new PreferenceStorage(this);
        // Only queues the parse start; it runs after onCreate returns, while the permission
        // request is in progress.
        handler.sendEmptyMessage(1);
        requestLocationPermission();
        // The detail parts start as empty strings rather than null, so the submit call and the
        // detail screen get empty values if the user never opens that screen.
        road = "";
        region = "";
        floor = "";
        chamber = "";
    }


    /**
     * A progress dialog shows from subscription until a result or an error arrives. Only code
     * "000" counts as success: it saves the password, opens MainActivity and finishes with
     * RESULT_OK. Any other code shows the server's message, and a null body only hides the
     * progress dialog.
     */
    private void submitAddress() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .editAddress(preferenceStorage.getToken(), provinceId, cityId, regionId, region, floor, chamber, road)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        dismissProgress();
                        if (commonBean != null) {
                            if ("000".equals(commonBean.code)) {
                                preferenceStorage.setPassword(password);
                                Toast.makeText(AddressCompleteActivity.this, getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(AddressCompleteActivity.this, MainActivity.class));
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(AddressCompleteActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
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
                    // Adds the subscription to the inherited disposables container, creating it
                    // here if it is still null.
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
     * Asks for both location permissions only when the platform has runtime permissions and at
     * least one is denied; otherwise location starts at once. requestEach emits one Permission per
     * name, so the consumer below runs once for each of the two.
     */
    private void requestLocationPermission() {

        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        if (PermissionsUtils.supportsRuntimePermissions() && (PermissionsUtils.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                || PermissionsUtils.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)) {
            rxPermissions
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                //用户已经同意该权限
                                initLocationClient();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                T.showLong(AddressCompleteActivity.this, getResources().getString(R.string.allow_location_permission));
                            } else {
                                T.showLong(AddressCompleteActivity.this, getResources().getString(R.string.allow_location_permission));
                            }
                        }
                    });

        } else {
            initLocationClient();
        }
    }

    //定位相关
    private void initLocationClient() {

        // The client is built on the application context and released in onDestroy.
        locationClient = new AMapLocationClient(AngelYongHuApplication.getInstance());
        locationOption = createLocationOption();
        //设置定位回调监听
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // Only error code 0 is used; a failed fix changes no field.
                    if (location.getErrorCode() == 0) {
                        province = !TextUtils.isEmpty(location.getProvince()) ? location.getProvince() : "";
                        city = !TextUtils.isEmpty(location.getCity()) ? location.getCity() : "";
                        district = !TextUtils.isEmpty(location.getDistrict()) ? location.getDistrict() : "";
                        // Joins the non-empty parts with no separator; for example province "P",
                        // empty city and district "D" give "PD". If all three are empty nothing is
                        // posted and stopLocation is not called.
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(province))
                            builder.append(province);
                        if (!TextUtils.isEmpty(city))
                            builder.append(city);
                        if (!TextUtils.isEmpty(district))
                            builder.append(district);
                        areaText = builder.toString().trim();
                        if (!TextUtils.isEmpty(areaText)) {
                            //成功定位到地点
                            handler.sendEmptyMessage(4369);
                            locationClient.stopLocation();
                        }
                    }
                }
            }
        };
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        startLocation();
    }


    //开始定位
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {

        // Asks for one high-accuracy fix with address fields, taking the latest result, with a
        // 30000 ms HTTP timeout, the location cache on and mock locations allowed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 返回地址信息
        mOption.setNeedAddress(true);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setOnceLocation(true);// 单次定位
        mOption.setOnceLocationLatest(true);
        // 允许模拟位置
        mOption.setMockEnable(true);
        mOption.setHttpTimeOut(30000);
        // 开启定位缓存
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    //解析省市区的id
    private void resolveAddressIds() {
        // Runs on confirm. All three names are non-null only after a location fix or a picker
        // choice; otherwise a failure toast shows. Ids left from an earlier lookup stay in their
        // fields when a name now matches nothing, and submitAddress runs whether or not any id was
        // found.
        if (province != null && city != null && district != null) {
            // The loop does not stop at the first match. Every name is checked across all
            // provinces, so the last matching city wins when names repeat. Regions are matched
            // only within a city whose name matches.
            if (!addressDataLoaded) {
                Toast.makeText(AddressCompleteActivity.this, getResources().getString(R.string.read_address_reminder), Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < provinceList.size(); i++) {
                if (province.equals(provinceList.get(i).getAddrProvince())) {
                    provinceId = provinceList.get(i).getAddrProvinceId();
                }
                for (int j = 0; j < provinceList.get(i).citys.size(); j++) {
                    if (city.equals(provinceList.get(i).citys.get(j).getAddrCity())) {
                        cityId = provinceList.get(i).citys.get(j).getAddrCityId();
                    }
                    for (int k = 0; provinceList.get(i).citys.get(j).regions != null && k < provinceList.get(i).citys.get(j).regions.size(); k++) {
                        if (city.equals(provinceList.get(i).citys.get(j).getAddrCity()) && district.equals(provinceList.get(i).citys.get(j).regions.get(k).getAddrRegion())) {
                            regionId = provinceList.get(i).citys.get(j).regions.get(k).getAddrRegionId();
                        }
                    }
                }
            }
            submitAddress();
        } else {
            Toast.makeText(AddressCompleteActivity.this, getResources().getString(R.string.fail_address_reminder), Toast.LENGTH_SHORT).show();
        }
    }

    //将省市区数据加载到了内存
    private void loadAddressData() {

        String addrJsonData = new GetJsonDataUtil().readAssetText(this, "address.json");//获取assets目录下的json文件数据
        provinceList = parseAddressList(addrJsonData);//用Gson 转成实体
        // Both fields now refer to one list, so changes through either are seen by both.
        provinceListCopy = provinceList;
        //获取省、市、区数据
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> regionName = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).citys.size(); j++) {
                cityName.add(provinceList.get(i).citys.get(j).getAddrCity());
                ArrayList<String> regionNameCity = new ArrayList<>();
                if (provinceList.get(i).citys.get(j).regions != null && provinceList.get(i).citys.get(j).regions.size() != 0) {
                    for (int k = 0; k < provinceList.get(i).citys.get(j).regions.size(); k++) {
                        regionNameCity.add(provinceList.get(i).citys.get(j).regions.get(k).getAddrRegion());
                    }
                } else {
                    regionNameCity.add("");
                }
                regionName.add(regionNameCity);
            }
            cityNames.add(cityName);
            regionNames.add(regionName);
        }

        // Sent only after every list is complete, so a reader that checks addressDataLoaded does
        // not see partly built lists.
        handler.sendEmptyMessage(2);//通知地址数据加载完成
    }

    //展示省市区选择器
    private void showAreaPicker() {
        // options1, options2 and options3 index provinceListCopy, cityNames.get(options1) and
        // regionNames.get(options1).get(options2), which share one order, so the names are read
        // straight from those lists.
        areaPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The parts are joined with no separator; an empty placeholder region adds nothing
                // to the text.
                fullAddress = provinceListCopy.get(options1).getAddrProvince()
                        + cityNames.get(options1).get(options2)
                        + regionNames.get(options1).get(options2).get(options3);
                province = provinceListCopy.get(options1).getAddrProvince();
                city = cityNames.get(options1).get(options2);
                district = regionNames.get(options1).get(options2).get(options3);

                // Last-match id lookup like resolveAddressIds, but a region matches only within the
                // chosen province and city. A "" placeholder region matches nothing, so regionId
                // keeps its old value.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (province.equals(provinceList.get(i).getAddrProvince())) {
                        provinceId = provinceList.get(i).getAddrProvinceId();
                    }
                    for (int j = 0; j < provinceList.get(i).citys.size(); j++) {
                        if (city.equals(provinceList.get(i).citys.get(j).getAddrCity())) {
                            cityId = provinceList.get(i).citys.get(j).getAddrCityId();
                        }
                        for (int k = 0; provinceList.get(i).citys.get(j).regions != null && k < provinceList.get(i).citys.get(j).regions.size(); k++) {
                            if (province.equals(provinceList.get(i).getAddrProvince()) && city.equals(provinceList.get(i).citys.get(j).getAddrCity())
                                    && district.equals(provinceList.get(i).citys.get(j).regions.get(k).getAddrRegion())) {
                                regionId = provinceList.get(i).citys.get(j).regions.get(k).getAddrRegionId();
                            }
                        }
                    }
                }
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Replaces the picker's own buttons. returnData makes the picker call
                        // onOptionsSelect with the current wheel positions, which sets fullAddress
                        // before areaTv shows it.
                        final TextView confirmTv = (TextView) v.findViewById(R.id.confirm_tv);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                areaPickerView.returnData();
                                areaPickerView.dismiss();
                                areaTv.setText(fullAddress);
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                areaPickerView.dismiss();
                            }
                        });
                    }

                })
                .setContentTextSize(24)
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(-5, -5, -5)
                .isCenterLabel(false)
                .build();

        //设置地区数据
        areaPickerView.setPicker(provinceListCopy, cityNames, regionNames);
        // A new picker is built on each tap of the area row.
        areaPickerView.show();
    }


    //通过GSON解析地址信息省-市-区
    public ArrayList<AddressBean.AddressResult> parseAddressList(String result) {

        ArrayList<AddressBean.AddressResult> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean.AddressResult entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.AddressResult.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);//解析地址信息失败
        }

        return detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen started from address_rl. Its bundle carries the four
        // parts, which are shown joined with no separator and later sent by submitAddress.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("bundle");
            road = bundle.getString("road");
            region = bundle.getString("region");
            floor = bundle.getString("floor");
            chamber = bundle.getString("chamber");
            addressDetailTv.setText(road + region + floor + chamber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before initViews
        // writes to titleTv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_complete);
        rxPermissions = new RxPermissions(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client only if one was created; no client exists when permission
        // was refused.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

    }


    @OnClick({R.id.address_rl, R.id.area_rel, R.id.back_iv, R.id.confirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_rl:
                // Passes the current parts to the detail screen; its result comes back through
                // onActivityResult with request code 1.
                Intent intent = new Intent(this, DetailAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("road", road);
                bundle.putString("region", region);
                bundle.putString("floor", floor);
                bundle.putString("chamber", chamber);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.area_rel:
                if (addressDataLoaded) {
                    showAreaPicker();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.read_address_reminder), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_iv:
                startActivity(new Intent(this, LoginActivity.class));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.confirm_bt:
                // Id lookup and submit run only from here; a location fix by itself sends nothing.
                resolveAddressIds();
                break;
        }
    }
}
