/*
 * Shows a paged bill list filtered by year, month and optional day. When the intent carries a
 * company list, the user can also switch company with a picker. initData sets the defaults
 * (current year and month, empty day, page 1), loads the first page, and wires pull-to-refresh
 * (back to page 1) and load-more (next page). loadBills sends the token, date parts, companyId,
 * page and page size 10. It replaces the shared bill list on page 1 and appends to it on later
 * pages. A filter result or a company pick resets to page 1 and reloads. Every request's
 * Disposable goes into the inherited disposables.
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

//账单
public class AccountDetailActivity extends BaseActivity {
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
    @BindView(R.id.date_lin)
    LinearLayout dateLin;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty_bill_lin)
    LinearLayout emptyBillLin;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.company_tv)
    TextView companyTv;

    /**
     * This list is shared with the adapter. Page 1 swaps it through setData, and later pages
     * addAll into the same instance, so notifyDataSetChanged is enough to show appended rows.
     */
    private List<BillListBean.BillListResult.DataBean> bills;
    private BillListAdapter billListAdapter;
    private PreferenceStorage preferenceStorage;
    private List<CompanyListBean.CompanyListResult> companyList;
    private OptionsPickerView companyPicker;
    /**
     * True only when the intent carried a company list. This guards companyPicker, which is
     * otherwise never built.
     */
    private boolean companyPickerEnabled;
    /**
     * The 1-based page number sent to the server. It is increased before load-more and rolled back
     * when a request fails.
     */
    private int page;
    private String year;
    private String month;
    private String day;
    /**
     * Stays null when the intent had no company list, and is passed to listBills either way.
     */
    private String companyId;
    private String companyName;
    private List<BillListBean.BillListResult.DataBean> newBills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        titleTv.setText(getResources().getString(R.string.account_detail));
        if (intent != null) {
            // The Serializable extra is cast unchecked. The company id and name are read only when
            // this list is present.
            companyList = (List<CompanyListBean.CompanyListResult>) intent.getSerializableExtra("companyList");
            if(companyList != null){
                companyId = intent.getStringExtra("companyId");
                companyTv.setText(intent.getStringExtra("companyName"));
                companyPickerEnabled = true;
                initCompanyPicker();
            }
        }
        filterTimeIv.setVisibility(View.VISIBLE);
        preferenceStorage = new PreferenceStorage(this);
        billListAdapter = new BillListAdapter(this);
        listView.setAdapter(billListAdapter);
        Date date = new Date();
        // Both formats use the device's time zone. The month is zero-padded, so month 3 gives
        // "03", and the label becomes year + "-" + "03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//初始化date对象的时间是系统的时间
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        year = sdf.format(date);
        month = sdfMonth.format(date);
        day = "";
        dateTv.setText(year + "-" + month);
        page = 1;
        loadBills(year, month, day);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page so the response replaces the list. finishRefresh is
                // called right away rather than when the response arrives.
                page = 1;
                loadBills(year, month, day);
                refreshlayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and the error handler steps it back.
                page++;
                loadBills(year, month, day);
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void initCompanyPicker(){
        companyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same companyList given to setPicker, so positions match.
                companyName = companyList.get(options1).getName();
                companyTv.setText(companyName);
                companyId = companyList.get(options1).getId();
                page = 1;
                // A new company restarts paging from page 1 with the current date filter.
                loadBills(year, month, day);
            }
        })
                .setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView confirmTv = v.findViewById(R.id.confirm_tv);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);

                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                companyPicker.returnData();
                                companyPicker.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                companyPicker.dismiss();
                            }
                        });
                    }
                })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC))
                .setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33))
                .setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .build();
        companyPicker.setPicker(companyList);
    }

    private void loadBills(String year, String month, String day) {
        // The page and a fixed page size of "10" are sent as strings. The progress indicator
        // appears when the request is subscribed, and results are handled on the main thread.
        RetrofitApi.getInstance().createService(ApiService.class).listBills(preferenceStorage.getToken(), year, month, day, companyId, page+"", "10").subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BillListBean>() {
            @Override
            public void accept(BillListBean billListBean) throws Exception {
                dismissProgress();
                if (billListBean != null) {
                    if ("000".equals(billListBean.code)) {
                        // A short page marks the end. For example, 7 items turn load-more off,
                        // while exactly 10 leave it on, and the next load may then return nothing.
                        if (billListBean.data.data == null || billListBean.data.data.size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // On page 1 the server list replaces the shared list. If it is null or
                        // empty, the empty view is shown and an empty ArrayList is used, so later
                        // appends have a list to grow.
                        if (page == 1) {
                            bills = billListBean.data.data;
                            if (bills == null || bills.size() == 0) {
                                emptyBillLin.setVisibility(View.VISIBLE);
                                bills = new ArrayList<>();
                            } else {
                                emptyBillLin.setVisibility(View.INVISIBLE);
                            }
                            billListAdapter.setData(AccountDetailActivity.this, bills);
                            billListAdapter.notifyDataSetChanged();
                        } else {
                            // On later pages only non-empty results are appended. If no list
                            // exists yet, one is created and handed to the adapter before
                            // appending. The empty view is hidden on any later page.
                            newBills = new ArrayList<>();
                            newBills = billListBean.data.data;
                            if (newBills != null && newBills.size() > 0) {
                                if (bills == null) {
                                    bills = new ArrayList<>();
                                    billListAdapter.setData(AccountDetailActivity.this, bills);
                                }
                                bills.addAll(newBills);
                                billListAdapter.notifyDataSetChanged();
                            }
                            emptyBillLin.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Any code other than "000" shows the server message and leaves the list
                        // unchanged.
                        Toast.makeText(AccountDetailActivity.this, billListBean.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgress();
                // Stepping back lets the next load-more request the same page again. Page 1 is
                // never lowered.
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
            public void accept(Disposable disposable) throws Exception {
                // The composite is created on first use, and each request's Disposable is added to
                // it.
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.filter_time_iv,R.id.company_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.filter_time_iv:
                Intent intent = new Intent(this, AccountDetailFiltrateActivity.class);
                // Request code 1 ties this launch to the handler in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.company_tv:
                // Without a company list there is no picker, so the tap is ignored.
                if(companyPickerEnabled){
                    companyPicker.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's successful result is used. Its year, month and day replace the
        // current filter, and its "date" string is shown as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            year = data.getStringExtra("year");
            month = data.getStringExtra("month");
            day = data.getStringExtra("day");
            dateTv.setText(data.getStringExtra("date"));
            page = 1;
            loadBills(year, month, day);
        }
    }
}
