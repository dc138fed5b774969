/*
 * Reuses MyBillFiltrateActivity unchanged except for the title.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;

import com.pelralia.angel.yonghu.R;

/**
 * 合同日期筛选页面: the bill filter's year or month pick under its own title. It returns "year",
 * "month" ("" in year mode) and the "date" label to ContractActivity, which reads no "day".
 */
public class ContractFiltrateActivity extends MyBillFiltrateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces the title the bill filter screen showed.
        titleTv.setText(getResources().getString(R.string.title_contract_filtrate));
    }
}
