/*
 * Renders instalment payment plans as AdapterView rows, each showing the plan number out of the
 * total, the due date, the amount, and a paid or unpaid state. Plans arrive through setPlans,
 * which also replaces the context used to inflate rows and read string resources, and the count is
 * zero until then. Rows are reused through a ViewHolder kept in the view's tag. Each getView call
 * sets every styled field in both branches, so a recycled row carries no state from its previous
 * plan.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.PaymentPlanListBean;

import java.util.List;

public class PaymentPlanAdapter extends BaseAdapter {
    private List<PaymentPlanListBean.PaymentPlanListResult> plans;
    private Context context;

    public PaymentPlanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference and makes no notify call, so the caller refreshes the list
     * view.
     */
    public void setPlans(Context context, List<PaymentPlanListBean.PaymentPlanListResult> plans) {
        this.plans = plans;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (plans == null) {
            return 0;
        }
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        if (plans == null) {
            return 0;
        }
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_payment_plan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PaymentPlanListBean.PaymentPlanListResult item = plans.get(position);
        // The text is the index, a slash, the total, then a unit string, so plan 3 of 12 gives
        // 3/12 followed by that unit.
        viewHolder.paymentPlanTv.setText(item.getPlanIndex() + "/" +
                item.getTotalCount() + context.getResources().getString(R.string.pay_plan_unit));
        viewHolder.paymentDateTv.setText(context.getResources().getString(R.string.pay_plan_day) + item.getPlanTime());
        // The amount is divided by 100 as a double and printed with two decimals, so 12345 shows
        // as 123.45. The format uses the default locale, which decides the decimal mark.
        viewHolder.moneyTv.setText(String.format("%.2f", item.getPlanMoney() / 100d) + "");
        // Only the exact value Y counts as paid; null or any other status takes the unpaid branch.
        if ("Y".equals(item.getPayStatus())) {
            viewHolder.stateTv.setText(context.getResources().getString(R.string.have_paid));
            viewHolder.paymentPlanTv.setSelected(false);
            viewHolder.moneyTv.setSelected(false);
            ViewGroup.LayoutParams params = viewHolder.arrowIv.getLayoutParams();
            // A width of zero hides the arrow on paid rows. The other branch restores WRAP_CONTENT
            // because a recycled row may arrive with a width of zero.
            params.width = 0;
            viewHolder.arrowIv.setLayoutParams(params);
        } else {
            viewHolder.stateTv.setText(context.getResources().getString(R.string.non_payment));
            viewHolder.paymentPlanTv.setSelected(true);
            viewHolder.moneyTv.setSelected(true);
            ViewGroup.LayoutParams params = viewHolder.arrowIv.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.arrowIv.setLayoutParams(params);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.payment_plan_tv)
        TextView paymentPlanTv;
        @BindView(R.id.payment_date_tv)
        TextView paymentDateTv;
        @BindView(R.id.arrow_iv)
        ImageView arrowIv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.state_tv)
        TextView stateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
