/*
 * Shows one contract in two swipeable pages, a contract-detail fragment and a payment-plan
 * fragment, with a tab header for each. initViews reads the contract, company id and payment-cycle
 * name from the launching intent and passes them to the two fragments. Tab taps move the pager,
 * and page changes update which tab is highlighted. Selecting the second page asks the plan
 * fragment to load plans for the current contractId. That id can later be replaced through onData.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.FragmentAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;
import com.pelralia.angel.yonghu.fragment.ContractDetailFragment;
import com.pelralia.angel.yonghu.fragment.PaymentPlanFragment;
import com.pelralia.angel.yonghu.listener.DataListener;

import java.util.ArrayList;

/**
 * 合同详情
 */

public class ContractDetailActivity extends BaseActivity implements DataListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.contract_tv)
    TextView contractTv;
    @BindView(R.id.contract_line)
    View contractLine;
    @BindView(R.id.contract_rel)
    RelativeLayout contractRel;
    @BindView(R.id.payment_plan_tv)
    TextView paymentPlanTv;
    @BindView(R.id.payment_plan_line)
    View paymentPlanLine;
    @BindView(R.id.payment_plan_rel)
    RelativeLayout paymentPlanRel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private FragmentAdapter adapter;
    private PaymentPlanFragment paymentPlanFragment;
    private ContractDetailFragment contractFragment;
    private String contractId;
    private LeasingPageBean.LeasingPageResult.DataBean contract;
    private String paymentCycles;
    private String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * The contract extra provides contractId, which both fragments receive when they are created;
     * companyId and the cycle name go only to the detail fragment.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.contract_detail));
        Intent intent = getIntent();
        if (intent != null){
            companyId = intent.getStringExtra("companyId");
            contract = (LeasingPageBean.LeasingPageResult.DataBean) intent.getSerializableExtra("contract");
            // paymentCycles holds a display name that may be absent when the list screen had no
            // matching cycle.
            paymentCycles = intent.getStringExtra("paymentCycles");
            contractId = contract.getId();
        }

        contractFragment = ContractDetailFragment.newInstance(companyId,contractId,paymentCycles);
        paymentPlanFragment = PaymentPlanFragment.newInstance(contractId);
        fragments = new ArrayList<>();
        // Fragment order defines the page indexes: 0 is the contract detail and 1 is the payment
        // plan, matching the switch below and onViewClicked.
        fragments.add(contractFragment);
        fragments.add(paymentPlanFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i){
                    case 0:
                        contractTv.setSelected(true);
                        contractLine.setVisibility(View.VISIBLE);
                        paymentPlanTv.setSelected(false);
                        paymentPlanLine.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        // Plans are requested every time page 1 becomes selected, using the
                        // contractId field, so an id set through onData is picked up here.
                        paymentPlanFragment.loadPlans(contractId);
                        contractTv.setSelected(false);
                        contractLine.setVisibility(View.INVISIBLE);
                        paymentPlanTv.setSelected(true);
                        paymentPlanLine.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is not called for the page shown at start, so the first tab's highlight is
        // set by hand.
        contractTv.setSelected(true);
        contractLine.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.back_iv, R.id.contract_tv, R.id.contract_rel, R.id.payment_plan_tv, R.id.payment_plan_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.contract_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.payment_plan_tv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.contract_rel:
                viewPager.setCurrentItem(0);
                break;
            case R.id.payment_plan_rel:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //合同ID 回调
    @Override
    public void onData(String data) {
        contractId = data;
    }
}
