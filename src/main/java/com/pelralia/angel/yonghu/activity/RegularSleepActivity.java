/*
 * Lists the timers of one device, whose id comes in as the "deviceId" extra, and lets the user
 * switch each one on or off, add, edit or delete timers. Every server call here follows the same
 * pattern. It runs on the io scheduler and shows a progress dialog on subscribe. It dismisses that
 * dialog on a reply or an error and stores its Disposable in the shared disposables container.
 * Toggling, deleting and a RESULT_OK return from the add or edit screen all end in loadTimers, so
 * timerResults changes only from a server reply and is never edited locally.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.RegularSleepAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.TimerBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.TimerItemListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * Takes plain row taps through onItemClick(View, int) and swipe-menu taps through
 * onItemClick(SwipeMenuBridge), since it is registered as both kinds of listener.
 */
public class RegularSleepActivity extends BaseActivity implements SwipeItemClickListener, SwipeMenuItemClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.add_timing_btn)
    Button addTimingBtn;
    /**
     * Panel shown by loadTimers when the loaded list is empty, and set INVISIBLE (still taking its
     * space) when there are rows.
     */
    @BindView(R.id.timing_rel)
    LinearLayout timingRel;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Latest timer list from the server. It is null until the first successful load and replaced
     * whole by each later one. Its row indexes become the 1-based numbers sent in toggle and
     * delete requests.
     */
    private List<TimerBean.TimerResult> timerResults;
    /**
     * Read once in initView and null if the extra is absent. It is sent with every request and
     * passed on to the add and edit screens.
     */
    private String deviceId;
    private PreferenceStorage preferenceStorage;
    private RegularSleepAdapter adapter;
    /**
     * Gives every row one right-side swipe item: a delete button with a red background, as wide as
     * the x144 dimension and as tall as the row. Tapping it arrives in
     * onItemClick(SwipeMenuBridge).
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(RegularSleepActivity.this).
                    setBackgroundColor(getResources().getColor(R.color.color_D82C41)).
                    setText(getResources().getString(R.string.delete_text)).
                    setTextColor(Color.WHITE).
                    setTextSize(14).
                    setWidth((int) getResources().getDimension(R.dimen.x144)).
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Row toggle handed to the adapter. It reads the row's current isOpen flag and requests the
     * opposite state. For example, an open timer at row 2 sends closeTimer with number 3.
     */
    private TimerItemListener timerItemListener = new TimerItemListener() {
        @Override
        public void onTimerItem(int position) {
            if(timerResults.get(position).isOpen()){
                closeTimer(position);
            }else {
                openTimer(position);
            }
        }
    };

    /**
     * Requests that timer position+1 be switched on, so list row 0 goes out as 1. A "000" reply
     * reloads the whole list to show the new state. Any other code shows the server's msg and
     * leaves the list as it was.
     */
    private void openTimer(int position){
        RetrofitApi.getInstance().createService(ApiService.class).openTimer(preferenceStorage.getToken(),deviceId, position+1).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResult>() {
            @Override
            public void accept(CommonResult commonBean) throws Exception {
                // Closed before any check, so a null body or an error code does not leave the
                // dialog showing.
                dismissProgress();
                // A null reply is dropped silently: no toast and no reload.
                if(commonBean != null){
                    if("000".equals(commonBean.code)){
                        loadTimers();
                    }else {
                        Toast.makeText(RegularSleepActivity.this,commonBean.msg,Toast.LENGTH_SHORT).show();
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
            // Fourth subscribe argument, receiving the subscription's Disposable. The inherited
            // container is created on first use and then shared by every request on this screen.
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }
    /**
     * Sets up the screen: title, add icon, device id, storage, list and pull-to-refresh, then
     * starts the first load.
     */
    private void initView() {
        titleTv.setText(getResources().getString(R.string.regular_sleep));
        addIv.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
        }
        // Must exist before the loadTimers call below, which reads the token from it when building
        // the request.
        preferenceStorage = new PreferenceStorage(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器。
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);//菜单点击
        recyclerView.setSwipeItemClickListener(this);
        // Built before the first load because the success path of loadTimers calls adapter.setData
        // and attaches the adapter to the list.
        adapter = new RegularSleepAdapter(this,timerItemListener);
        loadTimers();
        // The pull indicator is closed right after the request starts; the progress dialog from
        // loadTimers is what stays up until the reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTimers();
                refreshLayout.finishRefresh();
            }
        });
        // Only pull-down refresh is used; the timer list has no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Same as openTimer but switches timer position+1 off, with the same progress, reload-on-"000"
     * and message handling.
     */
    private void closeTimer(int position){
        RetrofitApi.getInstance().createService(ApiService.class).closeTimer(preferenceStorage.getToken(),deviceId, position+1).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResult>() {
            @Override
            public void accept(CommonResult commonBean) throws Exception {
                dismissProgress();
                if(commonBean != null){
                    if("000".equals(commonBean.code)){
                        loadTimers();
                    }else {
                        Toast.makeText(RegularSleepActivity.this,commonBean.msg,Toast.LENGTH_SHORT).show();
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
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }
    /**
     * Fetches the device's timer list and rebuilds the list view. A non-success code shows the
     * server message and leaves the old list on screen.
     */
    private void loadTimers() {
        RetrofitApi.getInstance().createService(ApiService.class).listTimers(preferenceStorage.getToken(),deviceId).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TimerBean>() {
            @Override
            public void accept(TimerBean timerBean) throws Exception {
                dismissProgress();
                if(timerBean != null){
                    if("000".equals(timerBean.code)){
                        // A success reply whose data is null changes nothing on screen and only
                        // closes the dialog.
                        if(timerBean.data != null){
                            timerResults = timerBean.data;
                            if(timerResults.size() > 0){
                                timingRel.setVisibility(View.INVISIBLE);
                            }else {
                                // An empty server list is swapped for a fresh ArrayList, and the
                                // timingRel panel is shown in place of the rows.
                                timerResults = new ArrayList<>();
                                timingRel.setVisibility(View.VISIBLE);
                            }
                            // The data is set, the adapter re-attached and a full change notified
                            // on every load, so the rows always reflect the newest timerResults.
                            adapter.setData(timerResults,RegularSleepActivity.this,timerItemListener);
                            recyclerView.setAdapter(adapter);// 为SwipeRecyclerView绑定刷Adapter。
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(RegularSleepActivity.this,timerBean.msg,Toast.LENGTH_SHORT).show();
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
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both the add screen and the edit screen, so RESULT_OK from
        // either one triggers a reload.
        if(requestCode == 1 && resultCode == RESULT_OK){
            loadTimers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_sleep);
        // Must follow setContentView so the ids resolve, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.back_iv, R.id.add_iv, R.id.add_timing_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_iv:
            case R.id.add_timing_btn:
                // At most five timers. With 0 to 4 loaded, or while no load has succeeded yet
                // (null), the add screen opens. With 5 or more, a reminder toast is shown instead.
                if(timerResults == null || timerResults.size() < 5){
                    Intent intent = new Intent(this, AddTimingActivity.class);
                    intent.putExtra("deviceId",deviceId);
                    startActivityForResult(intent,1);
                }else {
                    Toast.makeText(RegularSleepActivity.this,getResources().getString(R.string.add_timer_reminder),Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this screen does not use pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onItemClick(View itemView, int position) {

        // Opens the edit screen for the tapped row with its TimerResult, row position and device
        // id. The result comes back through request code 1 like the add screen's. The object goes
        // through putExtra, so TimerResult must be Serializable or Parcelable.
        Intent intent = new Intent(this,UpdateTimerActivity.class);
        intent.putExtra("timerResult",timerResults.get(position));
        intent.putExtra("position",position);
        intent.putExtra("deviceId",deviceId);
        startActivityForResult(intent,1);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // Closes the open swipe menu before the request starts.
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        // Deletes timer adapterPosition+1 on the server; the third row sends 3. Only a "000" reply
        // reloads the list, and nothing is removed locally first.
        RetrofitApi.getInstance().createService(ApiService.class).removeTimer(preferenceStorage.getToken(),deviceId, adapterPosition+1).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResult>() {
            @Override
            public void accept(CommonResult commonBean) throws Exception {
                dismissProgress();
                if(commonBean != null){
                    if("000".equals(commonBean.code)){
                        loadTimers();
                    }else {
                        Toast.makeText(RegularSleepActivity.this,commonBean.msg,Toast.LENGTH_SHORT).show();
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
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }
}
