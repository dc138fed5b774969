/*
 * Lists timer entries in a RecyclerView, each row showing a start to end time span, a day label
 * and a toggle reflecting whether the timer is open. The day label is the today string, the
 * tomorrow string for a one-off timer, or weekday names decoded from a bit mask by formatWeekDays.
 * setData replaces the list and listener without notifying. Taps on a row's toggle report only the
 * row position to the listener, which decides what to change.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.TimerBean;
import com.pelralia.angel.yonghu.listener.TimerItemListener;

import java.util.List;

public class RegularSleepAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TimerBean.TimerResult> timers;
    private TimerItemListener listener;
    /**
     * Ordered from Sunday so that bit 0 of the mask maps to index 0.
     */
    private String[] weekDayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public RegularSleepAdapter(Context context, TimerItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Reads the low seven bits, lowest first, as Sunday through Saturday and joins the set days
     * with "、". For example, 34 has bits 1 and 5 set and gives 周一、周五. The loop stops after seven
     * bits, so any higher bit is ignored.
     */
    private String formatWeekDays(int weeks) {
        String week = "";
        boolean[] indexList = {false, false, false, false, false, false, false};

        //传进来的星期是从周日开始的，从8位二进制数分析，最后一位代表的是周日，以此类推，第一位是标志位
        if (weeks != 0) {
            int index = 0;
            int weekDays = weeks;
            while (weekDays != 0) {
                int remainder = weekDays % 2;
                if (remainder == 1) indexList[index] = true;
                weekDays = weekDays / 2;
                index++;
                if (index == 7) break;
            }
            for (int i = 0; i < indexList.length; i++) {
                if (indexList[i]) {
                    week += weekDayNames[i] + "、";
                }
            }
            // Drops the trailing separator. The check covers a non-zero mask with no day bits,
            // such as 128, which leaves the text empty.
            if (week.length() > 0)
                week = week.substring(0, week.length() - 1);
        } else {
            // A zero mask shows only 周日, the name at index 0.
            week = weekDayNames[weeks];
        }
        return week;
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_timer, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final TimerBean.TimerResult result = timers.get(position);
        holder.timeQuantumTv.setText(result.getStartTime() + " - " + result.getEndTime());
        // Today takes priority over both the once flag and the weekday mask.
        if (result.isToday()) {
            holder.dateTv.setText(context.getResources().getString(R.string.today_text));
        } else {
            if (!result.isOnce()) {
                holder.dateTv.setText(formatWeekDays(result.getWeekDay()));
            } else {
                holder.dateTv.setText(context.getResources().getString(R.string.tomorrow_text));
            }
        }
        holder.messageArrow.setChecked(result.isOpen());
        holder.messageArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at bind time; the toggle's checked state is not
                    // read here.
                    listener.onTimerItem(position);
                }
            }
        });
    }

    public void setData(List<TimerBean.TimerResult> result, Context context, TimerItemListener listener) {
        this.timers = result;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (timers != null ? timers.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_quantum_tv)
        TextView timeQuantumTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.message_arrow)
        ToggleButton messageArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
