/*
 * Shows a paged list of devices requested with "N" as the filter argument, lets the user delete a
 * device or log out after a confirmation dialog, and opens screens to verify a device or scan a
 * new one. onCreateView binds the views and calls initViews, which sets up the adapter, the
 * refresh and load-more listeners and both dialogs; onResume then loads page 1. Each network call
 * uses the same RxJava chain: progress is shown on subscribe, the result is handled on the main
 * thread, and the subscription is added to the shared disposables set. Page 1 replaces devices,
 * later pages append to it, and a failed later page rolls pageNumber back.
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
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.activity.ScanDeviceActivity;
import com.pelralia.angel.yonghu.activity.VerifiedActivity;
import com.pelralia.angel.yonghu.adapter.UnVerifiedAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.DeviceListBean;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.DeviceItemListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.view.SpacesItemDecorationVertical;
import com.igexin.sdk.PushManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment, which supplies the showProgress, dismissProgress and disposables members
 * used by every request below.
 */
public class UnVerifiedFragment extends BaseFragment {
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
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    private UnVerifiedAdapter adapter;
    private PreferenceStorage preferenceStorage;
    /**
     * The 1-based page last requested; onResume, pull-to-refresh and a successful delete reset it
     * to 1, and load-more raises it.
     */
    private int pageNumber;
    /**
     * devices holds every item shown so far and is the list handed to the adapter; pageDevices
     * only carries the latest page during an append.
     */
    private List<DeviceListBean.DeviceListResult.DataBean> pageDevices, devices;
    /**
     * Set when a row asks for deletion and read later by deleteDevice once the dialog is
     * confirmed, so it must survive between the two callbacks.
     */
    private String deviceId;
    private DoubleButtonDialog logoutDialog, deleteDialog;

