/*
 * Feeds a list of contract devices into an AdapterView, one row per device showing its model and
 * name, its serial code and a verification state. The list arrives through setDevices, which also
 * replaces the context used to inflate rows and read strings. The count is zero until a list is
 * set. A new row gets a ViewHolder stored as its tag, and a recycled row gets its holder back from
 * that tag.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.ContractDeviceBean;

import java.util.List;

public class DeviceDetailAdapter extends BaseAdapter {
    private List<ContractDeviceBean.ContractDeviceResult> devices;
    private Context context;

    public DeviceDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and makes no notify call, so the caller refreshes the
     * AdapterView after setting it.
     */
    public void setDevices(Context context, List<ContractDeviceBean.ContractDeviceResult> devices) {
        this.devices = devices;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        if (devices == null) {
            return 0;
        }
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the position rather than the device
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_device, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContractDeviceBean.ContractDeviceResult item = devices.get(position);
        // Model and name are joined with no separator, so model A1 and name Pump read A1Pump.
        viewHolder.deviceNameTv.setText(item.getProductMode() + item.getProductName());
        viewHolder.snCodeTv.setText(context.getResources().getString(R.string.sn_code_text) + item.getSnCode());
        // The error flag takes precedence over the auth flag and shows a fixed literal rather than
        // a string resource.
        if (item.isError()) {
            viewHolder.verifiedTv.setText("未知");
        } else {
            viewHolder.verifiedTv.setText(item.isAuth() ? context.getResources().getString(R.string
                    .verified_text) : context.getResources().getString(R.string.unverified_text));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.device_name_tv)
        TextView deviceNameTv;
        @BindView(R.id.sn_code_tv)
        TextView snCodeTv;
        @BindView(R.id.verified_tv)
        TextView verifiedTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
