/*
 * Shows a paged list of contracts fetched with the stored token, filtered by year, month and
 * company, and opens a detail screen for a tapped row. initView reads an optional company list
 * from the launching intent and picks its first entry as the default. It then requests page 1 for
 * the current year and, as a separate request, the payment-cycle names. Pull to refresh, the
 * company picker and the date filter result each reset page to 1 and call loadContracts again,
 * while pulling up increments page and appends. The contracts, page, year, month and companyId
 * fields are the shared state these callbacks read and write on the main thread.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.pelralia.angel.yonghu.adapter.ContractAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CompanyListBean;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;
import com.pelralia.angel.yonghu.bean.PaymentCyclesBean;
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
 * 合同列表
 */

public class ContractActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
    @BindView(R.id.empty_contract_lin)
    LinearLayout emptyContractLin;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.date_lin)
    LinearLayout dateLin;

    private ContractAdapter adapter;
    /**
     * Rows currently shown; the adapter is given this same list, and onItemClick indexes into it
     * by list position.
     */
    private List<LeasingPageBean.LeasingPageResult.DataBean> contracts;
    /**
     * Rows of the latest page after page 1, appended to contracts when non-empty.
     */
    private List<LeasingPageBean.LeasingPageResult.DataBean> pageContracts;
    private PreferenceStorage storage;
    private String companyId;
    private OptionsPickerView companyPicker;
    /**
     * Set only from the launching intent; the picker lists these entries and its selected index
     * maps back to an id and name.
     */
    private List<CompanyListBean.CompanyListResult> companyList;
    private String companyName;
    /**
     * True only when the intent carried a company list, which is also the only case in which
     * companyPicker is built.
     */
    private boolean hasCompanyList;
    /**
     * Id-to-name table used when opening a contract's detail; stays null until loadPaymentCycles
     * succeeds.
     */
    private List<PaymentCyclesBean.PaymentCyclesResult> paymentCycles;
    /**
     * One-based page number sent with each request: 1 means replace the list, and anything higher
     * means append to it.
     */
    private int page;
    private String year;
    /**
     * Starts as an empty string and is replaced by the filter screen's result.
     */
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Requests the current page for the given year and month and the current companyId, then
     * applies the result to the list. It reads page at call time, so callers set page before
     * calling. The response is delivered on the main thread, where it replaces or extends
     * contracts and toggles the empty view.
     */
    private void loadContracts(String year, String month) {
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listSelfLeasingContracts(storage.getToken(), page + "", "10", year, month, companyId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeasingPageBean>() {
                    @Override
                    public void accept(LeasingPageBean leasingPageBean) {
                        dismissProgress();
                        if (leasingPageBean != null) {
                            // Only a response whose code equals "000" is applied to the list; any
                            // other code shows the response's msg as a toast and leaves the list
                            // unchanged.
                            if ("000".equals(leasingPageBean.code)) {

                                /**
                                 *加载更多判断有无数据
                                 */
                                if(leasingPageBean.data.data == null || leasingPageBean.data.data.size()<10){
                                    // Fewer than 10 rows back, for example 7, means there is no
                                    // further page, so pull-up loading is switched off. A full 10
                                    // turns it back on.
                                    refreshLayout.setEnableLoadMore(false);
                                }else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Page 1 replaces the whole list: this covers first load, refresh,
                                // company change and date filter.
                                if(page == 1){
                                    contracts = leasingPageBean.data.data;

                                    // An empty or null first page shows the empty view. A null
                                    // page is swapped for an empty list so that later appends and
                                    // item taps have a list to use.
                                    if (contracts == null||contracts.size()==0) {
                                        emptyContractLin.setVisibility(View.VISIBLE);
                                        contracts = new ArrayList<>();
                                    } else {
                                        emptyContractLin.setVisibility(View.INVISIBLE);
                                    }
                                    adapter.setData(ContractActivity.this, contracts);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // Later pages are appended only when they hold rows; an empty
                                    // later page leaves the current rows as they are.
                                    pageContracts = new ArrayList<>();
                                    pageContracts = leasingPageBean.data.data;
                                    if (pageContracts!=null &&pageContracts.size()>0){
                                        if (contracts == null) {
                                            contracts = new ArrayList<>();
                                        }
                                        contracts.addAll(pageContracts);
                                        adapter.setData(ContractActivity.this,contracts);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // After page 1 the empty view stays hidden even when the new
                                    // page is empty, because earlier rows are still shown.
                                    emptyContractLin.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                Toast.makeText(ContractActivity.this, leasingPageBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // Undoes the increment made before a load-more request, so the next pull
                        // asks for the same page again; page 1 is left as it is.
                        if (page > 1) {
                            page--;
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
                        // Each subscription is added to the shared disposables container, which is
                        // created on first use.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Reads the intent extras before the first request so that companyId is already set when page
     * 1 loads. storage is created before loadContracts because the request reads its token.
     */
    private void initView() {
        titleTv.setText(getResources().getString(R.string.title_contract));

        Intent intent = getIntent();
        if (intent != null) {
            companyList = (List<CompanyListBean.CompanyListResult>) intent.getSerializableExtra("companyList");
            if (companyList != null) {
                // The first company in the passed list becomes the default filter, and its name
                // labels the company view.
                companyId = companyList.get(0).getId();
                companyName = companyList.get(0).getName();
                companyTv.setText(companyName);
                hasCompanyList = true;
                initCompanyPicker();
            }
        }

        filterTimeIv.setVisibility(View.VISIBLE);
        storage = new PreferenceStorage(this);
        adapter = new ContractAdapter(this);
        listView.setAdapter(adapter);
        Date date = new Date();
        // The starting filter is the current four-digit year with an empty month, and the year
        // alone is shown as the date label.
        year = new SimpleDateFormat("yyyy").format(date);
        month = "";
        dateTv.setText(year);
        page = 1;
        loadContracts(year, month);


        // Payment cycles load independently of the contract list and are only needed when a row is
        // tapped.
        loadPaymentCycles();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page with the current year, month and
                // company.
                page=1;
                loadContracts(year, month);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails.
                page++;
                loadContracts(year, month);
                refreshLayout.finishLoadMore();
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取支付周期的信息
     */

    private void loadPaymentCycles() {
        // Fetches the payment-cycle table once and keeps it in paymentCycles on success. A failed
        // request or a non-"000" code leaves the field as it was, so detail screens then open
        // without a cycle name.
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .listPaymentCycles(storage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentCyclesBean>() {
                    @Override
                    public void accept(PaymentCyclesBean paymentCyclesBean) {
                        dismissProgress();
                        if (paymentCyclesBean != null) {
                            if ("000".equals(paymentCyclesBean.code)) {
                                paymentCycles = paymentCyclesBean.data;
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
     * 选择企业
     */
    private void initCompanyPicker() {
        // A pick changes the company and reloads from page 1 with that company's contracts.
        companyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyName = companyList.get(options1).getName();
                companyTv.setText(companyName);
                companyId = companyList.get(options1).getId();
                page = 1;
                loadContracts(year, month);
            }
        }).setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons. Confirm calls returnData, which
                // passes the current wheel position to the select listener above and then closes
                // the picker; cancel closes it without a selection.
                TextView confirmTv = (TextView) v.findViewById(R.id.confirm_tv);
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
        // The built picker shows the entries of companyList; option indexes in the select listener
        // refer to this same list.
        companyPicker.setPicker(companyList);
    }

    /**
     * The company view opens the picker only when hasCompanyList is set, since companyPicker is
     * never built otherwise.
     */
    @OnClick({R.id.back_iv, R.id.filter_time_iv, R.id.company_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.filter_time_iv:
                // Request code 1 must match the check in onActivityResult for the chosen date to
                // be applied.
                startActivityForResult(new Intent(this, ContractFiltrateActivity.class), 1);
                break;
            case R.id.company_tv:
                if (hasCompanyList) {
                    companyPicker.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed filter replaces year and month, shows the returned date label and reloads
        // from page 1. A cancelled filter or any other request code changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            year = data.getStringExtra("year");
            month = data.getStringExtra("month");
            dateTv.setText(data.getStringExtra("date"));
            page = 1;
            loadContracts(year, month);
        }
    }

    /**
     * 点击合同列表跳到租赁合同详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes contracts directly, since that list is what the adapter was given.
        LeasingPageBean.LeasingPageResult.DataBean dataBean = contracts.get(position);
        Intent intent = new Intent(this, ContractDetailActivity.class);
        intent.putExtra("contract", dataBean);
        intent.putExtra("companyId", companyId);
        // payment cycles may not have loaded yet
        if (paymentCycles != null) {
            for (int i = 0; i < paymentCycles.size(); i++) {
                // A contract's cycle id is matched against each loaded cycle. The loop does not
                // stop early, so if several ids match, the last matching name is the one sent.
                if (dataBean.getPaymentCycle().equals(paymentCycles.get(i).getId())) {
                    intent.putExtra("paymentCycles", paymentCycles.get(i).getName());
                }
            }
        }
        startActivity(intent);
    }

}
