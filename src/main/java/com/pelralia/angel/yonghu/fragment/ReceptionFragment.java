/*
 * Lists granted devices in pages of ten, inside a swipe recycler view with pull-to-refresh and
 * load-more, and lets the user pick several devices to authorize. loadDevices fetches one page
 * with the stored token. Page 1 replaces devices and toggles the empty view, later pages are
 * appended, and the size of each page decides whether load-more stays on. In normal mode a tap
 * opens AuthorizeDetailActivity; setSelectMode switches the adapter to edit mode, where
 * selectListener enables authorizeBtn and the button sends the joined ids to AddAuthorizeActivity.
 * A RESULT_OK for request code 1 reloads page 1 and resets the selectMode flag.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.AddAuthorizeActivity;
import com.pelralia.angel.yonghu.activity.AuthorizeDetailActivity;
import com.pelralia.angel.yonghu.adapter.ReceptionAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.SelectAuthorizeListener;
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

/**
 * Acts as its own swipe item click listener, which initViews registers on recycleView.
 */
public class ReceptionFragment extends BaseFragment implements SwipeItemClickListener {
    @BindView(R.id.recycle_view)
    SwipeMenuRecyclerView recycleView;
    @BindView(R.id.empty_reception_lin)
    LinearLayout emptyReceptionLin;
    @BindView(R.id.footer_view)
    ClassicsFooter footerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.authorize_btn)
    Button authorizeBtn;
    Unbinder unbinder;

    private PreferenceStorage storage;
    private ReceptionAdapter adapter;
    /**
     * The last page requested. A value of 1 makes the response rebuild the list and any higher
     * value appends; the refresh, load-more and error handlers all change it.
     */
    private int pageNumber;
    /**
     * All rows shown so far, handed to the adapter after every change; click and selection
     * positions index into this list.
     */
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> devices;
    /**
     * Holds only the most recently appended page.
     */
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> pageDevices;

    /**
     * When true, taps are ignored here, so they do not open the detail screen.
     */
    private boolean selectMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reception, null, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        // Stays disabled until selectListener reports at least one selected position.
        authorizeBtn.setEnabled(false);
        storage = new PreferenceStorage(getActivity());
        // selectListener is a field initializer, so it is already set when passed here.
        adapter = new ReceptionAdapter(getActivity(), selectListener);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setSwipeItemClickListener(this);
        recycleView.setAdapter(adapter);
        // Starts at page 1, so the first response replaces the list and sets the empty view.
        pageNumber = 1;
        loadDevices(pageNumber);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                loadDevices(pageNumber);
                // Closes the pull header at once; loadDevices shows its own progress while the
                // request runs.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and rolled back if it fails, so a failed page is
                // requested again by the next load more.
                pageNumber += 1;
                loadDevices(pageNumber);
                // Closes the footer at once, as refresh does above.
                refreshlayout.finishLoadMore();
            }
        });
    }

    private SelectAuthorizeListener selectListener = new SelectAuthorizeListener() {
        @Override
        public void onAuthorizeSelected(List<Integer> selectedPositions) {
            // Receives the adapter's current selection; an empty list disables the button again.
            authorizeBtn.setEnabled(selectedPositions.size() > 0);
        }
    };

    /**
     * The final parameter is captured by the callbacks, so each response knows which page it
     * answered even if the field changes in the meantime.
     */
    public void loadDevices(final int pageNumber){
        // Syncs the field with the requested page, which the error handler compares against.
        this.pageNumber = pageNumber;
        // Pages hold 10 devices; a shorter page means there is nothing more to load
        RetrofitApi.getInstance().createService(ApiService.class)
                .listGrantedDevices(storage.getToken(), false, "" + pageNumber, "10")
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GrantDeviceListBean>() {
            @Override
            public void accept(GrantDeviceListBean grantDeviceListBean) throws Exception {
                dismissProgress();
                if(grantDeviceListBean == null){
                    return;
                }
                if("000".equals(grantDeviceListBean.code)){
                    // A page of 10 keeps load-more on, while a page of 7 or a null list turns it
                    // off. If a full page was the last one, the next load returns nothing, turns
                    // load-more off and appends nothing.
                    if(grantDeviceListBean.data.getData() == null || grantDeviceListBean.data.getData().size() < 10){
                        refreshLayout.setEnableLoadMore(false);
                    } else{
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if(pageNumber == 1){
                        devices = grantDeviceListBean.data.getData();
                        // A null or empty first page shows the empty view and swaps in an empty
                        // list, so later appends and the adapter get a non-null list.
                        if(devices == null || devices.size() == 0){
                            emptyReceptionLin.setVisibility(View.VISIBLE);
                            devices = new ArrayList<>();
                        } else{
                            emptyReceptionLin.setVisibility(View.INVISIBLE);
                        }
                        adapter.setData(getActivity(), devices, selectListener, storage.getToken());
                        adapter.notifyDataSetChanged();
                    } else{
                        pageDevices = new ArrayList<>();
                        pageDevices = grantDeviceListBean.data.getData();
                        // A null or empty later page adds no rows and leaves the adapter
                        // untouched.
                        if(pageDevices != null && pageDevices.size() > 0){
                            // Starts an empty list when no page-1 load has set devices yet.
                            if(devices == null){
                                devices = new ArrayList<>();
                            }
                            devices.addAll(pageDevices);
                            adapter.setData(getActivity(), devices, selectListener, storage.getToken());
                            adapter.notifyDataSetChanged();
                        }
                        // Later pages always hide the empty view, whether or not they added rows.
                        emptyReceptionLin.setVisibility(View.INVISIBLE);
                    }
                } else{
                    // A code other than "000" shows the server's message and keeps the current
                    // rows.
                    Toast.makeText(getActivity(), grantDeviceListBean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgress();
                // Rolls back only for later pages, and only if no newer request has changed the
                // field. For example, load-more raises it from 2 to 3, page 3 fails, it returns to
                // 2, and the next load-more asks for 3 again. A failed page 1 stays at 1.
                if (pageNumber > 1 && ReceptionFragment.this.pageNumber == pageNumber) {
                    ReceptionFragment.this.pageNumber = pageNumber - 1;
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
                // Created on first use, then the Disposable is collected in the shared container
                // so pending requests can be disposed together.
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // In select mode a tap does nothing here.
        if(selectMode){
            return;
        }
        if(devices != null && devices.get(adapterPosition) != null){
            // The whole device object goes in as an extra with grantState false. The fragment's
            // own startActivityForResult with code 1 returns the result to onActivityResult below.
            Intent intent = new Intent(getActivity(), AuthorizeDetailActivity.class);
            intent.putExtra("grantState", false);
            intent.putExtra("grantDevice", devices.get(adapterPosition));
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.authorize_btn)
    public void onViewClicked() {
        // Positions come from the adapter and are looked up in devices, so they must match the
        // current list.
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        // Comma-separated ids of the selected devices
        String deviceId = "";
        for(int i=0; i<selectedPositions.size(); i++){
            deviceId = deviceId + devices.get(selectedPositions.get(i)).getId() + ",";
        }
        if(deviceId.length() > 0){
            // Positions [0, 2] with ids a and c build "a,c,", and the trailing comma is cut to
            // give "a,c"; with no selection the string stays empty.
            deviceId = deviceId.substring(0, deviceId.length()-1);
        }
        Intent intent = new Intent(getActivity(), AddAuthorizeActivity.class);
        intent.putExtra("deviceId", deviceId);
        // Started from the host activity rather than the fragment, so the result is delivered to
        // the activity's onActivityResult with request code 1.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Touches authorizeBtn and adapter, so it needs a created view. Entering select mode shows the
     * button disabled until something is picked; leaving makes it invisible while it keeps its
     * space.
     */
    public void setSelectMode(boolean selectMode){
        this.selectMode = selectMode;
        authorizeBtn.setVisibility(selectMode ? View.VISIBLE : View.INVISIBLE);
        adapter.setEditMode(selectMode);
        if(selectMode){
            authorizeBtn.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the detail screen or the authorize screen can report success with code 1; the
        // list restarts from page 1, and clearing the flag lets taps open details again.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            pageNumber = 1;
            loadDevices(pageNumber);
            selectMode = false;
        }
    }
}
