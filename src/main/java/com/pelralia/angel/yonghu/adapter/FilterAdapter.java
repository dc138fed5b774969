/*
 * Backs a list view with a device's filter parts, drawing one BomsBean per row. getView recycles
 * rows: it inflates item_filter only when the list offers no view to reuse, and keeps the bound
 * ViewHolder in the view's tag. The list is stored by reference, not copied, so it is the caller's
 * list that rows are drawn from.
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
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.view.VerticalProgressBar;

import java.util.List;

/**
 * List adapter for a device's filters: index, name, the share of life left as a bar (red at 10% or
 * less), and the days and litres left.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * May be null. getCount then reports zero rows, so getItem and getView are not asked for a
     * position.
     */
    private List<DeviceDetailBean.DeviceDetailResult.BomsBean> filters;
    private Context context;

    public FilterAdapter(Context context, List<DeviceDetailBean.DeviceDetailResult.BomsBean> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        // A device without filters gives a null list, shown as empty.
        if (filters == null) {
            return 0;
        }
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filter, null);
            viewHolder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeviceDetailBean.DeviceDetailResult.BomsBean item = filters.get(position);
        viewHolder.filterIndexTv.setText(String.valueOf(item.getFilterIndex()));
        viewHolder.filterNameTv.setText(item.getFilterName());
        // Integer percent of life left, truncated. For example, 45 of 180 days gives 4500 / 180 =
        // 25. A max life of zero or less gives 0 instead of dividing by zero.
        viewHolder.lifeProgressBar.setProgress(item.getMaxLife() > 0 ? item.getSurplusLife() * 100 / item.getMaxLife() : 0);
        // The text is the residue_time string, then the days number, then day_unit, joined without
        // separators.
        viewHolder.surplusLifeTv.setText(context.getResources().getString(R.string.residue_time)
                + item.getSurplusLife() + context.getResources().getString(R.string.day_unit));
        // Built the same way from the remaining flow and litre_unit.
        viewHolder.surplusFlowTv.setText(context.getResources().getString(R.string.residue_time)
                + item.getSurplusFlow() + context.getResources().getString(R.string.litre_unit));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.filter_index_tv)
        TextView filterIndexTv;
        @BindView(R.id.filter_name_tv)
        TextView filterNameTv;
        @BindView(R.id.life_progress_bar)
        VerticalProgressBar lifeProgressBar;
        @BindView(R.id.surplus_life_tv)
        TextView surplusLifeTv;
        @BindView(R.id.surplus_flow_tv)
        TextView surplusFlowTv;

        /**
         * Runs FilterAdapter$ViewHolder_ViewBinding, once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
