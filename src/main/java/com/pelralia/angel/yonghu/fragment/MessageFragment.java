/*
 * Runs the message tab, where a tab strip switches between a paged notification list and a child
 * FaultNotificationFragment. Notifications come from listNotifications in pages of ten. page holds
 * the last page requested, and dataList holds every item loaded, which the adapter shows and
 * onItemClick indexes. Pull-to-refresh, onResume and the fault-notice broadcast all restart at
 * page 1, while load-more moves page forward. The receiver lives from onCreate to onDestroy,
 * longer than the view, so it checks that a view exists before touching anything.
 */
package com.pelralia.angel.yonghu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.MessageDetailActivity;
import com.pelralia.angel.yonghu.adapter.MessageNotificationAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.NotifyBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

/**
 * Message tab of the main screen with two pages: the notifications, pulled ten at a time, and the
 * fault messages of FaultNotificationFragment, which also reports the unread count to the host.
 * A push (ACTION_FAULT_NOTICE) reloads both.
 */
public class MessageFragment extends BaseFragment implements SwipeItemClickListener {

    @BindView(R.id.notification_tv)
    TextView notificationTv;
    @BindView(R.id.notification_line)
    View notificationLine;
    @BindView(R.id.fault_tv)
    TextView faultTv;
    @BindView(R.id.fault_line)
    View faultLine;
    @BindView(R.id.notification_recycler_view)
    SwipeMenuRecyclerView notificationRecyclerView;
    @BindView(R.id.notification_refresh_layout)
    SmartRefreshLayout notificationRefreshLayout;
    @BindView(R.id.empty_notification_lin)
    LinearLayout emptyNotificationLin;
    @BindView(R.id.notification_frame)
    FrameLayout notificationFrame;
    @BindView(R.id.fault_frame)
    FrameLayout faultFrame;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound fields.
     */
    Unbinder unbinder;

    private PreferenceStorage preferenceStorage;
    private MessageNotificationAdapter adapter;
    /**
     * A new child is created every time initView runs and is placed into fault_frame. The receiver
     * calls its loadData directly.
     */
    private FaultNotificationFragment faultNotificationFragment;
    /**
     * Every notification loaded so far, in the adapter's order, so list positions index into it.
     */
    private List<NotifyBean.NotifyResult.DataBean> dataList = new ArrayList<>();
    /**
     * The last page requested, counted from 1. Load-more increments it before the call, and a
     * failed load-more steps it back.
     */
    private int page;

