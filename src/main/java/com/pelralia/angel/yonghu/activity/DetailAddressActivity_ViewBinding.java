/*
 * Connects DetailAddressActivity's fifteen @BindView fields to their views and sends clicks on the
 * back and save-option views to onViewClicked. The constructor finds each view by id under source
 * and casts it to the field's type. For the two clickable views it also keeps the view here and
 * installs a debouncing listener. unbind reverses this once: it nulls every field on the activity
 * and detaches both listeners, and calling it again throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class DetailAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the already-cleared marker.
   */
  private DetailAddressActivity target;

  /**
   * Held only so unbind can clear the listeners on the back and option views.
   */
  private View backView;

  private View optionView;

  public DetailAddressActivity_ViewBinding(final DetailAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and uses this text to name the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // Both listeners forward to the same handler, which switches on the view id, so a new
    // clickable view also needs a new case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressRegionTv = Utils.findRequiredViewAsType(source, R.id.address_region_tv, "field 'addressRegionTv'", TextView.class);
    target.addressRegionEt = Utils.findRequiredViewAsType(source, R.id.address_region_et, "field 'addressRegionEt'", EditText.class);
    target.addressFloorTv = Utils.findRequiredViewAsType(source, R.id.address_floor_tv, "field 'addressFloorTv'", TextView.class);
    target.addressFloorEt = Utils.findRequiredViewAsType(source, R.id.address_floor_et, "field 'addressFloorEt'", EditText.class);
    target.addressChamberTv = Utils.findRequiredViewAsType(source, R.id.address_chamber_tv, "field 'addressChamberTv'", TextView.class);
    target.addressChamberEt = Utils.findRequiredViewAsType(source, R.id.address_chamber_et, "field 'addressChamberEt'", EditText.class);
    target.addressRoadTv = Utils.findRequiredViewAsType(source, R.id.address_road_tv, "field 'addressRoadTv'", TextView.class);
    target.addressRoadEt = Utils.findRequiredViewAsType(source, R.id.address_road_et, "field 'addressRoadEt'", EditText.class);
  }

  @Override
  public void unbind() {
    DetailAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated call hits the check above.
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.addressRegionTv = null;
    target.addressRegionEt = null;
    target.addressFloorTv = null;
    target.addressFloorEt = null;
    target.addressChamberTv = null;
    target.addressChamberEt = null;
    target.addressRoadTv = null;
    target.addressRoadEt = null;

    // The listeners capture the activity, so removing them lets these views stop referencing it.
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
