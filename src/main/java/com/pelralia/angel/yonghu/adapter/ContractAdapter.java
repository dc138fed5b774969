/*
 * Backs a ListView of leasing contracts: each row shows the contract id, the creation time, the
 * days remaining, an unpaid marker and the contract price with a currency unit. setData supplies
 * the list, a null list counts as empty, and getView reuses rows through a ViewHolder kept in the
 * view's tag. The remaining-days text takes one of three forms depending on the expiry count.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;

import java.util.List;

public class ContractAdapter extends BaseAdapter {

    private Context context;
    private List<LeasingPageBean.LeasingPageResult.DataBean> contracts;

    public ContractAdapter(Context context) {
        this.context = context;
    }

    public void setData(Context context, List<LeasingPageBean.LeasingPageResult.DataBean> contracts) {
        this.contracts = contracts;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (contracts == null) {
            return 0;
        } else {
            return contracts.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // With no list, this returns the boxed Integer 0 instead of a contract.
        if (contracts == null) {
            return 0;
        }
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contract, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each call reads the record at position again, so the holder in the tag caches only
        // views, never data.
        LeasingPageBean.LeasingPageResult.DataBean dataBean = contracts.get(position);
        holder.contractDateTv.setText(dataBean.getCreateTime());
        holder.contractDetailTv.setText(dataBean.getId());
        // A count of zero shows the expired label in a muted color instead of a number.
        if (dataBean.getExpireDays() == 0){
            holder.executeTimeTv.setText(context.getResources().getString(R.string.have_expired));
            holder.executeTimeTv.setTextColor(context.getResources().getColor(R.color.color_5D677A));
        }else if (dataBean.getExpireDays() < 30){
            // Highlight the remaining day count
            String temp = context.getResources().getString(R.string.residue_time) + dataBean.getExpireDays() + context.getResources().getString(R.string.day_unit);
            // The span covers the first place where the day count's digits occur in the text.
            // Example: for 12 days it spans two characters, starting where "12" first appears
            // after the label.
            int startIndex = temp.indexOf(dataBean.getExpireDays()+"");
            int endIndex = startIndex + (dataBean.getExpireDays()+"").length();
            SpannableStringBuilder style = new SpannableStringBuilder(temp);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_DB2C41)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.executeTimeTv.setText(style);
        }else{
            // A count of 30 days or more gives the same text with no color span.
            String temp = context.getResources().getString(R.string.residue_time) + dataBean.getExpireDays() + context.getResources().getString(R.string.day_unit);
            holder.executeTimeTv.setText(temp);
        }
        // The marker shows only when the pay status is exactly "N"; INVISIBLE keeps its space, so
        // the row layout does not shift.
        holder.contractState.setVisibility(("N".equals(dataBean.getPayStatus()) ? View.VISIBLE : View.INVISIBLE));
        // The price and the unit are joined as text, with no number formatting.
        holder.annotationTv.setText(dataBean.getRealContractPrice()+context.getResources().getString(R.string.yuan_unit));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.contract_detail_tv)
        TextView contractDetailTv;
        @BindView(R.id.contract_date_tv)
        TextView contractDateTv;
        @BindView(R.id.execute_time_tv)
        TextView executeTimeTv;
        @BindView(R.id.annotation_tv)
        TextView annotationTv;
        @BindView(R.id.contract_state)
        TextView contractState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
