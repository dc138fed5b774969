/*
 * Shows fault notifications in a RecyclerView, one row per item with a title, content, push time
 * and an unread mark. Items arrive through setData, which also swaps the context that
 * onCreateViewHolder uses for inflation. Until then the item count is zero. Each holder is
 * inflated from the row layout and bound with ButterKnife, and onBindViewHolder refills its texts
 * and mark for the item at its position.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.FaultBean;

import java.util.List;

public class FaultNotificationAdapter extends RecyclerView.Adapter<FaultNotificationAdapter.ViewHolder> {
    private List<FaultBean.FaultResult.DataBean> items;
    private Context context;

    public FaultNotificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params, while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fault_notification,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Stores the list by reference and makes no notify call, so the caller must trigger a refresh.
     */
    public void setData(Context context, List<FaultBean.FaultResult.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FaultBean.FaultResult.DataBean dataBean = items.get(position);
        // The mark is visible only when isRead equals N. Any other value, including null, hides it
        // with INVISIBLE, so the row keeps the mark's space.
        holder.messageMarkIv.setVisibility("N"
                .equals(dataBean.getIsRead()) ?
                View.VISIBLE : View.INVISIBLE);
        holder.messageTitleTv.setText(dataBean.getTitle());
        holder.messageContentTv.setText(dataBean.getContent());
        holder.pushTimeTv.setText(dataBean.getPushTime());
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_surplus_iv)
        ImageView messageSurplusIv;
        @BindView(R.id.message_mark_iv)
        ImageView messageMarkIv;
        @BindView(R.id.message_title_tv)
        TextView messageTitleTv;
        @BindView(R.id.message_content_tv)
        TextView messageContentTv;
        @BindView(R.id.push_time_tv)
        TextView pushTimeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