    /**
     * Receives callbacks from the adapter's rows; three of the five methods act and the other two
     * are empty.
     */
    private DeviceItemListener deviceItemListener = new DeviceItemListener() {
        @Override
        public void onIntSet(String deviceId, int mode) {

        }

        @Override
        public void onStringSet(String deviceId, String proName) {
            Intent intent = new Intent(getActivity(), VerifiedActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("proName", proName);
            // Launched with request code 1 through the parent fragment, the same code
            // onActivityResult below checks for.
            getParentFragment().startActivityForResult(intent, 1);
        }

        @Override
        public void onRefresh() {
            // The adapter uses this callback to ask for logout confirmation; confirming the dialog
            // runs logout().
            logoutDialog.showDialog(getResources().getString(R.string.log_out_reminder),
                    getResources().getString(R.string.confirm_text));
        }

        @Override
        public void onIntSetWithFlag(String deviceId, int mode, boolean isActive) {

        }

        @Override
        public void onStringSetWithFlag(String deviceId, String onLineStatus, boolean isActive) {
            // Stored before the check, so deviceId changes even when no dialog is shown.
            UnVerifiedFragment.this.deviceId = deviceId;
            // The delete dialog appears only when the status is "N" or isActive is true; otherwise
            // the tap does nothing.
            if ("N".equals(onLineStatus) || isActive) {
                deleteDialog.showDialog(getResources().getString(R.string.delete_device_reminder),
                        getResources().getString(R.string.confirm_text));
            }
        }
    };

    /**
     * Confirm runs deleteDevice on the stored deviceId; cancel does nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener deleteDialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            deleteDevice();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Confirm runs logout; cancel does nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener logoutDialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            logout();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Must run after ButterKnife.bind because it uses recyclerView and refreshLayout; it also
     * creates preferenceStorage, whose null check in loadDevices turns calls made before this into
     * no-ops.
     */
    private void initViews() {
        preferenceStorage = new PreferenceStorage(getActivity());
        adapter = new UnVerifiedAdapter(getActivity(), deviceItemListener);
        recyclerView.addItemDecoration(new SpacesItemDecorationVertical((int) getResources().getDimension(R.dimen.y24)));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, which replaces devices instead of appending
                // to it.
                pageNumber = 1;
                loadDevices(pageNumber);
                // The refresh header is closed right after the request is issued, without waiting
                // for its result.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request and is rolled back if it fails, so the
                // next load-more asks for that page again.
                pageNumber++;
                loadDevices(pageNumber);
                refreshlayout.finishLoadMore();
            }
        });
        // Both dialogs are built once here and reused for every later confirmation.
        logoutDialog = new DoubleButtonDialog(getActivity(), logoutDialogListener);
        deleteDialog = new DoubleButtonDialog(getActivity(), deleteDialogListener);
    }

    /**
     * Logs out on the server with the stored token; on code "000" it opens LoginActivity, clears
     * the stored password and WeChat flag, unbinds the push alias and finishes the host activity,
     * otherwise it toasts the server message. A null body is ignored.
     */
    private void logout() {
        ApiService apiService = RetrofitApi.getInstance().createService(ApiService.class);

        apiService.logout(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) {
                        dismissProgress();
                        if(commonBean != null){
                            if ("000".equals(commonBean.code)) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                preferenceStorage.setPassword("");
                                preferenceStorage.setWechatLogin(false);
                                // The token is still available here because only the password and
                                // WeChat flag were reset above.
                                PushManager.getInstance().unBindAlias(getActivity(), preferenceStorage.getUserId(), true, preferenceStorage.getToken());
                                getActivity().finish();
                            }else {
                                Toast.makeText(getActivity(), commonBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // Network and parsing errors go to ExceptionHandler after the progress is
                        // dismissed, so the progress never stays on screen.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // disposables is created on first use so the first subscription can be
                        // registered; the same pattern repeats in each request.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Removes the device held in deviceId; on code "000" it reloads page 1 so the list no longer
     * shows it.
     */
    private void deleteDevice() {
        ApiService apiService = RetrofitApi.getInstance().createService(ApiService.class);

        apiService.removeDevice(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult result) {
                        dismissProgress();
                        if(result != null){
                            if ("000".equals(result.code)) {
                                pageNumber = 1;
                                loadDevices(pageNumber);
                            }
                            // The server message is toasted for success and failure codes alike.
                            Toast.makeText(getActivity(), result.msg, Toast.LENGTH_SHORT).show();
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
     * Requests page i with a page size of 10. Example: i=1 returning 3 items disables load-more,
     * replaces devices and hides the empty view; i=3 returning 10 items keeps load-more on and
     * appends the 10 to devices.
     */
    public void loadDevices(final int i) {
        if (preferenceStorage == null) {
            return;
        }

        ApiService apiService = RetrofitApi.getInstance().createService(ApiService.class);

        apiService.listDevices(preferenceStorage.getToken(), i, 10, "N")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceListBean>() {
                    @Override
                    public void accept(DeviceListBean deviceListBean) {
                        dismissProgress();
                        if(deviceListBean != null){
                            if ("000".equals(deviceListBean.code)) {
                                // a page shorter than the page size means there is nothing more to load
                                if (deviceListBean.data.data == null || deviceListBean.data.data.size() < 10){
                                    refreshLayout.setEnableLoadMore(false);
                                }else{
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Page 1 replaces the whole list and decides the empty state; any
                                // later page only appends.
                                if (i == 1) {
                                    devices = deviceListBean.data.data;
                                    if (devices == null || devices.size() == 0) {
                                        emptyDeviceRel.setVisibility(View.VISIBLE);
                                        // An empty list replaces null so that later pages can
                                        // append to it.
                                        devices = new ArrayList<>();
                                    } else {
                                        emptyDeviceRel.setVisibility(View.GONE);
                                    }
                                    adapter.setData(getActivity(), devices, deviceItemListener, preferenceStorage.getToken());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // This new list is replaced on the next line by the
                                    // server's page.
                                    pageDevices = new ArrayList<>();
                                    pageDevices = deviceListBean.data.data;
                                    if (pageDevices != null) {
                                        // devices gets the page appended and the adapter is
                                        // handed the whole list.
                                        if (devices == null) {
                                            devices = new ArrayList<>();
                                        }
                                        devices.addAll(pageDevices);
                                        adapter.setData(getActivity(), devices, deviceItemListener, preferenceStorage.getToken());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // A later page always hides the empty view, even when it
                                    // brought no items.
                                    emptyDeviceRel.setVisibility(View.GONE);
                                }
                            }else {
                                // A non-"000" code leaves the list and the load-more state
                                // unchanged and only shows the server message.
                                Toast.makeText(getActivity(), deviceListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // Rolls back only if no newer request has moved pageNumber since:
                        // load-more moves it to 3, page 3 fails, so it goes back to 2; if a
                        // refresh reset it to 1 meanwhile, it stays 1.
                        if (i > 1 && UnVerifiedFragment.this.pageNumber == i) {
                            UnVerifiedFragment.this.pageNumber = i - 1;
                        }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the VerifiedActivity launch; a successful result marks the host
        // activity's own result as RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fragment_verified layout, so every id bound in the binding class must exist
        // there.
        View view = inflater.inflate(R.layout.fragment_verified, null, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.empty_device_bt)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ScanDeviceActivity.class);
        // Uses request code 16 through the parent fragment; this fragment's onActivityResult acts
        // only on code 1.
        getParentFragment().startActivityForResult(intent, 16);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and drops any appended pages.
        pageNumber = 1;
        loadDevices(pageNumber);
    }
}
