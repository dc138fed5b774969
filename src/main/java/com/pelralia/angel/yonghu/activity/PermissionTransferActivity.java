/*
 * Shows a titled screen with a placeholder list and opens RecipientPhoneActivity when any row is
 * tapped, while the back icon closes the screen. The views come from ButterKnife binding in
 * onCreate, and initViews then fills the list and attaches the row listener.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;

import java.util.ArrayList;

public class PermissionTransferActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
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
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Raw type, so the adapter accepts the Integer entries added in initViews.
     */
    private ArrayList items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_transfer);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.permission_transfer));
        // Raw list of three placeholder entries, shown as the list's rows.
        items = new ArrayList();
        items.add(1);
        items.add(1);
        items.add(1);
        // ArrayAdapter shows each item's toString() in simple_list_item_1, so every row reads "1".
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(this);
    }

    /**
     * Bound in PermissionTransferActivity_ViewBinding with no View argument, since only one id is
     * handled.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Ignores the position and id, so every row starts the same screen with no extras.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(PermissionTransferActivity.this, RecipientPhoneActivity.class);
        startActivity(intent);
    }
}
