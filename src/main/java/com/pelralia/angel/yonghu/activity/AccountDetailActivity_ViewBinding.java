/*
 * Connects AccountDetailActivity to its inflated layout. The constructor finds each required id
 * and assigns it to the target's matching field. It attaches debouncing click listeners to the
 * back button, the date-filter icon and the company label, and each forwards to onViewClicked.
 * unbind nulls every field, removes those three listeners and drops its own references. Calling it
 * a second time throws because the target is cleared on the first call.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * These three clickable views are kept so unbind can detach their listeners.
   */
  private View backIvView;

  private View filterTimeIvView;

  private View companyTvView;

  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Repeated taps are filtered before being forwarded. onViewClicked then switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    // The filter icon is both a field and a click source, so it is looked up first and then cast.
    view = Utils.findRequiredView(source, R.id.filter_time_iv, "field 'filterTimeIv' and method 'onViewClicked'");
    target.filterTimeIv = Utils.castView(view, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    filterTimeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    // Non-clicked views, including the list, the empty-state layout and the refresh container, are
    // found and cast in one call.
    target.dateLin = Utils.findRequiredViewAsType(source, R.id.date_lin, "field 'dateLin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.emptyBillLin = Utils.findRequiredViewAsType(source, R.id.empty_bill_lin, "field 'emptyBillLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The company label's click reaches onViewClicked even when no picker exists. The activity
    // checks its own flag there.
    view = Utils.findRequiredView(source, R.id.company_tv, "field 'companyTv' and method 'onViewClicked'");
    target.companyTv = Utils.castView(view, R.id.company_tv, "field 'companyTv'", TextView.class);
    companyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // The target is nulled right after this check, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.dateLin = null;
    target.listView = null;
    target.dateTv = null;
    target.emptyBillLin = null;
    target.refreshLayout = null;
    target.companyTv = null;

    // Detaching the listeners ends the views' references to the activity through the forwarding
    // closures.
    backIvView.setOnClickListener(null);
    backIvView = null;
    filterTimeIvView.setOnClickListener(null);
    filterTimeIvView = null;
    companyTvView.setOnClickListener(null);
    companyTvView = null;
  }
}
