/*
 * Shows one lease contract's details and lets the user pay, renew, open a device or jump to a
 * linked contract. initView starts four requests without waiting on each other: services, products
 * and devices each fill their own list view, while payment cycles must arrive first, because their
 * success starts the contract-info request that looks up the cycle name and sets up the renew
 * button. Each device then gets its own state request, and its result decides whether a tap on it
 * opens the device screen. All requests use the token from PreferenceStorage, deliver results on
 * the main thread and add their subscription to disposables; refreshContract repeats the loads for
 * a linked contract.
 */
package com.pelralia.angel.yonghu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.ContractRechargeActivity;
import com.pelralia.angel.yonghu.activity.DeviceInfoActivity;
import com.pelralia.angel.yonghu.adapter.DeviceDetailAdapter;
import com.pelralia.angel.yonghu.adapter.ProductDetailAdapter;
import com.pelralia.angel.yonghu.adapter.ServiceDetailAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.ContinueContractBean;
import com.pelralia.angel.yonghu.bean.ContractDeviceBean;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.bean.LeasingGetBean;
import com.pelralia.angel.yonghu.bean.PaymentCyclesBean;
import com.pelralia.angel.yonghu.bean.ProductListBean;
import com.pelralia.angel.yonghu.bean.ServiceListBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.DataListener;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.view.ScrollListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Registered in initView as the device list's item-click listener, so onItemClick receives taps on
 * device rows.
 */
