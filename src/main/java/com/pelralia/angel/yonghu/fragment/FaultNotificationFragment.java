package com.pelralia.angel.yonghu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.pelralia.angel.yonghu.activity.MessageDetailActivity;
import com.pelralia.angel.yonghu.adapter.FaultNotificationAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.FaultBean;
import com.pelralia.angel.yonghu.bean.MessageDeleteBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.MessageListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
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
 * Message list of fault notifications, pulled ten at a time. Rows open a detail screen on tap, and
 * a right swipe menu offers delete.
 */
public class FaultNotificationFragment extends BaseFragment implements SwipeItemClickListener, SwipeMenuItemClickListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.empty_message_lin)
    LinearLayout emptyMessageLin;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MessageListener messageListener;
    private FaultNotificationAdapter adapter;
    private PreferenceStorage preferenceStorage;
    /**
     * Holds every row loaded so far, in the same order as the adapter, so list positions index
     * straight into it.
     */
    private List<FaultBean.FaultResult.DataBean> dataList;
    private List<FaultBean.FaultResult.DataBean> newDataList;
    private int page;
    private int unreadCount;
    private Unbinder binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MessageListener, or this cast throws ClassCastException
        // on attach.
        messageListener = (MessageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fault_notification, null, false);
        binding = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared here, so any response that arrives after this and touches them would
        // hit null fields.
        binding.unbind();
    }

    /**
     * Adds unread rows (isRead "N") onto unreadCount and reports the total. Callers reset the
     * count to 0 first, so the total covers the whole list rather than piling up across loads.
     */
    private void countUnread(List<FaultBean.FaultResult.DataBean> dataList) {
        for (FaultBean.FaultResult.DataBean bean : dataList) {
            if ("N".equals(bean.getIsRead())) {
                unreadCount++;
            }
        }
        if (messageListener != null) {
            messageListener.onMessage(unreadCount);
        }
    }

    private void initView() {
        preferenceStorage = new PreferenceStorage(getActivity());
        adapter = new FaultNotificationAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Page numbers start at 1. Page 1 replaces the list, and any later page is appended to it.
        page = 1;
        loadData(page);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(page);
                // The spinner is closed right away rather than when the request finishes; the
                // request's own progress dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and is taken back if the request
                // fails.
                page++;
                loadData(page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            swipeRightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setBackgroundColor(getActivity().getResources().getColor(R.color.color_D82C41))
                    .setText(getActivity().getResources().getString(R.string.delete_text)).setTextColor(Color.WHITE).setTextSize(14)
                    .setWidth((int) getActivity().getResources().getDimension(R.dimen.x144)).setHeight((int) getActivity().getResources().getDimension(R.dimen.y144)));
        }
    };

    /**
     * Asks the server for one page of ten items. The size "10" must match the check below that
     * decides whether more pages exist.
     */
    public void loadData(final int page) {
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listFaults(preferenceStorage.getToken(), "10" , page + "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaultBean>() {
                    @Override
                    public void accept(FaultBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                // A page with fewer than ten rows is taken as the last one, so
                                // load-more is switched off. A full page of exactly ten leaves it
                                // on, even if the next page turns out to be empty.
                                if (bean.data.data == null || bean.data.data.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                if (page == 1) {
                                    dataList = bean.data.data;
                                    // A null or empty first page shows the empty view and swaps in
                                    // a fresh list, so later addAll and get calls never see null.
                                    if (dataList == null || dataList.size() == 0) {
                                        emptyMessageLin.setVisibility(View.VISIBLE);
                                        dataList = new ArrayList<>();
                                    } else {
                                        emptyMessageLin.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.setData(getActivity(), dataList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // This fresh list is thrown away at once by the next line;
                                    // only the server list is used.
                                    newDataList = new ArrayList<>();
                                    newDataList = bean.data.data;
                                    if (newDataList != null && newDataList.size() > 0) {
                                        if (dataList == null) {
                                            dataList = new ArrayList<>();
                                        }
                                        dataList.addAll(newDataList);
                                        adapter.setData(getActivity(), dataList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // On later pages the empty view is always hidden, even when
                                    // the page brought no rows.
                                    emptyMessageLin.setVisibility(View.INVISIBLE);
                                }

                                // Every success recounts unread rows over the full list, not just
                                // the new page.
                                unreadCount = 0;
                                countUnread(dataList);
                            } else {
                                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        if (page > 1 && FaultNotificationFragment.this.page == page) {
                            FaultNotificationFragment.this.page = page - 1;
                        }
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
                        // Each request is kept in the base class's disposables, created on first
                        // use, so it can be disposed with the rest.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position comes straight from the view and is used to index dataList, which relies on
        // the adapter holding the same list.
        FaultBean.FaultResult.DataBean bean = dataList.get(position);

        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();

        // Rows whose message type is "notify" cannot be deleted; the swipe closes and nothing is
        // sent.
        if ("notify".equals(dataList.get(adapterPosition).getMessageType())
                || "notify".equals(dataList.get(adapterPosition).getMessageType())) {
            return;
        }

        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .deleteMessage(preferenceStorage.getToken(), dataList.get(adapterPosition).getId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageDeleteBean>() {
                    @Override
                    public void accept(MessageDeleteBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                // After a delete succeeds, the list reloads from page 1 instead of
                                // removing the row on the spot, so paging and the unread count
                                // start over.
                                page = 1;
                                loadData(page);
                            } else {
                                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, so together with initView the first page
        // is fetched twice when the fragment first appears.
        page = 1;
        loadData(page);
    }
}
