/*
 * Shows a list of month strings in a RecyclerView where one row at a time is marked as selected,
 * with its text in the selected state and an indicator image visible. selectedPosition starts at
 * 0, so the first month is marked until setSelectedPosition or a click changes it, and both redraw
 * every row. Clicks are wired only when a listener was given; a click reports the row, updates the
 * selection and redraws.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelralia.angel.yonghu.R;

import java.util.List;

public class SelectMonthAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> months;
    private int selectedPosition = 0;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener listener;

    public SelectMonthAdapter(List<String> months, Context context, OnRecyclerViewItemClickListener listener) {
        this.months = months;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_month, parent, false);
        DeviceHolder holder = new DeviceHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DeviceHolder) holder, position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void bindItem(final DeviceHolder holder, final int position) {
        // Every bind sets both the selected and the unselected look, since a recycled row may
        // still carry the other state.
        if (position == selectedPosition) {
            holder.monthTv.setSelected(true);
            holder.monthIv.setVisibility(View.VISIBLE);
        } else {
            holder.monthTv.setSelected(false);
            holder.monthIv.setVisibility(View.INVISIBLE);
        }
        holder.monthTv.setText(months.get(position));
        // The row's root must be a RelativeLayout or this cast throws. The click target is its
        // first child, not the whole row.
        RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        View itemView = relativeLayout.getChildAt(0);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so the reported index follows
                    // rows that have shifted since this row was bound.
                    int layoutPosition = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, layoutPosition);
                    selectedPosition = layoutPosition;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    class DeviceHolder extends RecyclerView.ViewHolder {
        TextView monthTv;
        ImageView monthIv;

        public DeviceHolder(View view) {
            super(view);
            monthTv = (TextView) view.findViewById(R.id.month_tv);
            monthIv = (ImageView) view.findViewById(R.id.month_iv);
        }
    }
}
