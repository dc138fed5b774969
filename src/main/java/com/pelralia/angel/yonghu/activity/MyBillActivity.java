/*
 * Shows the user's bills as a paged list, filtered by date and by company, using the token kept in
 * PreferenceStorage. initView reads the company list passed in the Intent and picks the first
 * company. It sets the filter to the current year and month, loads page 1, and hooks
 * pull-to-refresh and load-more. loadBills is the single request path: it reads the shared fields
 * page, companyId, year, month and day, replaces the list on page 1 and appends to it on later
 * pages. The date filter screen returns a new year, month and day through onActivityResult, and
 * the company picker changes companyId; both reset page to 1 before reloading.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.BillListAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.BillListBean;
import com.pelralia.angel.yonghu.bean.CompanyListBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单
 */
public class MyBillActivity extends BaseActivity {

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
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.empty_bill_lin)
    LinearLayout emptyBillLin;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.date_lin)
    LinearLayout dateLin;

    /**
     * Supplies the token sent with every bill request, so it must exist before the first loadBills
     * call.
     */
    private PreferenceStorage preferenceStorage;

    /**
     * Company list received from the Intent; the picker reads names and ids from it by wheel
     * index.
     */
    private List<CompanyListBean.CompanyListResult> companies;
    private OptionsPickerView companyPicker;
    /**
     * True only when a company list arrived, which is also the only case where companyPicker is
     * built.
     */
    private boolean hasCompanies;
    /**
     * Sent with every request; stays null when no company list was passed in.
     */
    private String companyId;

    /**
     * One-based page number; every filter change and every pull-to-refresh set it back to 1.
     */
    private int page;
    /**
     * The list given to the adapter; later pages are appended to this same list so the adapter
     * sees them after notifyDataSetChanged.
     */
    private List<BillListBean.BillListResult.DataBean> bills;
    private List<BillListBean.BillListResult.DataBean> newBills;
    private BillListAdapter billListAdapter;

    /**
     * Current date filter sent to the server; this screen always starts with day empty, and a
     * year-only filter arrives with month empty.
     */
    private String year, month, day;
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.my_bill));
        Intent intent = getIntent();
        if (intent != null){
            companies = (List<CompanyListBean.CompanyListResult>) intent.getSerializableExtra("companyList");
            if (companies != null){
                // The first company in the list is the default filter until the user picks another
                // one.
                companyId = companies.get(0).getId();
                companyName = companies.get(0).getName();
                companyTv.setText(companyName);
                hasCompanies = true;
                initCompanyPicker();
            }
        }
        filterTimeIv.setVisibility(View.VISIBLE);

        // Created before loadBills below, because loadBills reads the token from it.
        preferenceStorage = new PreferenceStorage(this);

        billListAdapter = new BillListAdapter(this);
        listView.setAdapter(billListAdapter);

        // Builds the default filter from today's date, for example year "2024" and month "03",
        // shown as "2024-03".
        Date data = new Date();
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        year = sdfYear.format(data);
        month = sdfMonth.format(data);
        day = "";
        dateTv.setText(year + "-" + month);

        page = 1;
        loadBills(year, month, day);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadBills(year, month, day);
                // The refresh indicator is closed at once rather than when the response arrives;
                // the progress dialog shown by loadBills covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request returns; a failed request steps it back.
                page++;
                loadBills(year, month, day);
                // As with refresh, the load-more indicator closes without waiting for the request
                // to finish.
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * 选择账单时间完成后改变此页面的值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for the filter screen; a
        // cancelled filter leaves the current list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK){
            year = data.getStringExtra("year");
            month = data.getStringExtra("month");
            day = data.getStringExtra("day");
            // The label comes from the "date" extra, for example "2019" for a year filter or
            // "2019-03" for a month filter.
            dateTv.setText(data.getStringExtra("date"));
            page = 1;
            loadBills(year, month, day);
        }
    }

    /**
     * 用户账单列表数据
     * @param year
     * @param month
     * @param day
     */
    private void loadBills(String year, String month, String day){
        // The page size "10" sent here is the same 10 used below to decide whether more pages
        // exist; change both together.
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listBills(preferenceStorage.getToken(), year, month, day, companyId, page + "", "10")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the request is subscribed, so the progress dialog appears
                        // before the network call starts.
                        showProgress();
                    }
                }) //请求开始切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BillListBean>() {
                    @Override
                    public void accept(BillListBean result) throws Exception {
                        // The response is handled here on the main thread; only code "000" changes
                        // the list.
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)){
                                // Load-more stays enabled only after a full page; for example, 7
                                // items on page 2 disables it, while 10 items keeps it enabled for
                                // page 3.
                                if (result.data.data == null || result.data.data.size() < 10){
                                    refreshLayout.setEnableLoadMore(false);
                                }else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Page 1 replaces the whole list; a null or empty result shows the
                                // empty view and swaps in an empty list, so the adapter is never
                                // given null.
                                if (page == 1){
                                    bills = result.data.data;
                                    if (bills == null || bills.size() == 0){
                                        emptyBillLin.setVisibility(View.VISIBLE);
                                        bills = new ArrayList<>();
                                    }else {
                                        emptyBillLin.setVisibility(View.INVISIBLE);
                                    }
                                    billListAdapter.setData(MyBillActivity.this, bills);
                                    billListAdapter.notifyDataSetChanged();
                                }else {
                                    // For later pages, an empty or null result leaves the list as
                                    // it is and only hides the empty view.
                                    newBills = new ArrayList<BillListBean.BillListResult.DataBean>();
                                    newBills = result.data.data;
                                    if (newBills != null && newBills.size() > 0){
                                        // Covers a later page arriving while bills is still null:
                                        // the new list is handed to the adapter first, so the
                                        // appended items become visible.
                                        if (bills == null) {
                                            bills = new ArrayList<BillListBean.BillListResult.DataBean>();
                                            billListAdapter.setData(MyBillActivity.this, bills);
                                        }
                                        bills.addAll(newBills);
                                        billListAdapter.notifyDataSetChanged();
                                    }
                                    emptyBillLin.setVisibility(View.INVISIBLE);
                                }
                            }else {
                                // Any other code shows the server message; the list and the page
                                // number stay as they are.
                                Toast.makeText(MyBillActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // Only load-more requests step page back, so a failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // Every request's Disposable is collected in the shared disposables
                        // container, which is created on first use.
                        if (disposables == null){
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(d);
                    }
                });
    }

    /**
     * 选择物业公司
     */
    private void initCompanyPicker(){
        // options1 indexes into companies; choosing a company updates the label and companyId,
        // then reloads from page 1 with the current date filter.
        companyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyName = companies.get(options1).getName();
                companyTv.setText(companyName);
                companyId = companies.get(options1).getId();
                page = 1;
                loadBills(year, month, day);
            }
        }).setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView confirmTv = (TextView)view.findViewById(R.id.confirm_tv);
                TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                // The custom layout supplies its own buttons: confirm passes the current wheel
                // selection to the select listener above through returnData, then closes the
                // dialog.
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        companyPicker.returnData();
                        companyPicker.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        companyPicker.dismiss();
                    }
                });
            }
        }).setSubmitColor(getResources().getColor(R.color.color_ABB6CC))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .build();

        // The picker's single wheel is filled straight from the company list, so wheel positions
        // match list indexes.
        companyPicker.setPicker(companies);
    }

    @OnClick({R.id.back_iv, R.id.filter_time_iv, R.id.company_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.filter_time_iv://筛选日期
                // Opens the date filter for result with request code 1, which onActivityResult
                // checks.
                startActivityForResult(new Intent(this, MyBillFiltrateActivity.class), 1);
                break;
            case R.id.company_tv://物业公司
                // When no company list was passed, companyPicker was never built, so the tap is
                // ignored.
                if (hasCompanies)
                    companyPicker.show();
                break;
        }
    }
}
