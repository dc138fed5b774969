/*
 * Wires the six TextViews of a ProductDetailAdapter row holder to the views with matching ids in
 * an inflated row, and clears them again on unbind. The constructor must run first. unbind works
 * only once, because it nulls the stored holder and a second call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ProductDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductDetailAdapter.ViewHolder target;

  public ProductDetailAdapter$ViewHolder_ViewBinding(ProductDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not a TextView, so the item layout must contain all six.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.pricePackageTv = Utils.findRequiredViewAsType(source, R.id.price_package_tv, "field 'pricePackageTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.freeFlowTv = Utils.findRequiredViewAsType(source, R.id.free_flow_tv, "field 'freeFlowTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTv = null;
    target.pricePackageTv = null;
    target.priceTv = null;
    target.freeFlowTv = null;
    target.unitPriceTv = null;
    target.numTv = null;
  }
}
