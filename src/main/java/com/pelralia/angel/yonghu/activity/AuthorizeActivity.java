/*
 * Hosts two pages in a ViewPager, with the authorize fragment at index 0 and the reception
 * fragment at index 1, and a clickable tab for each page. onCreate inflates the layout and binds
 * the views, then initViews builds the pager. Selecting a page updates the tab highlight, the
 * underlines and the option label, and asks that page's fragment to load devices with argument 1.
 * The batchMode flag is shared between the option click and page selection: the option click
 * toggles it and passes it to the reception fragment, and entering the reception page resets it to
 * false.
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
import com.pelralia.angel.yonghu.fragment.AuthorizeFragment;
import com.pelralia.angel.yonghu.fragment.ReceptionFragment;

import java.util.ArrayList;

/**
 * @brief Authorization and reception activity
 */
public class AuthorizeActivity extends BaseActivity {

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
    @BindView(R.id.authorize_tv)
    TextView authorizeTv;
    @BindView(R.id.authorize_line)
    View authorizeLine;
    @BindView(R.id.authorize_rel)
    RelativeLayout authorizeRel;
    @BindView(R.id.reception_tv)
    TextView receptionTv;
    @BindView(R.id.reception_line)
    View receptionLine;
    @BindView(R.id.reception_rel)
    RelativeLayout receptionRel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Built from fragments in initViews; the list order sets the page indices.
     */
    private FragmentAdapter adapter;
    private ArrayList<Fragment> fragments;
    private AuthorizeFragment authorizeFragment;
    private ReceptionFragment receptionFragment;
    /**
     * True while the reception page is in batch selection mode. The option label shows the cancel
     * text when true and the batch authorization text when false.
     */
    private boolean batchMode;

    /**
     * Sets up the titles, the two pages and the tab handling. It must run after ButterKnife.bind,
     * because it uses the bound views.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.text_authorize));
        optionTv.setText(getResources().getString(R.string.batch_authorization));
        batchMode = false;
        authorizeFragment = new AuthorizeFragment();
        receptionFragment = new ReceptionFragment();
        fragments = new ArrayList<>();
        // Adding authorize first and reception second makes them pages 0 and 1. The switch in
        // onPageSelected and every setCurrentItem call depend on these indices.
        fragments.add(authorizeFragment);
        fragments.add(receptionFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager does not call onPageSelected for the page shown first when the adapter is set.
        // That is why the initial tab state is set by hand after this listener.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        authorizeTv.setSelected(true);
                        authorizeLine.setVisibility(View.VISIBLE);
                        receptionTv.setSelected(false);
                        receptionLine.setVisibility(View.INVISIBLE);
                        // The option is hidden on the authorize page, because batch mode only
                        // applies to the reception fragment.
                        optionTv.setVisibility(View.INVISIBLE);
                        authorizeFragment.loadDevices(1);
                        break;
                    case 1:
                        authorizeTv.setSelected(false);
                        authorizeLine.setVisibility(View.INVISIBLE);
                        receptionTv.setSelected(true);
                        receptionLine.setVisibility(View.VISIBLE);
                        optionTv.setVisibility(View.VISIBLE);
                        // Each time the reception page is entered, its list reloads and batch mode
                        // is forced off. A selection started earlier therefore does not carry over
                        // after leaving the page and coming back.
                        receptionFragment.loadDevices(1);
                        optionTv.setText(getResources().getString(R.string.batch_authorization));
                        batchMode = false;
                        receptionFragment.setSelectMode(batchMode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These two lines mirror the tab and option state of case 0 for the first page, since the
        // listener is not called for it.
        authorizeTv.setSelected(true);
        optionTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with request code 1 moves to page 0. If the pager was on page 1,
        // this fires onPageSelected(0), which reloads the authorize list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Every listed id reaches this one method with the clicked view, and the switch tells the
     * sources apart by id.
     */
    @OnClick({R.id.back_iv, R.id.left_tv, R.id.option_tv, R.id.authorize_tv, R.id.authorize_rel, R.id.reception_tv, R.id.reception_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The tab text and its surrounding layout both switch pages, so a tap anywhere on a
            // tab works.
            case R.id.authorize_rel:
            case R.id.authorize_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.reception_rel:
            case R.id.reception_tv:
                viewPager.setCurrentItem(1);
                break;
            // left_tv is bound for clicks but its tap does nothing.
            case R.id.left_tv:
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.option_tv:
                // The label names what the next tap will do. Turning batch mode on shows the
                // cancel text, turning it off restores the batch authorization text, and the
                // fragment always receives the new mode.
                batchMode = !batchMode;
                if (batchMode)
                    optionTv.setText(getResources().getString(R.string.cancel_text));
                else
                    optionTv.setText(getResources().getString(R.string.batch_authorization));
                receptionFragment.setSelectMode(batchMode);
                break;
            default:
                break;
        }
    }
}
