/*
 * Shows notification messages in a RecyclerView, each row with a title, content, push time and an
 * unread mark that depends on the message type. setData swaps in the list and the context used for
 * inflation, and the count is zero until a list is set. getItemViewType splits rows into two types
 * by message type, while onCreateViewHolder inflates the same layout for either type.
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
import com.pelralia.angel.yonghu.bean.NotifyBean;

import java.util.List;

public class MessageNotificationAdapter extends RecyclerView.Adapter<MessageNotificationAdapter.ViewHolder> {
    private List<NotifyBean.NotifyResult.DataBean> notifications;
    private Context context;

    public MessageNotificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_notification, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the list by reference and leaves the refresh to the caller, since no notify call is
     * made here.
     */
    public void setData(Context context, List<NotifyBean.NotifyResult.DataBean> notifications) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotifyBean.NotifyResult.DataBean dataBean = notifications.get(position);
        // Rows of type notify never show the unread mark; rows of any other type show it only when
        // isRead is N. For example, notify with N stays hidden, while any other type with N shows
        // the mark.
        holder.messageMarkIv.setVisibility("notify".equals(dataBean.getMessageType()) ?
                View.INVISIBLE : ("N".equals(dataBean.getIsRead()) ? View.VISIBLE : View.INVISIBLE));
        holder.messageTitleTv.setText(dataBean.getTitle());
        holder.messageContentTv.setText(dataBean.getContent());
        holder.pushTimeTv.setText(dataBean.getPushTime());
    }

    @Override
    public int getItemCount() {
        if (notifications == null) {
            return 0;
        }
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for notify messages and 2 for all others, including a null type, because
        // equals is called on the literal.
        if ("notify".equals(notifications.get(position).getMessageType())) {
            return 1;
        } else {
            return 2;
        }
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
