/*
 * Shows the payment plans of one contract in a pull-to-refresh list and lets the user pay an
 * unpaid plan. The contract id comes from the arguments Bundle set by newInstance and is read in
 * onCreate. loadPlans then fetches the plan list with the stored token and rebuilds the adapter
 * when the code is "000". Tapping a plan whose pay status is "N" stores its id in selectedPlanId
 * and opens a two-button dialog, and confirming calls selfPay, which posts that id and reloads the
 * list on success. Both requests show progress while subscribing, pass errors to ExceptionHandler
 * and add their Disposable to the inherited disposables container.
 */
package com.pelralia.angel.yonghu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.PaymentPlanAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.PaymentPlanListBean;
import com.pelralia.angel.yonghu.bean.PlanSelfPayBean;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Acts as its own item-click listener, which initViews registers on listView.
 */
public class PaymentPlanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.empty_payment_lin)
    LinearLayout emptyPaymentLin;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding made in onCreateView, so onDestroyView can clear the view fields; it stays
     * null until onCreateView runs.
     */
    Unbinder unbinder;

    private PaymentPlanAdapter adapter;
    /**
     * Set from the arguments in onCreate and overwritten by every loadPlans call, so selfPay
     * always sends the contract that was loaded last.
     */
    private String contractId;
    private PreferenceStorage storage;
    /**
     * Replaced wholesale by each successful loadPlans; onItemClick indexes it by list position,
     * which works because the adapter is fed this same list.
     */
    private List<PaymentPlanListBean.PaymentPlanListResult>paymentPlans;
    private DoubleButtonDialog dialog;
    /**
     * Written in onItemClick before the dialog opens and read by selfPay on confirm, so it holds
     * the last unpaid plan that was tapped.
     */
    private String selectedPlanId;

    /**
     * Stores the id under the key "contractId", the same key onCreate reads back, so instances
     * should be created through this factory.
     */
    public static PaymentPlanFragment newInstance(String contractId){
        PaymentPlanFragment fragment = new PaymentPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contractId", contractId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contractId = getArguments().getString("contractId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_payment_plan, null, false);
        // Binding must come before initViews, because initViews uses listView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields, undoing the bind made in onCreateView.
        unbinder.unbind();
    }

    private void initViews() {
        // Created before loadPlans, since every request reads the token from storage.
        storage = new PreferenceStorage(getActivity());
        listView.setOnItemClickListener(this);
        // dialogListener is a field initializer, so it is already set when the dialog is built
        // here.
        dialog = new DoubleButtonDialog(getActivity(), dialogListener);
        loadPlans(contractId);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPlans(contractId);
                // Called right after starting the request, so the pull header closes at once while
                // the progress shown by loadPlans tracks the request.
                refreshlayout.finishRefresh();
            }
        });
        // Only pull-down refresh is used, because loadPlans fetches the whole list without a page
        // parameter.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only unpaid plans ("N") can be paid by the user
        if(paymentPlans != null && paymentPlans.size() > 0 && "N".equals(paymentPlans.get(position).getPayStatus())){
            // The id is kept in a field because the dialog callback takes no arguments; selfPay
            // reads it when the user confirms.
            selectedPlanId = paymentPlans.get(position).getId();
            // The first string is the reminder message and the second is the confirm button text,
            // both taken from resources.
            dialog.showDialog(getActivity().getResources().getString(R.string.self_pay_reminder),
                    getActivity().getResources().getString(R.string.confirm_text));
        }
    }

    /**
     * Only confirm acts; cancel sends nothing and leaves selectedPlanId as it is.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener dialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            selfPay();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Sends the token, contractId and selectedPlanId. On a "000" code the list is reloaded so the
     * paid plan shows its new status. Any other code only closes the progress, without a message.
     */
    private void selfPay() {
        RetrofitApi.getInstance().createService(ApiService.class).payPlanSelf(storage.getToken(), contractId, selectedPlanId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Shown when the subscription starts; both the success and the error callbacks
                // below dismiss it.
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlanSelfPayBean>() {
            @Override
            public void accept(PlanSelfPayBean planSelfPayBean) throws Exception {
                dismissProgress();
                // "000" is the server's success code
                if(planSelfPayBean != null && "000".equals(planSelfPayBean.code)){
                    loadPlans(contractId);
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
                // Created on first use, then the Disposable is collected in the shared container
                // so pending requests can be disposed together.
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    /**
     * Public, so a caller can switch the contract; the argument replaces contractId, so a later
     * selfPay targets the same contract.
     */
    public void loadPlans(String contractId){
        this.contractId = contractId;
        RetrofitApi.getInstance().createService(ApiService.class).listPaymentPlans(storage.getToken(), contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PaymentPlanListBean>() {
            @Override
            public void accept(PaymentPlanListBean paymentPlanListBean) throws Exception {
                dismissProgress();
                // A null body or a code other than "000" leaves the current list and adapter
                // unchanged.
                if(paymentPlanListBean != null && "000".equals(paymentPlanListBean.code)){
                    // data may be null; paymentPlans then becomes null and onItemClick ignores
                    // taps.
                    paymentPlans = paymentPlanListBean.data;
                    // A new adapter is created and attached on each successful load. setPlans then
                    // hands it the list, and notifyDataSetChanged redraws it.
                    adapter = new PaymentPlanAdapter(getActivity());
                    listView.setAdapter(adapter);
                    adapter.setPlans(getActivity(), paymentPlans);
                    adapter.notifyDataSetChanged();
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
                // Same collection as in selfPay, so both kinds of request share one container.
                disposables.add(disposable);
            }
        });
    }
}
