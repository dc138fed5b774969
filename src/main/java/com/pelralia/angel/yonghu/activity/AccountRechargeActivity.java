/*
 * Shows the balance and a paged bill list for one company, chosen from a list passed in the
 * starting Intent, with entry points to recharge and to a detail screen. initView takes the
 * "companyList" extra. Only when that list is present does it select the first company, load the
 * balance and the first bill page, and build the company picker. Choosing another company, pulling
 * to refresh, and a RESULT_OK from the recharge screen each reset page to 1 and reload; load-more
 * raises page and appends. Both requests subscribe on an IO thread, deliver on the main thread,
 * and add their subscriptions to the inherited disposables container.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.pelralia.angel.yonghu.bean.BalanceBean;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountRechargeActivity extends BaseActivity {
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
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.bill_detail_iv)
    ImageView billDetailIv;
    @BindView(R.id.bill_detail_rel)
    RelativeLayout billDetailRel;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.empty_bill_lin)
    LinearLayout emptyBillLin;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;
    @BindView(R.id.balance_tv)
    TextView balanceTv;

    /**
     * bills is the list the adapter shows. Page 1 replaces it and later pages are appended to it.
     */
    private BillListAdapter adapter;
    private List<BillListBean.BillListResult.DataBean> bills;
    private List<BillListBean.BillListResult.DataBean> newBills;

    private PreferenceStorage storage;
    /**
     * 1-based page number, sent as a string together with a page size of "10".
     */
    private int page;

    private OptionsPickerView companyPicker;
    private List<CompanyListBean.CompanyListResult> companies;
    private String companyId;
    private String companyName;
    /**
     * True only when the Intent carried a company list. It gates the company picker, which is
     * built only in that case.
     */
    private boolean companyLoaded;

    private void initView() {
        titleTv.setText(getResources().getString(R.string.my_recharge));

        storage = new PreferenceStorage(this);

        adapter = new BillListAdapter(this);
        listView.setAdapter(adapter);
        page = 1;


        Intent intent=getIntent();
        if (intent!=null){
            // The extra is cast unchecked to a company list, and its first entry becomes the
            // initial selection.
            companies= (List<CompanyListBean.CompanyListResult>) intent.getSerializableExtra("companyList");
            if (companies!=null){
                companyId=companies.get(0).getId();
                companyName=companies.get(0).getName();
                companyTv.setText(companyName);
                companyLoaded=true;
                loadBalance();
                loadBills();
                setupCompanyPicker();
            }
        }



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadBills();
                // finishRefresh() is called right away, not when the request completes.
                // showProgress() inside loadBills covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //更新数据
                page++;
                loadBills();
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches the balance for companyId with the stored token and shows moneyAble divided by 100
     * with two decimals: 12345 becomes "123.45". The text is left unchanged when the code is not
     * "000" or data is null.
     */
    private void loadBalance() {
        ApiService apiService = RetrofitApi.getInstance().createService(ApiService.class);
        apiService.getBalance(storage.getToken(),companyId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BalanceBean>() {
                    @Override
                    public void accept(BalanceBean bean) {
                        dismissProgress();
                        if (bean != null && "000".equals(bean.code)) {
                            if (bean.data != null) {
                                balanceTv.setText(String.format("%.2f",bean.data.getMoneyAble() / 100.0));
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
                        // The container is created on first use, so either request can add to it,
                        // whichever subscribes first.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void loadBills() {
        // Year and month come from the current date. The day argument is passed empty and the page
        // size is "10".
        Date date = new Date();
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");

        String year = sdfYear.format(date);
        String month = sdfMonth.format(date);
        ApiService apiService = RetrofitApi.getInstance().createService(ApiService.class);
        apiService.listBills(storage.getToken(), year, month,"", companyId, page + "", "10")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BillListBean>() {
                    @Override
                    public void accept(BillListBean bean) {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                // A page shorter than 10, or no list at all, is treated as the
                                // last page and turns load-more off. A full page of 10 turns it
                                // on, so a total that is an exact multiple of 10 needs one more
                                // request that comes back empty before load-more stops.
                                if (bean.data.data == null || bean.data.data.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);//默认在所有数据加载完成后，没有更多数据
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }

                                if (page == 1) {
                                    //最上面原始的数据，仅仅是为了给adapter第一次传递值
                                    bills = bean.data.data;
                                    //当账单没有的时候，让整个账单界面显示为空
                                    if (bills == null || bills.size() == 0) {
                                        emptyBillLin.setVisibility(View.VISIBLE);//显示空图标和提示文字
                                        // An empty list replaces null so later pages can be
                                        // appended to it.
                                        bills = new ArrayList<BillListBean.BillListResult.DataBean>();
                                    } else {
                                        emptyBillLin.setVisibility(View.INVISIBLE);//不显示空图标
                                    }
                                    adapter.setData(AccountRechargeActivity.this, bills);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    newBills = new ArrayList<BillListBean.BillListResult.DataBean>();
                                    //网络加载的数据
                                    newBills = bean.data.data;
                                    // Later pages are appended only when they carry items. The
                                    // empty view stays hidden in this branch either way.
                                    if (newBills != null && newBills.size() > 0) {
                                        if (bills == null) {
                                            bills = new ArrayList<BillListBean.BillListResult.DataBean>();
                                        }
                                        bills.addAll(newBills);//将两次的数据合并
                                        adapter.setData(AccountRechargeActivity.this, bills);
                                        adapter.notifyDataSetChanged();
                                    }
                                    emptyBillLin.setVisibility(View.INVISIBLE);//不显示空图标
                                }
                            } else {
                                // Any other code shows the server's msg as a toast and leaves the
                                // list untouched.
                                Toast.makeText(AccountRechargeActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // Only pages above 1 are rolled back, so page never drops below 1. A
                        // failed load of page 3 leaves page at 2, and the next load-more asks for
                        // page 3 again.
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
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Builds a single-wheel picker over companies. Its select listener switches companyId and
     * companyName to the chosen entry, then reloads the balance and the first bill page.
     */
    private void setupCompanyPicker() {
        companyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                companyName = companies.get(options1).getName();
                companyTv.setText(companyName);
                companyId = companies.get(options1).getId();
                loadBalance();
                // page is reset before loadBills so the new company's bills replace the old list
                // instead of being appended to it.
                page = 1;
                loadBills();
            }
        }).setLayoutRes(R.layout.dialog_choose_city, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView confirmTv = (TextView) v.findViewById(R.id.confirm_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() delivers the current selection to the listener above
                        // before the picker is dismissed. Cancel only dismisses it.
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
        })
                .setSubmitColor(getResources().getColor(R.color.color_ABB6CC)).setCancelColor(getResources().getColor(R.color.color_5D677A))
                .setBgColor(getResources().getColor(R.color.color_1F1F33)).setTextColorCenter(getResources().getColor(R.color.color_5D677A))
                .build();
        companyPicker.setPicker(companies);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the recharge screen started below. Only a RESULT_OK from it reloads
        // the balance and bills from page 1; the detail screen's result (code 2) is not handled
        // here.
        if (requestCode==1&&resultCode==RESULT_OK){
            page=1;
            loadBills();
            loadBalance();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.back_iv, R.id.recharge_btn, R.id.company_tv, R.id.bill_detail_iv,R.id.bill_detail_rel})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.recharge_btn:
                // The recharge screen receives the current company's id and name, and its result
                // returns through onActivityResult with request code 1.
                intent=new Intent(AccountRechargeActivity.this,RechargeActivity.class);
                intent.putExtra("companyId",companyId);
                intent.putExtra("companyName",companyName);
                startActivityForResult(intent,1);
                break;
            case R.id.company_tv:
                // companyPicker exists only when companyLoaded is set, so this check prevents a
                // tap from reaching a null picker.
                if (companyLoaded) {
                    companyPicker.show();
                }
                break;
            case R.id.bill_detail_iv:
            case R.id.bill_detail_rel:
                intent=new Intent(AccountRechargeActivity.this,AccountDetailActivity.class);
                intent.putExtra("companyId",companyId);
                intent.putExtra("companyName",companyName);
                // companies is passed as Serializable and is null here if the starting Intent had
                // no list.
                intent.putExtra("companyList", (Serializable) companies);
                startActivityForResult(intent,2);
                break;
        }
    }
}