public class ContractDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    /**
     * Row holding the linked-contract label and id; loadLeasingInfo makes it visible only when the
     * contract names a target or source contract.
     */
    @BindView(R.id.contract_from_lin)
    LinearLayout contractFromLin;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.contract_number)
    TextView contractNumber;
    @BindView(R.id.contract_date)
    TextView contractDate;
    @BindView(R.id.contract_from)
    TextView contractFrom;
    @BindView(R.id.contract_from_id)
    TextView contractFromId;
    @BindView(R.id.lease_price_tv)
    TextView leasePriceTv;
    @BindView(R.id.lease_period_tv)
    TextView leasePeriodTv;
    @BindView(R.id.lease_price)
    TextView leasePrice;
    @BindView(R.id.lease_period)
    TextView leasePeriod;
    @BindView(R.id.billing_mode)
    TextView billingMode;
    @BindView(R.id.billing_mode_tv)
    TextView billingModeTv;
    @BindView(R.id.sale_representative_tv)
    TextView saleRepresentativeTv;
    @BindView(R.id.sale_representative)
    TextView saleRepresentative;
    /**
     * Its text, enabled state and click action follow the button mode in the contract info, read
     * together with continueContract.
     */
    @BindView(R.id.renew_btn)
    Button renewBtn;
    @BindView(R.id.service_list_view)
    ScrollListView serviceListView;
    @BindView(R.id.device_list_view)
    ScrollListView deviceListView;
    @BindView(R.id.product_list_view)
    ScrollListView productListView;
    @BindView(R.id.surplus_time)
    TextView surplusTime;
    @BindView(R.id.surplus_time_tv)
    TextView surplusTimeTv;
    /**
     * 合同ID
     */
    private String contractId;
    /**
     * 后台转化的时间类型
     */
    private String paymentCycleName;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 关联的合同id
     */
    private String linkedContractId;
    /**
     * Created in initView; supplies the token for every request and the user id passed to the
     * device screen.
     */
    private PreferenceStorage preferenceStorage;
    private ServiceDetailAdapter serviceAdapter;
    private DeviceDetailAdapter deviceAdapter;
    private ProductDetailAdapter productAdapter;
    /**
     * Replaced on each successful device-list load; loadDeviceState callbacks compare their
     * captured reference with this field to drop answers for an older list, and onItemClick reads
     * the auth and error flags set on its entries.
     */
    private List<ContractDeviceBean.ContractDeviceResult> contractDevices;
    private List<ServiceListBean.ServiceListResult> serviceList;
    private List<ProductListBean.ProductListResult> productList;
    /**
     * Filled by loadPaymentCycles before it requests the contract info, so loadLeasingInfo can map
     * the contract's payment cycle id to a name.
     */
    private List<PaymentCyclesBean.PaymentCyclesResult> paymentCycleList;
    /**
     * Latest contract info; both routes to ContractRechargeActivity pass it, and the pay route
     * also takes its id, so that route needs it loaded before the button is tapped.
     */
    private LeasingGetBean.LeasingGetResult leasingInfo;
    /**
     * True when the contract info asks for "continue", so the renew button starts renewContract;
     * false makes the button open the recharge screen directly.
     */
    private boolean continueContract;
    /**
     * Host activity, cast in onAttach; given the new contract id whenever refreshContract switches
     * contracts.
     */
    private DataListener dataListener;

    /**
     * Packs the three values under the keys onCreate reads back, so the fragment must be created
     * through this method or given arguments with the same keys.
     */
    public static ContractDetailFragment newInstance(String companyId, String contractId, String paymentCycles) {
        ContractDetailFragment contractFragment = new ContractDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("contractId", contractId);
        bundle.putString("paymentCycles", paymentCycles);
        contractFragment.setArguments(bundle);
        return contractFragment;
    }

    /**
     * 加载设备状态
     */
    private void loadDeviceState(final int index){
        // Captures the list this request belongs to; the callbacks compare by reference, so once
        // loadContractDevices assigns a new list this answer is dropped even if the new list has
        // equal contents. index must be valid in this list.
        final List<ContractDeviceBean.ContractDeviceResult> devices = contractDevices;
        // Under RxJava 2 the subscribeOn closest to the source wins, so the call runs on the io
        // scheduler and the second subscribeOn does not move it; observeOn then delivers results
        // on the main thread, where views may be touched.
        RetrofitApi.getInstance().createService(ApiService.class).getDeviceState(preferenceStorage.getToken(),
                contractDevices.get(index).getDeviceId())
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeviceStateBean>() {
            @Override
            public void accept(DeviceStateBean bean) throws Exception {
                // This request never calls showProgress, because doOnSubscribe above is empty. The
                // call still pairs with the showProgress started by loadContractDevices.
                dismissProgress();
                if (devices != contractDevices) {
                    return;
                }
                if (bean != null) {
                    String code = bean.code;
                    // Only code "000" counts as success and copies the auth flag from the response
                    // data; any other code marks the device as failed, which onItemClick treats as
                    // not openable.
                    if ("000".equals(code)) {
                        contractDevices.get(index).setAuth(bean.data.isAuth());
                    }else{
                        contractDevices.get(index).setError(true);
                    }
                    // The device list is handed to the adapter and refreshed on every answer. The
                    // adapter is set on the list view when the answer for the last index is
                    // handled, whether it succeeds or fails.
                    deviceAdapter.setDevices(getActivity(), contractDevices);
                    // With three devices, the answer for index 2 attaches the adapter; if the
                    // answer for index 0 arrives afterwards, its notifyDataSetChanged redraws the
                    // already attached list.
                    if (index==contractDevices.size()-1){
                        deviceListView.setAdapter(deviceAdapter);
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Same stale-list check as the success path, so a late failure cannot mark the
                // entry at the same index in a newer list.
                if (devices != contractDevices) {
                    return;
                }
                contractDevices.get(index).setError(true);
                // A failed state request marks the device as an error in the same way as a
                // non-"000" code, and the list is refreshed in the same way.
                deviceAdapter.setDevices(getActivity(), contractDevices);
                if (index==contractDevices.size()-1){
                    deviceListView.setAdapter(deviceAdapter);
                }
                deviceAdapter.notifyDataSetChanged();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Every request in this class registers its subscription in this container; the
                // first request to subscribe creates it when it is still null.
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    /**
     * 加载合同信息
     */
    private void loadLeasingInfo(final String contractId){
        RetrofitApi.getInstance().createService(ApiService.class).getSelfLeasingContract(preferenceStorage.getToken(),contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LeasingGetBean>() {
            @Override
            public void accept(LeasingGetBean bean) throws Exception {
                dismissProgress();
                // A null bean, a non-"000" code or null data leaves every contract field and the
                // button as they were, with no message shown.
                if (bean != null) {
                    String code = bean.code;
                    if ("000".equals(code)) {
                        if (bean.data != null) {
                            leasingInfo = bean.data;
                            // A target contract id takes precedence: when both ids are set, only
                            // the "to" label and id are shown and become linkedContractId. When
                            // neither is set, the row's visibility and linkedContractId are left
                            // as they were, so a value from an earlier contract stays.
                            if(leasingInfo.getToContractId()!=null) {
                                //关联合同显示
                                contractFromLin.setVisibility(View.VISIBLE);
                                contractFrom.setText(getContext().getResources().getString(R.string.contract_to));
                                contractFromId.setText(leasingInfo.getToContractId());
                                linkedContractId=leasingInfo.getToContractId();
                            }else if(leasingInfo.getFromControctId()!=null){
                                //关联合同显示
                                contractFromLin.setVisibility(View.VISIBLE);
                                contractFrom.setText(getContext().getResources().getString(R.string.contract_from));
                                contractFromId.setText(leasingInfo.getFromControctId());
                                linkedContractId=leasingInfo.getFromControctId();
                            }
                            //按钮的显示
                            if("pay".equals(leasingInfo.getButtonShow())){
                                continueContract=false;
                                //续费现在显示支付
                                renewBtn.setClickable(true);
                                renewBtn.setEnabled(true);
                                renewBtn.setText(getResources().getString(R.string.pay_text));
                            }else if("continue".equals(leasingInfo.getButtonShow())){
                                continueContract=true;
                                //续约
                                renewBtn.setClickable(true);
                                renewBtn.setEnabled(true);
                                renewBtn.setText(getResources().getString(R.string.renew_text));
                            }else{
                                renewBtn.setClickable(false);
                                renewBtn.setEnabled(false);
                                renewBtn.setText(getResources().getString(R.string.renew_text));
                            }
                            contractDate.setText(leasingInfo.getCreateTime());
                            // Formats the real price to two decimals using the default locale,
                            // e.g. 1200.5 becomes "1200.50" followed by the yuan unit string.
                            leasePriceTv.setText(String.format("%.2f",leasingInfo.getRealContractPrice())+getResources().getString(R.string.yuan_unit));
                            leasePeriodTv.setText(leasingInfo.getContractStartTime()+getResources().getString(R.string.to_text)
                                    +leasingInfo.getContractEndTime());
                            saleRepresentativeTv.setText(leasingInfo.getContactUserName()+" "+leasingInfo.getContactMobi());
                            // Zero remaining days shows the expired text in color_5D677A; any
                            // other count, e.g. 15, shows "15" followed by the day unit in white.
                            if(leasingInfo.getExpireDays()==0){
                                surplusTimeTv.setText(getResources().getString(R.string.have_expired));
                                surplusTimeTv.setTextColor(getResources().getColor(R.color.color_5D677A));
                            }else{
                                surplusTimeTv.setText(leasingInfo.getExpireDays()+getResources().getString(R.string.day_unit));
                                surplusTimeTv.setTextColor(getResources().getColor(R.color.color_white));
                            }
                            // Picks the cycle whose id equals the contract's payment cycle; if
                            // several match the last one wins, and if none match paymentCycleName
                            // keeps its earlier value. The loop needs paymentCycleList and the
                            // contract's cycle id to be non-null; on the first load
                            // loadPaymentCycles calls this method only after assigning the list.
                            for (int i = 0; i < paymentCycleList.size(); i++) {
                                if(leasingInfo.getPaymentCycle().equals(paymentCycleList.get(i).getId())){
                                    paymentCycleName=paymentCycleList.get(i).getName();
                                }
                            }
                        }
                    }
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error goes to ExceptionHandler, and the screen keeps whatever contract data
                // it already showed.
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
     * 请求设备详情
     */
    private void openDeviceDetail(final String deviceId,int position) {
        RetrofitApi.getInstance().createService(ApiService.class).getDeviceDetail(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeviceDetailBean>() {
            @Override
            public void accept(DeviceDetailBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    // On success with data, the detail object itself travels in the Intent along
                    // with the device id and stored user id, so its type must be one that putExtra
                    // accepts.
                    if ("000".equals(code)) {
                        DeviceDetailBean.DeviceDetailResult deviceDetail = bean.data;
                        if (deviceDetail == null) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("userId", preferenceStorage.getUserId());
                        intent.putExtra("deviceDetail", deviceDetail);
                        startActivity(intent);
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

    /**
     * 加载合同里的设备列表
     */
    private void loadContractDevices(final String contractId){
        RetrofitApi.getInstance().createService(ApiService.class).listContractDevices(preferenceStorage.getToken(), contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ContractDeviceBean>() {
            @Override
            public void accept(ContractDeviceBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    if ("000".equals(code)) {
                        // Assigning the new list before the state requests start is what makes
                        // older pending state answers stale, since their captured list no longer
                        // equals this field. Null data leaves the field null, which onItemClick's
                        // check then blocks; an empty list starts no state request, so this load
                        // does not attach the device adapter.
                        contractDevices = bean.data;
                        if(contractDevices == null){
                            return;
                        }
                        /**
                         * 更新状态信息
                         */
                        for (int i = 0; i < contractDevices.size(); i++) {
                            // One state request is started per device, indexed by list position.
                            // Each answer updates the entry at its own index, and answers for a
                            // list that has since been replaced are ignored.
                            loadDeviceState(i);
                        }
                    }
                }
            }
        },new Consumer<Throwable>() {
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
     * 加载合同里的产品列表
     */
    private void loadProducts(final String contractId){
        RetrofitApi.getInstance().createService(ApiService.class).listContractProducts(preferenceStorage.getToken(), contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductListBean>() {
            @Override
            public void accept(ProductListBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    if ("000".equals(code)) {
                        // The adapter is given the new list and attached again on every successful
                        // load, replacing products shown for an earlier contract; null data
                        // returns before the adapter is touched, so the previous products stay on
                        // screen.
                        productList = bean.data;
                        if(productList == null){
                            return;
                        }
                        productAdapter.updateData(getActivity(), productList);
                        productListView.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }
        },new Consumer<Throwable>() {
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
     * 加载合同里的服务列表
     *
     */
    private void loadServices(String contractId){
        RetrofitApi.getInstance().createService(ApiService.class).listContractServices(preferenceStorage.getToken(), contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceListBean>() {
            @Override
            public void accept(ServiceListBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    if ("000".equals(code)) {
                        // Same flow as loadProducts: null data returns before the adapter is
                        // touched, otherwise the adapter gets the new list and is set on the list
                        // view again.
                        serviceList = bean.data;
                        if(serviceList == null){
                            return;
                        }
                        serviceAdapter.updateData(getActivity(), serviceList);
                        serviceListView.setAdapter(serviceAdapter);
                        serviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        },new Consumer<Throwable>() {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values stored by newInstance; getArguments is assumed non-null, so a fragment
        // created without arguments fails here. paymentCycleName starts as the passed value, which
        // initView shows in the billing-mode field.
        this.companyId = getArguments().getString("companyId");
        this.contractId = getArguments().getString("contractId");
        this.paymentCycleName = getArguments().getString("paymentCycles");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the layout root's layout parameters are not resolved
        // against container; binding must happen before initView because initView writes to the
        // bound views.
        View rootView = inflater.inflate(R.layout.fragment_contract_detail, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     *初始化数据
     */
    private void initView(){
        // Storage and the three adapters exist before any request starts, since the requests read
        // the token and the handlers fill the adapters. Contract info is not started here directly
        // but follows from the payment-cycle request, while billingModeTv is set at once from the
        // argument value.
        preferenceStorage=new PreferenceStorage(getActivity());
        serviceAdapter = new ServiceDetailAdapter(getActivity());
        productAdapter = new ProductDetailAdapter(getActivity());
        deviceAdapter = new DeviceDetailAdapter(getActivity());
        contractNumber.setText(contractId);
        loadServices(contractId);
        loadProducts(contractId);
        loadContractDevices(contractId);
        loadPaymentCycles();
        billingModeTv.setText(paymentCycleName);
        deviceListView.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DataListener; otherwise this cast throws ClassCastException
        // while the fragment attaches.
        dataListener = (DataListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list check guards against taps before devices load; position is used directly as an
        // index into contractDevices, the same list handed to the device adapter.
        if(contractDevices!=null&&contractDevices.size()>0){
            // A device opens only when its state request returned "000" with auth true and no
            // error was recorded for it.
            if(!contractDevices.get(position).isError()&&contractDevices.get(position).isAuth()) {
                openDeviceDetail(contractDevices.get(position).getDeviceId(),position);
            }
        }
    }

    @OnClick({R.id.contract_from_id, R.id.renew_btn})
    public void onViewClicked(View view) {
        // The linked-contract id switches the screen to that contract; the renew button either
        // starts renewal or, in pay mode, opens the recharge screen for the current contract.
        switch (view.getId()) {
            case R.id.contract_from_id:
                refreshContract();
                break;
            case R.id.renew_btn:
                if(continueContract){
                    renewContract();
                }else{
                    // Pay mode passes the loaded contract's own id as newContractId, whereas
                    // renewContract passes the id returned by the server; leasingInfo must already
                    // be loaded here.
                    Intent intent=new Intent(getActivity(),ContractRechargeActivity.class);
                    intent.putExtra("leasingGetResult",leasingInfo);
                    intent.putExtra("paymentCycles", paymentCycleName);
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("newContractId", leasingInfo.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 切换关联合同界面
     */
    private void refreshContract() {
        //切换关联合同
        if(dataListener!=null){
            // The host hears the linked id before the local reload starts.
            dataListener.onData(linkedContractId);
        }
        // From here on, renewal and later loads use the linked contract. Payment cycles are not
        // reloaded; loadLeasingInfo reuses the list already held.
        contractId = linkedContractId;
        contractNumber.setText(linkedContractId);
        loadServices(linkedContractId);
        loadProducts(linkedContractId);
        loadContractDevices(linkedContractId);
        // Viewing contract A that names B as its target, a tap sets contractId to B; if B's info
        // names A as its source, linkedContractId becomes A again and the next tap returns to A.
        loadLeasingInfo(linkedContractId);
    }

    /**
     * 续约方法
     */
    private void renewContract() {
        // Renewal uses contractId, which refreshContract updates when it switches the screen to
        // a linked contract.
        RetrofitApi.getInstance().createService(ApiService.class).continueContract(preferenceStorage.getToken(), contractId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ContinueContractBean>() {
            @Override
            public void accept(ContinueContractBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    // Only a "000" answer with data opens the recharge screen, passing the
                    // returned id as newContractId with the current contract info; other codes and
                    // null data show nothing.
                    if ("000".equals(code)) {
                        if(bean.getData()!=null){
                            Intent intent=new Intent(getActivity(),ContractRechargeActivity.class);
                            intent.putExtra("leasingGetResult",leasingInfo);
                            intent.putExtra("paymentCycles", paymentCycleName);
                            intent.putExtra("companyId", companyId);
                            intent.putExtra("newContractId", bean.getData());
                            startActivity(intent);
                        }
                    }
                }
            }
        },new Consumer<Throwable>() {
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
     * 加载付款周期
     *
     */
    private void loadPaymentCycles(){
        RetrofitApi.getInstance().createService(ApiService.class).listPaymentCycles(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PaymentCyclesBean>() {
            @Override
            public void accept(PaymentCyclesBean bean) throws Exception {
                dismissProgress();
                if (bean != null) {
                    String code = bean.code;
                    if ("000".equals(code)) {
                        // On the first load the contract info is requested only from here, so the
                        // cycle list exists before loadLeasingInfo looks up names; if this request
                        // fails or returns another code, the price, dates, linked contract and
                        // renew button are never loaded.
                        paymentCycleList = bean.data;
                        loadLeasingInfo(contractId);
                    }
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure here stops the chain, since loadLeasingInfo is called only from the
                // success path or from refreshContract.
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