    private BroadcastReceiver faultNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver stays registered while the view is gone, when bound views are null
            // after unbind. Without this check, a push arriving then would reach them through
            // loadNotifications.
            if (getView() == null) {
                return;
            }
            page = 1;
            loadNotifications(page);
            // Reloads the fault page from page 1 only once the child has a view of its own.
            if (faultNotificationFragment.getView() != null) {
                faultNotificationFragment.loadData(1);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, and the pair must stay matched, since
        // unregistering a receiver that is not registered throws.
        getActivity().registerReceiver(faultNoticeReceiver, new IntentFilter("com.pelralia.angel.yonghu.ACTION_FAULT_NOTICE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Created before onResume's first loadNotifications, which reads the token from it.
        preferenceStorage = new PreferenceStorage(getActivity());
        adapter = new MessageNotificationAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notificationRecyclerView.setLayoutManager(linearLayoutManager);
        notificationRecyclerView.setSwipeItemClickListener(this);
        notificationRecyclerView.setAdapter(adapter);
        notificationRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadNotifications(page);
                // The spinner closes at once; the list updates later, when the request finishes.
                refreshLayout.finishRefresh();
            }
        });
        notificationRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call. If the request fails, the error handler steps page
                // back, so the next pull asks for the same page again.
                page++;
                loadNotifications(page);
                refreshLayout.finishLoadMore();
            }
        });

        faultNotificationFragment = new FaultNotificationFragment();
        // replace removes any earlier fragment in fault_frame, so a rebuilt view holds one fault
        // page, not two.
        getChildFragmentManager().beginTransaction().replace(R.id.fault_frame, faultNotificationFragment).commit();
        // Every newly built view opens on the notification page.
        selectTab(0);
    }

    /**
     * Page 0 shows the notifications, page 1 the fault messages.
     */
    private void selectTab(int position) {
        // The selected state drives each label's look. Underlines hide with INVISIBLE so they keep
        // their space, while the frames use GONE so the hidden page takes no room.
        notificationTv.setSelected(position == 0);
        notificationLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        notificationFrame.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        faultTv.setSelected(position == 1);
        faultLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        faultFrame.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads one page of ten notifications. Page 1 replaces the list and later pages are appended;
     * a page shorter than ten turns load-more off.
     */
    private void loadNotifications(final int page) {
        // The subscribeOn nearest the source puts the request on an io thread, and observeOn
        // brings the result back to the main thread. Each subscription is kept in disposables by
        // the last consumer.
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listNotifications(preferenceStorage.getToken(), "10", page + "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on subscription, before the request is sent. Both the result
                        // handler and the error handler call dismissProgress, but the empty
                        // completion action does not.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotifyBean>() {
                    @Override
                    public void accept(NotifyBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            // Only code "000" updates the list. Any other code shows the server's
                            // message and leaves the list and page unchanged.
                            if ("000".equals(bean.code)) {
                                List<NotifyBean.NotifyResult.DataBean> pageList = bean.data.data;
                                // Load-more stays on only after a full page. A page of 10 enables
                                // it, while 7 items or none turn it off, since a short page means
                                // there are no more.
                                notificationRefreshLayout.setEnableLoadMore(pageList != null && pageList.size() >= 10);
                                if (page == 1) {
                                    // Page 1 replaces the list outright, so a refresh drops
                                    // everything loaded before it.
                                    dataList = pageList;
                                    if (dataList == null || dataList.size() == 0) {
                                        emptyNotificationLin.setVisibility(View.VISIBLE);
                                        // Replaces a null page with a fresh empty list so that
                                        // later addAll and onItemClick have a list to work on.
                                        dataList = new ArrayList<>();
                                    } else {
                                        emptyNotificationLin.setVisibility(View.INVISIBLE);
                                    }
                                } else if (pageList != null) {
                                    // Later pages are appended in order, which keeps list
                                    // positions in step with the adapter's rows.
                                    dataList.addAll(pageList);
                                }
                                // The adapter is handed dataList itself, the same list onItemClick
                                // indexes.
                                adapter.setData(getActivity(), dataList);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // Steps page back only for a failed load-more that is still current. If
                        // page 3 fails while page is 3, page becomes 2 and the next load-more asks
                        // for 3 again. If a refresh has meanwhile reset page to 1, nothing
                        // changes.
                        if (page > 1 && MessageFragment.this.page == page) {
                            MessageFragment.this.page = page - 1;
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
                        // The container is created on first use and collects every request's
                        // subscription.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position comes from the list view, so it matches dataList only while the adapter shows
        // that list in the same order.
        NotifyBean.NotifyResult.DataBean bean = dataList.get(position);
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so a notification read in the detail screen loses
        // its unread mark.
        page = 1;
        loadNotifications(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate, so the receiver spans the fragment's whole
        // life, not just its view.
        getActivity().unregisterReceiver(faultNoticeReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.notification_tv, R.id.notification_rel, R.id.fault_tv, R.id.fault_rel})
    public void onViewClicked(View view) {
        // A label and its surrounding layout lead to the same page, so a tap on either one
        // switches the tab.
        switch (view.getId()) {
            case R.id.notification_tv:
            case R.id.notification_rel:
                selectTab(0);
                break;
            case R.id.fault_tv:
            case R.id.fault_rel:
                selectTab(1);
                break;
        }
    }
}
