/*
 * Screen for editing the four parts of an address (road, region, floor and chamber), passed in and
 * returned through a Bundle stored under the "bundle" extra. onCreate binds the views, then
 * initData sets the title and save labels and fills the four edit fields from the incoming bundle.
 * Tapping the save option reads the fields back into a new bundle with the same keys and returns
 * it with RESULT_OK. Back finishes with no result.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;

/**
 * 详细地址
 */

public class DetailAddressActivity extends AppCompatActivity {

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
    @BindView(R.id.address_region_tv)
    TextView addressRegionTv;
    @BindView(R.id.address_region_et)
    EditText addressRegionEt;
    @BindView(R.id.address_floor_tv)
    TextView addressFloorTv;
    @BindView(R.id.address_floor_et)
    EditText addressFloorEt;
    @BindView(R.id.address_chamber_tv)
    TextView addressChamberTv;
    @BindView(R.id.address_chamber_et)
    EditText addressChamberEt;
    @BindView(R.id.address_road_tv)
    TextView addressRoadTv;
    @BindView(R.id.address_road_et)
    EditText addressRoadEt;

    /**
     * Last known value of each part, filled from the incoming bundle and overwritten with the
     * edited text on save.
     */
    private String road;
    private String region;
    private String floor;
    private String chamber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_address);
        // Binding must come after setContentView so the ids are found in the inflated layout, and
        // before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {

        titleTv.setText(getResources().getString(R.string.detail_address));

        optionTv.setText(getResources().getString(R.string.save_text));

        Intent intent = getIntent();

        if (intent != null) {
            // The keys read here match those written in onViewClicked, so a bundle this screen
            // returned can be passed straight back in.
            Bundle bundle = intent.getBundleExtra("bundle");

            road = bundle.getString("road");
            region = bundle.getString("region");
            floor = bundle.getString("floor");
            chamber = bundle.getString("chamber");

            addressRoadEt.setText(road);

            addressRegionEt.setText(region);

            addressFloorEt.setText(floor);

            addressChamberEt.setText(chamber);

        }

    }

    @OnClick({R.id.back_iv, R.id.option_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Without setResult the starting activity gets the default cancelled result and no
                // data.
                finish();
                break;
            case R.id.option_tv:
                // All four fields are read at save time, so edits made on this screen replace the
                // values that came in.
                road = addressRoadEt.getText().toString();
                region = addressRegionEt.getText().toString();
                floor = addressFloorEt.getText().toString();
                chamber = addressChamberEt.getText().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("road", road);
                bundle.putString("region", region);
                bundle.putString("floor", floor);
                bundle.putString("chamber", chamber);
                intent.putExtra("bundle", bundle);
                // The starting activity receives RESULT_OK with this intent and must read the
                // "bundle" extra using the same four keys.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
