/*
 * Supplies an AdapterView such as a ListView with one row per product result, showing name,
 * package, price, free amount, unit price and count. The list stays empty until updateData hands
 * it a list, and the caller must then ask for a refresh because updateData does not notify
 * observers. getView inflates item_product only when no row is offered for reuse, keeps a
 * ViewHolder in the row's tag, and refills every field on each call.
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
import com.pelralia.angel.yonghu.bean.ProductListBean;

import java.util.List;

public class ProductDetailAdapter extends BaseAdapter {

    private Context context;
    private List<ProductListBean.ProductListResult> results;

    public ProductDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear on the
     * next redraw. The Context used for inflation and unit strings is swapped as well.
     */
    public void updateData(Context context,
                           List<ProductListBean.ProductListResult> results) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no rows are requested before data arrives.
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
        // The tag is the only link from a reused row to its holder, so every row built here must
        // get setTag before it can come back as convertView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductListBean.ProductListResult result = results.get(position);
        holder.productNameTv.setText(result.getProductName());
        holder.pricePackageTv.setText(result.getPricePackageName());
        // Each amount is the raw value followed by a unit string from resources; for example, a
        // price of 30 shows as "30" followed by the yuan_unit text.
        holder.priceTv.setText(result.getPrice() + context.getResources().getString(R.string.yuan_unit));
        holder.freeFlowTv.setText(result.getFreeFlow() + context.getResources().getString(R.string.litre_unit));
        holder.unitPriceTv.setText(result.getUnitPrice() + context.getResources().getString(R.string.per_liter));
        // Appending an empty string makes the value a String, so the CharSequence overload of
        // setText is used; a bare int would be read as a string resource id.
        holder.numTv.setText(result.getNum() + "");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.product_name_tv)
        TextView productNameTv;
        @BindView(R.id.price_package_tv)
        TextView pricePackageTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.free_flow_tv)
        TextView freeFlowTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
