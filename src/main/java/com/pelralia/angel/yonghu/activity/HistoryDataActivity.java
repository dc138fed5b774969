/*
 * Shows one kind of device history chosen by the launching intent. The historyType extra picks the
 * title and is passed to a month fragment and a year fragment, together with the deviceId extra
 * and the stored user id. Both fragments sit in a ViewPager, and the two headers stay in sync with
 * it both ways. A header click selects a page, and a page change updates which header is selected
 * and which underline shows. preferenceStorage must be created before initViews runs, because the
 * fragments read the user id from it.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.FragmentAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.fragment.HistoryByMonthFragment;
import com.pelralia.angel.yonghu.fragment.HistoryByYearFragment;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

import java.util.ArrayList;

/**
 * 历史记录界面
 */

public class HistoryDataActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.per_month_tv)
    TextView perMonthTv;
    @BindView(R.id.per_month_line)
    View perMonthLine;
    @BindView(R.id.per_month_rel)
    RelativeLayout perMonthRel;
    @BindView(R.id.per_year_tv)
    TextView perYearTv;
    @BindView(R.id.per_year_line)
    View perYearLine;
    @BindView(R.id.per_year_rel)
    RelativeLayout perYearRel;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds 0, 1 or 2, matching the three title cases, and defaults to 0 when the extra is absent.
     * Any other value leaves the title unchanged but still builds both fragments with it.
     */
    private int historyType;
    private String deviceId;

    private HistoryByMonthFragment monthFragment;
    private HistoryByYearFragment yearFragment;
    private ArrayList<Fragment> fragmentList;
    private FragmentAdapter adapter;
    private PreferenceStorage preferenceStorage;

    private void initViews() {
        Intent intent = getIntent();
        // Without an intent, nothing below runs: no title, no fragments and no adapter on the
        // pager.
        if (intent != null) {
            historyType = intent.getIntExtra("historyType", 0);
            deviceId = intent.getStringExtra("deviceId");
            switch (historyType) {
                case 0:    //water quality
                    titleTv.setText(getResources().getString(R.string.water_quality_history));
                    break;
                case 1:    //water yield
                    titleTv.setText(getResources().getString(R.string.water_yield_history));
                    break;
                case 2:    //water temperature
                    titleTv.setText(getResources().getString(R.string.water_temperature_history));
                    break;
            }
            // Both fragments receive the same user id, device id and type, so they show the same
            // data at month and at year granularity.
            monthFragment = HistoryByMonthFragment.newInstance(preferenceStorage.getUserId(), deviceId, historyType);
            yearFragment = HistoryByYearFragment.newInstance(preferenceStorage.getUserId(), deviceId, historyType);

            // The order in this list fixes the page indices, with month at 0 and year at 1. The
            // cases in onPageSelected and onViewClicked rely on those indices.
            fragmentList = new ArrayList<>();
            fragmentList.add(monthFragment);
            fragmentList.add(yearFragment);

            adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exactly one header is selected with its underline visible. For example,
                    // swiping to page 1 deselects the month header, hides its line and shows the
                    // year line.
                    switch (position) {
                        case 0:
                            perMonthTv.setSelected(true);
                            perMonthLine.setVisibility(View.VISIBLE);
                            perYearTv.setSelected(false);
                            perYearLine.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            perMonthTv.setSelected(false);
                            perMonthLine.setVisibility(View.INVISIBLE);
                            perYearTv.setSelected(true);
                            perYearLine.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            // onPageSelected is not called for the page shown first, so the month header is marked
            // selected here by hand.
            perMonthTv.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_quality_history);
        ButterKnife.bind(this);
        // Must come before initViews, which reads the user id from this storage.
        preferenceStorage = new PreferenceStorage(this);
        initViews();
    }

    @OnClick({R.id.back_iv, R.id.per_month_tv, R.id.per_month_rel, R.id.per_year_tv, R.id.per_year_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.per_month_tv:
            case R.id.per_month_rel:
                // Either the month text or its surrounding layout switches to page 0. When that
                // changes the page, the header update comes from onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.per_year_tv:
            case R.id.per_year_rel:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
