/*
 * Backs a ListView of bill records: each row shows the event name, the time, a signed amount, the
 * payment type and, when a contract id exists, that id and a description. setData swaps in the
 * list, and getCount treats a null list as empty. getView recycles rows by keeping a ViewHolder in
 * the view's tag.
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
import com.pelralia.angel.yonghu.bean.BillListBean;

import java.util.List;

public class BillListAdapter extends BaseAdapter {

    private Context context;
    private List<BillListBean.BillListResult.DataBean> records;

    public BillListAdapter(Context context) {
        this.context = context;
    }

    public void setData(Context context, List<BillListBean.BillListResult.DataBean> contracts) {
        this.records = contracts;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        } else {
            return records.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (records == null) {
            // With no list, this returns the boxed Integer 0 instead of a record.
            return 0;
        }
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Because the parent passed is null, the inflater does not apply the layout params
            // declared on the row's root element.
            convertView = View.inflate(context, R.layout.item_bill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position must lie within records; getCount keeps the ListView inside that range.
        BillListBean.BillListResult.DataBean billBean = records.get(position);
        holder.billDetailTv.setText(billBean.getEventName());
        holder.billDateTv.setText(billBean.getCreateTime());
        // Amount is stored in cents
        String text = "";
        // Only positive amounts get a plus sign, negative ones keep the minus sign from
        // formatting, and zero shows as 0.00. Example: 1250 cents gives +12.50, and -300 gives
        // -3.00.
        if (billBean.getEventMoney() > 0){
            text = "+";
        }
        text += String.format("%.2f", billBean.getEventMoney() / 100.0);
        holder.increaseTv.setText(text);
        // The text color follows isIncome, not the sign of the amount.
        holder.increaseTv.setTextColor(billBean.isIncome() ? context.getResources().getColor(R.color.color_white) : context.getResources().getColor(R.color.color_D82C41));
        // Both branches set visibility explicitly, because a recycled row may still carry the
        // state of an earlier record.
        if (billBean.getContractId() != null && !"".equals(billBean.getContractId())){
            holder.contractTv.setVisibility(View.VISIBLE);
            holder.descriptionTv.setVisibility(View.VISIBLE);
            String result = context.getResources().getString(R.string.contract_id) + billBean.getContractId();
            holder.contractTv.setText(result);
            holder.descriptionTv.setText(billBean.getDescription());
        }else{
            holder.contractTv.setVisibility(View.GONE);
            holder.descriptionTv.setVisibility(View.GONE);
        }
        holder.annotationTv.setText(billBean.getPayTypeName());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bill_detail_tv)
        TextView billDetailTv;
        @BindView(R.id.contract_tv)
        TextView contractTv;
        @BindView(R.id.bill_date_tv)
        TextView billDateTv;
        @BindView(R.id.increase_tv)
        TextView increaseTv;
        @BindView(R.id.description_tv)
        TextView descriptionTv;
        @BindView(R.id.annotation_tv)
        TextView annotationTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
