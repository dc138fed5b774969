/*
 * Lists the devices the user has granted, fetched from the server ten at a time, with
 * pull-to-refresh and load-more. initViews wires up the list and both gestures, and all of them go
 * through loadDevices. A response for page 1 replaces the shared deviceList, a later page is
 * appended to it, and the result is pushed to the adapter. pageNo holds the last requested page
 * and is shared by the callbacks, which roll it back on failure. Tapping an item opens the detail
 * screen with request code 1, and an OK result from it reloads from page 1.
 */
package com.pelralia.angel.yonghu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.AuthorizeDetailActivity;
import com.pelralia.angel.yonghu.adapter.AuthorizeAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeFragment extends BaseFragment implements SwipeItemClickListener {
    @BindView(R.id.recycle_view)
    SwipeMenuRecyclerView recycleView;
    @BindView(R.id.empty_authorize_lin)
    LinearLayout emptyAuthorizeLin;
    @BindView(R.id.footer_view)
    ClassicsFooter footerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private AuthorizeAdapter adapter;
    /**
     * Backing list handed to the adapter. onItemClick indexes into it by position, so it must stay
     * in step with what the adapter shows.
     */
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> deviceList;
    private PreferenceStorage preferenceStorage;
    /**
     * Page most recently requested, starting at 1. Load-more increments it and a failed request
     * decrements it.
     */
    private int pageNo;
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> pageDeviceList;  //分页加载后的设备列表

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorize, null, false);
        // The binder is kept so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second call would throw, per the binding class.
        unbinder.unbind();
    }

    private void initViews() {
        preferenceStorage = new PreferenceStorage(getActivity());
        adapter = new AuthorizeAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setSwipeItemClickListener(this);
        // 为RecyclerView设置Adapter。
        recycleView.setAdapter(adapter);
        // The first page is requested as soon as the views are ready.
        pageNo = 1;
        loadDevices(pageNo);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which replaces the list rather than
                // appending to it.
                pageNo = 1;
                loadDevices(pageNo);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, and rolled back if it fails, so a failed
                // page is requested again on the next load more.
                pageNo = pageNo + 1;
                loadDevices(pageNo);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The field is set first so the error handler can tell whether a newer request has changed it
     * since. The token and a page size of "10" go to the server, and the same size decides
     * load-more below.
     */
    public void loadDevices(final int pageNo) {
        this.pageNo = pageNo;
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listGrantedDevices(preferenceStorage.getToken(), true, pageNo + "", "10")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GrantDeviceListBean>() {
                    @Override
                    public void accept(GrantDeviceListBean deviceListBeanResult) {
                        dismissProgress();
                        if (deviceListBeanResult != null) {
                            if ("000".equals(deviceListBeanResult.code)) {
                                // A page shorter than the requested 10 is taken as the last one.
                                // For example, 7 items turns load-more off, while exactly 10 keeps
                                // it on even if no more exist.
                                if (deviceListBeanResult.data.getData() == null || deviceListBeanResult.data.getData().size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);//设置是否启用加载更多功能
                                } else {
                                    refreshLayout.setEnableLoadMore(true);//启用加载更多功能
                                }
                                // Page 1 replaces the list wholesale. A null or empty result shows
                                // the empty view and substitutes an empty list, so later appends
                                // and item clicks have a non-null list.
                                if (pageNo == 1) {
                                    deviceList = deviceListBeanResult.data.getData();
                                    if (deviceList == null || deviceList.size() == 0) {
                                        emptyAuthorizeLin.setVisibility(View.VISIBLE);  //显示空列表视图
                                        deviceList = new ArrayList<>();
                                    } else {
                                        emptyAuthorizeLin.setVisibility(View.INVISIBLE);  //隐藏空列表视图
                                    }
                                    adapter.setData(getActivity(), deviceList, preferenceStorage.getToken());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    pageDeviceList = new ArrayList<>();
                                    pageDeviceList = deviceListBeanResult.data.getData();
                                    // An empty later page leaves both the list and the adapter
                                    // untouched.
                                    if (pageDeviceList != null && pageDeviceList.size() > 0) {
                                        if (deviceList == null) {
                                            deviceList = new ArrayList<>();
                                        }
                                        deviceList.addAll(pageDeviceList);
                                        adapter.setData(getActivity(), deviceList, preferenceStorage.getToken());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // After a later page loads, the empty view stays hidden
                                    // whatever that page held.
                                    emptyAuthorizeLin.setVisibility(View.INVISIBLE);  //隐藏空列表视图
                                }
                            } else {
                                // A code other than "000" shows the server's message and leaves
                                // the list unchanged; a null response does nothing at all.
                                Toast.makeText(getActivity(), deviceListBeanResult.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // The rollback applies only if no other call has changed the page in the
                        // meantime. For example, if page 3 fails after a refresh has already reset
                        // the page to 1, the value stays 1 rather than becoming 2. Page 1 is never
                        // rolled back.
                        if (pageNo > 1 && AuthorizeFragment.this.pageNo == pageNo) {
                            AuthorizeFragment.this.pageNo = pageNo - 1;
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
                        // disposables comes from the base class and is created lazily here. Each
                        // subscription is added to it, where it can be disposed together with the
                        // rest.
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
        // Request code 1 matches the one used in onItemClick, and only an OK result triggers a
        // reload from page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            loadDevices(pageNo);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Opens the detail screen for the tapped device with request code 1, passing the device
        // object and a grant flag of true.
        if (deviceList != null && deviceList.get(position) != null) {
            Intent intent = new Intent(getActivity(), AuthorizeDetailActivity.class);
            intent.putExtra("grantState", true);    //是否是授权状态
            intent.putExtra("grantDevice", deviceList.get(position));
            startActivityForResult(intent, 1);
        }
    }
}
