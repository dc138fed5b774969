/*
 * Shows one water device's details, taken either from a list of devices or from a single detail
 * record passed at launch. The screen has a header with name, model, online state and a start-up
 * toggle, a three-page ViewPager for quality, temperature and filter, and a horizontally snapping
 * device list. onCreate binds the views, then initData reads the launch extras, then initViews
 * builds the pager and the list. deviceId, position and currentPage are shared state that the
 * swipe listener, the pager listener and the network callbacks all read and write. Results come
 * back through RxJava on the main thread, and start-up or shut-down requests go through xUtils
 * HttpUtils and end with a lock-state reload.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.DeviceAdapter;
import com.pelralia.angel.yonghu.adapter.FragmentAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.CommonBooleanBean;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.bean.DeviceListBean;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.fragment.FilterElementFragment;
import com.pelralia.angel.yonghu.fragment.WaterQualityFragment;
import com.pelralia.angel.yonghu.fragment.WaterTemperatureFragment;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.DeviceItemListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.view.SpacesItemDecoration;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoActivity extends BaseActivity implements WaterQualityFragment.RefreshCallBack {

    /**
     * Built in initViews with the token and the deviceId of that moment; it sits at pager index 0.
     */
    private WaterQualityFragment waterQualityFragment;

    private WaterTemperatureFragment waterTemperatureFragment;

    private FilterElementFragment filterElementFragment;

    /**
     * The list order fixes the pager indexes: 0 is quality, 1 is temperature and 2 is filter.
     * onPageSelected, currentPage and the tab clicks all rely on this order.
     */
    private ArrayList<Fragment> fragments;

    private FragmentAdapter fragmentAdapter;

    private DeviceAdapter deviceAdapter;

    /**
     * Non-null only when the activity is launched with the "deviceList" extra. Null selects
     * single-device mode, where the header in deviceRel is shown instead of the swipeable list.
     */
    private List<DeviceListBean.DeviceListResult.DataBean> deviceList;

    /**
     * Holds the latest successful result of loadDeviceDetail and is null until that first arrives.
     * It is pushed to the quality and temperature pages and passed on to DeviceInfoMoreActivity.
     */
    private DeviceDetailBean.DeviceDetailResult fetchedDeviceDetail;

    private PreferenceStorage preferenceStorage;

    /**
     * The device now on screen. It starts from the "deviceId" extra and is replaced whenever the
     * list settles on another item.
     */
    private String deviceId;
    private String userId;

    private DoubleButtonDialog doubleButtonDialog;

    @BindView(R.id.switcher_rel)
    RelativeLayout switcherRel;
    @BindView(R.id.switcher_bt)
    Button switcherBt;
    @BindView(R.id.switcher_line)
    View switcherLine;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.fault_message_tv)
    TextView faultMessageTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_iv)
    ImageView deviceIv;
    @BindView(R.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R.id.device_type_tv)
    TextView deviceTypeTv;
    @BindView(R.id.device_online_tv)
    TextView deviceOnlineTv;
    @BindView(R.id.lock_tb)
    ToggleButton lockTb;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.water_quality_iv)
    ImageView waterQualityIv;
    @BindView(R.id.water_temperature_iv)
    ImageView waterTemperatureIv;
    @BindView(R.id.filter_element_iv)
    ImageView filterElementIv;
    @BindView(R.id.device_rel)
    RelativeLayout deviceRel;

    /**
     * Index into deviceList of the device shown. It comes from the "position" extra (default 0)
     * and is updated on each swipe, and every deviceList.get(position) call assumes it is in
     * range.
     */
    private int position;

    /**
     * Last started-up flag returned by isDeviceStartedUp. showDeviceHeader copies it into the
     * toggle, so it is false there until the first lock-state result arrives.
     */
    private boolean locked;

    /**
     * The raw lock string of the current device, taken from the list item or the detail extra. It
     * is only forwarded to DeviceInfoMoreActivity as "isLock".
     */
    private String lockState;

    private boolean online;

    /**
     * If the target is at or before the first visible item, or past the last one, it jumps with
     * scrollToPosition. Otherwise it scrolls by the target child's top offset. Example: first=2,
     * last=4, position=3 gives child index 1; position=2 takes the jump branch because of the <=
     * test.
     */
    public static void scrollToItem(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int position) {
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItemPosition || position > lastItemPosition) {
            recyclerView.scrollToPosition(position);
        } else {
            View view = recyclerView.getChildAt(position - firstItemPosition);
            recyclerView.scrollBy(0, view.getTop());
        }
    }

    /**
     * Pager index now shown (0, 1 or 2). loadDeviceDetail uses it to choose which fragment
     * receives the fresh detail.
     */
    private int currentPage;

    /**
     * Detail record from the "deviceDetail" extra. It feeds the header in single-device mode and
     * is the fallback source of guest and beGrant when set_iv is tapped without a list.
     */
    private DeviceDetailBean.DeviceDetailResult intentDeviceDetail;

    /**
     * Handed to DeviceAdapter for its item callbacks. Of the five methods, only onIntSetWithFlag
     * and onRefresh have bodies.
     */
    private DeviceItemListener deviceItemListener = new DeviceItemListener() {
        @Override
        public void onStringSet(String deviceId, String text) {

        }

        @Override
        public void onStringSetWithFlag(String deviceId, String text, boolean flag) {

        }

        @Override
        public void onIntSet(String deviceId, int number) {

        }

        @Override
        public void onIntSetWithFlag(String deviceId, int number, boolean flag) {
            // flag false means unlock (shut down), true means lock (start up), matching the toggle
            // handler in showDeviceHeader.
            if (!flag) {
                requestUnlock(deviceId);
            } else {
                requestLock(deviceId);
            }
        }

        @Override
        public void onRefresh() {
            // The confirm dialog leads to logout through dialogListener. doubleButtonDialog is
            // created in initViews, so it is not yet set while initData
            // runs.
            doubleButtonDialog.showDialog(getResources().getString(R.string.log_out_reminder), getResources().getString(R.string.confirm_text));
        }
    };

    /**
     * Asks the server whether the device is started up and shows progress while waiting. On code
     * "000" it stores the flag in locked. In list mode it pushes the flag to the adapter and
     * redraws every row; in single mode it sets the header toggle directly. Other codes show the
     * server message, and a null result is ignored. The subscription joins the disposables
     * container, which is created on first use.
     */
    private void loadLockState(final String deviceId) {
        RetrofitApi.getInstance().createService(ApiService.class)
                .isDeviceStartedUp(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBooleanBean>() {
                    @Override
                    public void accept(CommonBooleanBean result) throws Exception {
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                locked = result.data;
                                if (deviceList != null) {
                                    // With a list, the toggle lives inside the adapter's rows
                                    // rather than in lockTb, so the state has to go through the
                                    // adapter.
                                    deviceAdapter.setLockChecked(result.data);
                                    deviceAdapter.notifyDataSetChanged();
                                } else {
                                    lockTb.setChecked(result.data);
                                }
                            } else {
                                Toast.makeText(DeviceInfoActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Each of the four Rx loaders builds disposables lazily the same way, so
                        // whichever call subscribes first creates it.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Fetches start-up flag and run state for deviceId and writes both onto deviceList item index,
     * so index must be valid. The whole list is then handed back to the adapter and redrawn.
     * Non-"000" codes are dropped silently here, with no toast.
     */
    private void loadDeviceState(String deviceId, final int index) {
        RetrofitApi.getInstance().createService(ApiService.class)
                .getDeviceState(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStateBean>() {
                    @Override
                    public void accept(DeviceStateBean result) throws Exception {
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                deviceList.get(index).setStartUp(result.data.isStartUp());
                                deviceList.get(index).setDeviceState(result.data.getDeviceState());

                                // setData receives the token as well as the list, which the
                                // constructor call in initViews does not pass.
                                deviceAdapter.setData(deviceList, DeviceInfoActivity.this, deviceItemListener, preferenceStorage.getToken());
                                deviceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Reads the launch extras and fills the device fields. It must run before
     * initViews, which reads deviceList, deviceId, position and filterRequest.
     */
    private void initData() {
        // Created first because every network call in the class reads the token from it.
        preferenceStorage = new PreferenceStorage(this);
        Intent intent = getIntent();
        if (intent != null) {
            deviceList = (List<DeviceListBean.DeviceListResult.DataBean>) intent.getSerializableExtra("deviceList");
            intentDeviceDetail = (DeviceDetailBean.DeviceDetailResult) intent.getSerializableExtra("deviceDetail");
            deviceId = intent.getStringExtra("deviceId");

            // Single-device mode runs only when there is no list but there is a detail extra. If
            // neither extra is present, neither the header nor the list is filled.
            if (deviceList == null && intentDeviceDetail != null) {
                deviceRel.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                // In this mode lockState and online come from the detail record rather than from a
                // list item.
                lockState = intentDeviceDetail.getIsLock();
                online = intentDeviceDetail.isOnline();
                showDeviceHeader();

                loadLockState(deviceId);
            }

            userId = intent.getStringExtra("userId");
            // When set, the pager opens on the filter page (index 2) in initViews.
            filterRequest = intent.getBooleanExtra("isFilter", false);
            // An empty list is treated like a missing one here, so no state load starts for it.
            if (deviceList != null && deviceList.size() > 0) {
                position = intent.getIntExtra("position", 0);
                online = deviceList.get(position).isOnline();
                lockState = deviceList.get(position).getIsLock();

                // The state is fetched for the deviceId extra but written into the item at
                // position, so the launcher is expected to pass matching values.
                loadDeviceState(deviceId, position);

            }
        }
    }

    /**
     * Sends the shut-down request with no cache (expiry 0L). On success or failure the lock state is
     * reloaded, so the toggle matches the server even if the call failed.
     */
    private void requestUnlock(final String deviceId) {
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", deviceId);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0L);
        // HttpUtils callbacks are used here; the response body is not read on success, and the
        // server result is confirmed only through the follow-up lock-state load.
        httpUtils.send(HttpRequest.HttpMethod.GET, Config.shutDownDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(DeviceInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                loadLockState(deviceId);
                dismissProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loadLockState(deviceId);
                dismissProgress();
            }
        });
    }

    /**
     * Fills the header from intentDeviceDetail, so it must only run in single-device mode with
     * that record and its product set. For an authorized user (beGrant) the switcher is hidden and
     * selected. Otherwise it shows the visitor or master label, with the underline shown only for
     * guests and the selected state only for the master.
     */
    private void showDeviceHeader() {

        deviceNameTv.setText(intentDeviceDetail.getRemark());
        deviceTypeTv.setText(getResources().getString(R.string.device_model_text) + intentDeviceDetail.getProMode());

        if (intentDeviceDetail.isBeGrant()) {
            switcherBt.setText(getResources().getString(R.string.authorize_text));
            switcherBt.setVisibility(View.INVISIBLE);
            switcherBt.setSelected(true);
        } else {
            switcherBt.setText(intentDeviceDetail.isGuest() ? getResources().getString(R.string.switcher_visitor) : getResources().getString(R.string.switcher_master));
            switcherLine.setVisibility(intentDeviceDetail.isGuest() ? View.VISIBLE : View.INVISIBLE);
            switcherBt.setSelected(intentDeviceDetail.isGuest() ? false : true);
        }

        // Tapping the switcher calls logout directly, without the confirm dialog that onRefresh
        // opens.
        switcherBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // A ToggleButton flips its checked state before the click listener runs. So unchecked here
        // means the user just turned it off and a shut-down is sent; checked means a start-up is
        // sent.
        lockTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockTb.isChecked()) {
                    requestUnlock(deviceId);
                } else {
                    requestLock(deviceId);
                }
            }
        });

        // When online, state 1 shows the producing-water text and any other state shows the
        // full-water text; with no status entity the text is left as it was. When offline the
        // toggle is dimmed to half opacity.
        if (intentDeviceDetail.isOnline()) {
            if (intentDeviceDetail.deviceStatusEntity != null) {
                deviceOnlineTv.setText(intentDeviceDetail.deviceStatusEntity.getDeviceState() == 1 ? getResources().getString(R.string.produce_water) : getResources().getString(R.string.full_water));
            }
            lockTb.setAlpha(1);
        } else {
            deviceOnlineTv.setText(getResources().getString(R.string.device_offline));
            lockTb.setAlpha(0.5f);
        }

        // The toggle appears only if the product's start-up function is "Y" and the user is
        // authorized or is not a guest. Example: a guest with no grant never sees it. When shown,
        // it takes clicks and focus only while the device is online.
        if ("Y".equals(intentDeviceDetail.product.getStartUpFunction())) {
            if (intentDeviceDetail.isBeGrant() || !intentDeviceDetail.isGuest()) {
                lockTb.setVisibility(View.VISIBLE);
                lockTb.setFocusable(intentDeviceDetail.isOnline());
                lockTb.setClickable(intentDeviceDetail.isOnline());
                lockTb.setChecked(locked);
            } else {
                lockTb.setVisibility(View.INVISIBLE);
            }
        } else {
            lockTb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the logout call. On "000" it opens the login screen, clears the WeChat flag and the
     * stored password, unbinds the push alias for the stored user id, returns RESULT_OK and
     * finishes. Other codes show the server message. The token and user id are read from storage
     * before anything is cleared, and storage is not told to drop them here.
     */
    private void logout() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .logout(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean result) throws Exception {
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                startActivity(new Intent(DeviceInfoActivity.this, LoginActivity.class));
                                preferenceStorage.setWechatLogin(false);
                                preferenceStorage.setPassword("");
                                PushManager.getInstance().unBindAlias(DeviceInfoActivity.this, preferenceStorage.getUserId(), true, preferenceStorage.getToken());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(DeviceInfoActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Used by doubleButtonDialog: confirming logs out and cancelling does nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener dialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            logout();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Copied from the "isFilter" extra in initData and read once in initViews to open on the
     * filter page.
     */
    private boolean filterRequest;

    /**
     * Must run after initData, because it reads the token storage, deviceId, filterRequest,
     * deviceList and position. It builds the dialog, the three fragments and the pager in every
     * mode. List setup and the first lock and detail loads happen only when deviceList is present.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.device_info));
        setIv.setVisibility(View.VISIBLE);
        waterQualityIv.setSelected(true);
        doubleButtonDialog = new DoubleButtonDialog(this, dialogListener);

        // Each fragment gets the deviceId of this moment. After a swipe, the pages get the new
        // device only through showDeviceDetail, showTemperature or reload.
        waterQualityFragment = WaterQualityFragment.newInstance(preferenceStorage.getToken(), deviceId);
        waterTemperatureFragment = WaterTemperatureFragment.newInstance(deviceId);
        filterElementFragment = FilterElementFragment.newInstance(preferenceStorage.getToken(), deviceId);

        fragments = new ArrayList<>();
        fragments.add(waterQualityFragment);
        fragments.add(waterTemperatureFragment);
        fragments.add(filterElementFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // setCurrentItem runs before the page listener is attached below, so the tab icons and
        // currentPage for page 2 have to be set by hand here.
        if (filterRequest) {
            waterQualityIv.setSelected(false);
            waterTemperatureIv.setSelected(false);
            filterElementIv.setSelected(true);
            viewPager.setCurrentItem(2);
            currentPage = 2;
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The quality and temperature pages are pushed the cached detail here, and the filter
            // page reloads the current device's; fetchedDeviceDetail may still be null before the
            // first detail arrives.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        waterQualityIv.setSelected(true);
                        waterTemperatureIv.setSelected(false);
                        filterElementIv.setSelected(false);
                        waterQualityFragment.showDeviceDetail(preferenceStorage.getToken(), fetchedDeviceDetail);
                        currentPage = 0;
                        break;
                    case 1:
                        waterQualityIv.setSelected(false);
                        waterTemperatureIv.setSelected(true);
                        filterElementIv.setSelected(false);
                        waterTemperatureFragment.showTemperature(fetchedDeviceDetail);
                        currentPage = 1;
                        break;
                    case 2:
                        waterQualityIv.setSelected(false);
                        waterTemperatureIv.setSelected(false);
                        filterElementIv.setSelected(true);
                        filterElementFragment.reload(preferenceStorage.getToken(), deviceId);
                        currentPage = 2;
                        break;
                }
            }
        });

        // Single-device mode stops here. Its detail then comes from the loadDeviceDetail call in
        // onResume.
        if (deviceList == null) {
            return;
        }
        deviceAdapter = new DeviceAdapter(deviceList, this, deviceItemListener);
        // The snap helper makes each horizontal fling settle on a single device card.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.x16)));
        recyclerView.setAdapter(deviceAdapter);

        // Loads the lock state of the starting device before the list scrolls to it.
        loadLockState(deviceList.get(position).getId());

        currentPage = 0;
        loadDeviceDetail();

        // Brings the starting device into view. The scroll listener below acts only once a scroll
        // settles, and then it reloads that device.
        scrollToItem(linearLayoutManager, recyclerView, position);

        // When the list is swiped to another device, switch to that device and reload its data
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list counts as a choice. This avoids reloading for every
                // intermediate scroll state.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itsPosition;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) layoutManager;
                    // The first visible item of the list's layout manager is taken as the selected
                    // device. Its id, index, online flag and lock string all replace the shared
                    // fields before anything reloads.
                    itsPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    deviceId = deviceList.get(itsPosition).getId();
                    position = itsPosition;
                    online = deviceList.get(position).isOnline();
                    lockState = deviceList.get(position).getIsLock();

                    // Both loads read the fields just updated, so the pages and the toggle follow
                    // the newly selected device.
                    loadDeviceDetail();

                    loadLockState(deviceList.get(itsPosition).getId());

                }
            }
        });
    }

    /**
     * Fetches the detail of the current deviceId. On "000" with non-null data, it caches the
     * result, pushes it to the page named by currentPage, and in list mode copies the remark into
     * the item at position and rebinds the adapter. "000" with null data returns silently, and
     * other codes show the server message.
     */
    private void loadDeviceDetail() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .getDeviceDetail(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceDetailBean>() {
                    @Override
                    public void accept(DeviceDetailBean result) throws Exception {
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                if (result.data == null) {
                                    return;
                                }

                                fetchedDeviceDetail = result.data;

                                if (currentPage == 0) {
                                    waterQualityFragment.showDeviceDetail(preferenceStorage.getToken(), fetchedDeviceDetail);
                                } else if (currentPage == 1) {
                                    waterTemperatureFragment.showTemperature(fetchedDeviceDetail);
                                } else if (currentPage == 2) {
                                    // The filter page reloads by token and id rather than taking
                                    // the cached detail.
                                    filterElementFragment.reload(preferenceStorage.getToken(), deviceId);
                                }

                                if (deviceList != null) {
                                    // The card for the current device then shows the remark from
                                    // the latest detail, for example after it was renamed on the
                                    // settings screen.
                                    deviceList.get(position).setRemark(fetchedDeviceDetail.getRemark());

                                    deviceAdapter.setData(deviceList, DeviceInfoActivity.this, deviceItemListener, preferenceStorage.getToken());
                                    deviceAdapter.notifyDataSetChanged();
                                }

                            } else {
                                Toast.makeText(DeviceInfoActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Same flow as requestUnlock but sent to the start-up URL. The lock state is reloaded on both
     * success and failure, so the toggle follows the server.
     */
    private void requestLock(final String deviceId) {
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", deviceId);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.send(HttpRequest.HttpMethod.GET, Config.startUpDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(DeviceInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                loadLockState(deviceId);
                dismissProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loadLockState(deviceId);
                dismissProgress();
            }
        });
    }

    /**
     * Called back by WaterQualityFragment through RefreshCallBack; it refetches the detail of
     * whichever device is current.
     */
    @Override
    public void onRefresh() {
        loadDeviceDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the DeviceInfoMoreActivity launch in onViewClicked. When that screen
        // returns RESULT_OK, this one closes as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // Views must be bound before initData, because single-device mode writes to the header
        // views there.
        ButterKnife.bind(this);
        initData();

        initViews();
    }

    /**
     * Runs after onCreate on first start too. So in list mode the lock and detail loads made by
     * initViews run a second time, and they run again on each return from DeviceInfoMoreActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceList != null) {
            loadLockState(deviceList.get(position).getId());
        }
        loadDeviceDetail();
    }

    /**
     * Tab clicks only move the pager. Tab highlight, currentPage and the page data are all updated
     * in onPageSelected.
     */
    @OnClick({R.id.back_iv, R.id.set_iv, R.id.water_quality_iv, R.id.water_temperature_iv, R.id.filter_element_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.set_iv:
                // Passes the cached detail, which may still be null, along with the current id,
                // online flag and lock string. guest and beGrant come from the list item, or else
                // from the detail extra, and are left out when neither exists.
                Intent intent = new Intent(DeviceInfoActivity.this, DeviceInfoMoreActivity.class);
                intent.putExtra("DeviceDetailResult", fetchedDeviceDetail);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("isOnline", online);
                intent.putExtra("isLock", lockState);
                if (deviceList != null) {
                    intent.putExtra("guest", deviceList.get(position).isGuest());
                    intent.putExtra("beGrant", deviceList.get(position).isBeGrant());
                } else if (intentDeviceDetail != null) {
                    intent.putExtra("guest", intentDeviceDetail.isGuest());
                    intent.putExtra("beGrant", intentDeviceDetail.isBeGrant());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.water_quality_iv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.water_temperature_iv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.filter_element_iv:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
