/*
 * Feeds an AdapterView such as a ListView with one row per service result, showing its name,
 * remind cycle with a unit, total count and executed count. updateData swaps the list and Context
 * without notifying observers, so the caller must request the refresh. getView builds an
 * item_service row only when none is offered for reuse, caches its ViewHolder in the row tag, and
 * refills all four fields each time.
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
import com.pelralia.angel.yonghu.bean.ServiceListBean;

import java.util.List;

public class ServiceDetailAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceListBean.ServiceListResult> results;

    public ServiceDetailAdapter(Context context) {
        this.context = context;
    }

    public void updateData(Context context,
                           List<ServiceListBean.ServiceListResult> results) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView is not asked for any row before updateData
        // supplies one.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results == null ? 0 : results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_service, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceListBean.ServiceListResult result = results.get(position);
        holder.serviceNameTv.setText(result.getServiceName());
        // The cycle value is followed by the remind_cycle_unit string, so a value of 30 shows as
        // "30" followed by that text.
        holder.remindCycleTv.setText(result.getRemindCycle() + context.getResources().getString(R.string.remind_cycle_unit));
        // The counts get an empty string appended so setText receives text, not an int it would
        // read as a resource id.
        holder.serviceCountTv.setText(result.getTotalServiceCount() + "");
        holder.executeServiceTv.setText(result.getExecuteServiceCount() + "");


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.service_name_tv)
        TextView serviceNameTv;
        @BindView(R.id.remind_cycle_tv)
        TextView remindCycleTv;
        @BindView(R.id.service_count_tv)
        TextView serviceCountTv;
        @BindView(R.id.execute_service_tv)
        TextView executeServiceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
