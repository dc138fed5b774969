/*
 * Shows the user's verified devices in a paged, pull-to-refresh list, lets each device be switched
 * on or off, and offers logout. loadDevices fetches a page of 10, then updateFetchedDeviceState
 * asks for each device's live state, and those replies either replace the shown list (page 1) or
 * append the page to deviceList before the adapter is redrawn. A switch sends a GET through xUtils
 * and afterwards re-reads that one device through updateDeviceState. pageIndex is shared by
 * onResume and the refresh and load-more listeners, which reset or advance it before calling
 * loadDevices. Each Retrofit subscription is added to the inherited disposables container, created
 * on first use.
 */
package com.pelralia.angel.yonghu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.DeviceInfoActivity;
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.activity.ScanDeviceActivity;
import com.pelralia.angel.yonghu.adapter.VerifiedAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.DeviceListBean;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.DeviceItemListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.view.SpacesItemDecorationVertical;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Its views come from ButterKnife in onCreateView, and initViews must run after that binding
 * because it uses the bound recycler view and refresh layout.
 */
public class VerifiedFragment extends BaseFragment {

    @BindView(R.id.empty_device_iv)
    ImageView emptyDeviceIv;
    @BindView(R.id.empty_device_tv)
    TextView emptyDeviceTv;
    @BindView(R.id.empty_device_bt)
    Button emptyDeviceBt;
    @BindView(R.id.empty_device_rel)
    RelativeLayout emptyDeviceRel;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Held from onCreateView so onDestroyView can clear the bound view fields and the button's
     * click listener.
     */
    Unbinder unbinder;
    /**
     * The same adapter instance is kept, and each update hands it the whole list again through
     * setData before notifyDataSetChanged.
     */
    private VerifiedAdapter adapter;
    //当前请求的页码
    private int pageIndex;
    //最近一次返回的列表所属的页码
    private int fetchedPageIndex;
    /**
     * Created in initViews; every request reads its token from here, so no request may start
     * before initViews has run.
     */
    private PreferenceStorage preferenceStorage;
    private DoubleButtonDialog logoutDialog;
    /**
     * deviceList is what the adapter shows and what is sent to the details screen; fetchedDevices
     * is the latest page from loadDevices; newPageDevices only points at a page while it is
     * appended.
     */
    private List<DeviceListBean.DeviceListResult.DataBean> deviceList, newPageDevices, fetchedDevices;
    /**
     * Row callbacks from the adapter: onRefresh opens the logout prompt, onIntSet opens a device's
     * details, onIntSetWithFlag switches a device.
     */
    private DeviceItemListener itemListener = new DeviceItemListener() {
        @Override
        public void onRefresh() {
            // The dialog is built at the end of initViews; its confirm button reaches logout
            // through dialogListener.
            logoutDialog.showDialog(getResources().getString(R.string.log_out_reminder), getResources().getString(R.string.confirm_text));
        }

        @Override
        public void onIntSet(String deviceId, int position) {
            // The whole current list and the tapped position go along, and request code 1 is
            // matched in onActivityResult, where RESULT_OK finishes the host activity.
            Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceList", (Serializable) deviceList);
            intent.putExtra("userId", preferenceStorage.getUserId());
            intent.putExtra("position", position);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onIntSetWithFlag(String deviceId, int position, boolean isOn) {
            // isOn false sends the shut-down request and true the start-up request; both end by
            // re-reading that device's state.
            if (!isOn) {
                sendDeviceRequestOff(deviceId, position);
            } else {
                sendDeviceRequestOn(deviceId, position);
            }

        }

        @Override
        public void onStringSet(String deviceCode, String deviceId) {

        }

        @Override
        public void onStringSetWithFlag(String startUp, String code, boolean isOn) {

        }
    };

    //请求该设备的状态
    private void updateDeviceState(String deviceId, int position) {
        // Refreshes one row already in deviceList: on code "000" the start-up flag and device
        // state are copied into the item at position and the list is redrawn; other codes show the
        // server message, and a null reply is ignored. position must still index deviceList when
        // the reply arrives.
        RetrofitApi.getInstance().createService(ApiService.class)
                .getDeviceState(preferenceStorage.getToken(),deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Progress is shown when the request is subscribed; the success and error
                        // paths each dismiss it.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStateBean>() {
                    @Override
                    public void accept(DeviceStateBean deviceStateBean) {
                        dismissProgress();
                        if (deviceStateBean != null) {
                            // Only the code "000" counts as success, the same check every request
                            // in this class uses.
                            if ("000".equals(deviceStateBean.code)) {
                                deviceList.get(position).setStartUp(deviceStateBean.data.isStartUp());
                                deviceList.get(position).setDeviceState(deviceStateBean.data.getDeviceState());
                                adapter.setData(getActivity(), deviceList, itemListener, preferenceStorage.getToken());
                                adapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(getActivity(),deviceStateBean.msg,Toast.LENGTH_SHORT).show();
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
                        // The container is made on first use so each subscription can be added to
                        // it.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    //请求新获取列表中该设备的状态；第一页时替换列表，加载更多时由第一个成功的结果追加列表
    private void updateFetchedDeviceState(String deviceId, int position) {
        // Called once per device of a freshly loaded page. On page 1 every reply swaps in the page
        // as deviceList; on later pages the first successful reply appends the page and every
        // reply redraws it. The page and its number are taken at call time, so a newer fetch does
        // not change which device a reply updates.
        final List<DeviceListBean.DeviceListResult.DataBean> page = fetchedDevices;
        final int pageNo = fetchedPageIndex;
        RetrofitApi.getInstance().createService(ApiService.class)
                .getDeviceState(preferenceStorage.getToken(),deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStateBean>() {
                    @Override
                    public void accept(DeviceStateBean deviceStateBean) {
                        dismissProgress();
                        if (deviceStateBean != null) {
                            if ("000".equals(deviceStateBean.code)) {
                                // Setting the state on the page item also changes the row once
                                // that item is in deviceList, since the page is shown or appended
                                // without copying its items.
                                page.get(position).setStartUp(deviceStateBean.data.isStartUp());
                                page.get(position).setDeviceState(deviceStateBean.data.getDeviceState());
                                // Example: page 1 with 3 devices gets 3 replies, each setting
                                // deviceList to the page and redrawing, so states fill in as
                                // replies arrive; page 3 with 10 devices is appended by its first
                                // successful reply, and the other 9 only redraw.
                                if (pageNo == 1) {
                                    deviceList = page;
                                    if (deviceList == null || deviceList.size() == 0){
                                        List<DeviceListBean.DeviceListResult.DataBean> devices = new ArrayList<>();
                                        adapter.setData(getActivity(), devices, itemListener, preferenceStorage.getToken());
                                        adapter.notifyDataSetChanged();
                                        emptyDeviceRel.setVisibility(View.VISIBLE);
                                        return;
                                    }else {
                                        adapter.setData(getActivity(), deviceList, itemListener, preferenceStorage.getToken());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A later page is appended only after a page-1 reply has set
                                    // deviceList; before that the reply updates the page item
                                    // without showing it.
                                    if (deviceList != null) {
                                        newPageDevices = new ArrayList<>();
                                        // The new ArrayList above is discarded at once;
                                        // newPageDevices ends up as the same object as
                                        // the fetched page.
                                        newPageDevices = page;
                                        if (newPageDevices != null && newPageDevices.size() > 0) {
                                            // The containment check keeps a page from being
                                            // added once per device. A second load-more
                                            // finishing before this one would append pages out of
                                            // order.
                                            if (!deviceList.containsAll(newPageDevices)) {
                                                deviceList.addAll(newPageDevices);
                                            }
                                            adapter.setData(getActivity(), deviceList, itemListener, preferenceStorage.getToken());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                // Any successful reply, on page 1 or a later one, hides the empty
                                // placeholder.
                                emptyDeviceRel.setVisibility(View.GONE);
                            }else{
                                Toast.makeText(getActivity(),deviceStateBean.msg,Toast.LENGTH_SHORT).show();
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

    //关闭设备
    private void sendDeviceRequestOff(final String deviceId, final int position) {
        // The request carries token and deviceId as query parameters; progress is shown before
        // sending and dismissed in both callbacks.
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", deviceId);
        HttpUtils httpUtils = new HttpUtils();
        // A cache lifetime of zero keeps xUtils from answering a repeated GET with the same
        // parameters from its cache, so each toggle reaches the server.
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.send(HttpRequest.HttpMethod.GET, Config.shutDownDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Failure also re-reads the state, so the row falls back to what the server
                // reports instead of the toggle the user made.
                updateDeviceState(deviceId, position);
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                dismissProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                // The response body is not read; the row's new state comes only from the state
                // request that follows.
                updateDeviceState(deviceId, position);
                dismissProgress();
            }
        });
    }

    //开启设备
    private void sendDeviceRequestOn(final String deviceId, final int position) {
        // Same steps as sendDeviceRequestOff, sent to the start-up URL instead.
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", deviceId);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.send(HttpRequest.HttpMethod.GET, Config.startUpDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                updateDeviceState(deviceId, position);
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                dismissProgress();

            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                updateDeviceState(deviceId, position);
                dismissProgress();
            }
        });
    }

    private void initViews() {
        preferenceStorage = new PreferenceStorage(getActivity());
        // The gap between rows is the y24 dimension, truncated to whole pixels by the cast.
        recyclerView.addItemDecoration(new SpacesItemDecorationVertical((int) getResources().getDimension(R.dimen.y24)));
        adapter = new VerifiedAdapter(getActivity(), itemListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always restarts at page 1, and page 1 replies replace deviceList rather
                // than append to it.
                pageIndex = 1;
                loadDevices(pageIndex);
                // The spinner is stopped at once, not when the request returns; progress is shown
                // by showProgress instead.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request and is rolled back if the request
                // fails, so the next try asks for the same page.
                pageIndex++;
                loadDevices(pageIndex);
                // As with refresh, loading is marked finished before the reply; load-more is
                // turned on or off by loadDevices from the page size.
                refreshlayout.finishLoadMore();
            }
        });

        // Built once per view creation and reused for every logout prompt.
        logoutDialog = new DoubleButtonDialog(getActivity(), dialogListener);
    }

    /**
     * Confirm logs out; cancel does nothing here.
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

    //退出登录
    private void logout() {
        // On code "000" the login screen is started, the stored password and WeChat-login flag are
        // cleared, the push alias for the user id is unbound, and the host activity finishes;
        // other codes show the server message. The token is not cleared here.
        RetrofitApi.getInstance().createService(ApiService.class)
                .logout(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) {
                        dismissProgress();
                        if (commonBean != null) {
                            if ("000".equals(commonBean.code)) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                preferenceStorage.setPassword("");
                                preferenceStorage.setWechatLogin(false);
                                // Reads the user id and token still held in preferences, which
                                // logout does not clear before this call.
                                PushManager.getInstance().unBindAlias(getActivity(), preferenceStorage.getUserId(), true, preferenceStorage.getToken());
                                getActivity().finish();
                            }else {
                                Toast.makeText(getActivity(),commonBean.msg,Toast.LENGTH_SHORT).show();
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
     * Loads one page of 10 verified devices. A short page (fewer than 10) turns off load-more. An
     * empty page clears the list only when it is page 1; an empty later page changes nothing. The
     * pageIndex parameter shadows the field; the state callbacks read the page number recorded
     * with the fetched page.
     */
    public void loadDevices(int pageIndex) {
        RetrofitApi.getInstance().createService(ApiService.class)
                .listDevices(preferenceStorage.getToken(), pageIndex, 10, "Y")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceListBean>() {
                    @Override
                    public void accept(DeviceListBean deviceListBean) {
                        dismissProgress();
                        if (deviceListBean != null) {
                            if ("000".equals(deviceListBean.code)) {
                                // Example: 10 items keep load-more on; 7 items or a null list turn
                                // it off, marking that page as the last.
                                if (deviceListBean.data.data == null || deviceListBean.data.data.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Both fields are set before the loop so each
                                // updateFetchedDeviceState call captures this page and its number.
                                fetchedDevices = deviceListBean.data.data;
                                fetchedPageIndex = pageIndex;
                                if (fetchedDevices != null && fetchedDevices.size()>0) {
                                    for (int i = 0; i < fetchedDevices.size(); i++) {
                                        // One state request per device, passing its index in the
                                        // page; a non-empty page reaches the adapter only through
                                        // these replies.
                                        updateFetchedDeviceState(fetchedDevices.get(i).getId(), i);
                                    }
                                    emptyDeviceRel.setVisibility(View.GONE);
                                }else{
                                    // An empty later page is left alone, so the rows already shown
                                    // stay.
                                    if (pageIndex == 1){
                                        List<DeviceListBean.DeviceListResult.DataBean> devices = new ArrayList<>();
                                        adapter.setData(getActivity(), devices, itemListener, preferenceStorage.getToken());
                                        adapter.notifyDataSetChanged();
                                        emptyDeviceRel.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else{
                                Toast.makeText(getActivity(),deviceListBean.msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // Only the page number that failed is passed, so a refresh started
                        // meanwhile is not undone.
                        rollBackPageIndex(pageIndex);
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
     * Steps back only when the failed page is above 1 and is still the current page. Example:
     * load-more asks for page 3 and fails, so pageIndex goes 3 to 2 and the next load-more asks
     * for 3 again; if a refresh reset pageIndex to 1 meanwhile, it stays 1.
     */
    private void rollBackPageIndex(int failedPage) {
        if (failedPage > 1 && pageIndex == failedPage) {
            pageIndex = failedPage - 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onIntSet; RESULT_OK from the details screen closes the host
        // activity, other results leave it open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verified, null, false);
        // Binding comes before initViews, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button's click listener through the generated
        // binding.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first, reloads from page 1, so the list is fresh after
        // returning from the details or scan screens.
        pageIndex = 1;
        loadDevices(pageIndex);
    }

    @OnClick(R.id.empty_device_bt)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ScanDeviceActivity.class);
        // Started from the parent fragment with request code 16, so the scan result goes to the
        // parent's onActivityResult and not to this fragment's.
        getParentFragment().startActivityForResult(intent, 16);
    }
}
