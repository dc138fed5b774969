/*
 * Connects MyBillActivity's layout to its annotated fields and click handler, in the ButterKnife
 * binding style. The constructor looks up each view by id in the source view, casts it, and
 * assigns it to the target's field. Three views, the back icon, the time filter icon and the
 * company label, also get a debouncing click listener that forwards to target.onViewClicked.
 * unbind reverses this: it nulls every field and removes those three listeners, and it may run
 * only once.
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

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  /**
   * These three views are kept only so that unbind can detach their click listeners.
   */
  private View backClickView;
  private View filterTimeClickView;
  private View companyClickView;

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a second click that arrives right after the first, then routes
    // the click to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_time_iv, "field 'filterTimeIv' and method 'onViewClicked'");
    target.filterTimeIv = Utils.castView(view, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    filterTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.emptyBillLin = Utils.findRequiredViewAsType(source, R.id.empty_bill_lin, "field 'emptyBillLin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.company_tv, "field 'companyTv' and method 'onViewClicked'");
    target.companyTv = Utils.castView(view, R.id.company_tv, "field 'companyTv'", TextView.class);
    companyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dateLin = Utils.findRequiredViewAsType(source, R.id.date_lin, "field 'dateLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind call finds target already null and throws, which makes double unbinding an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.dateTv = null;
    target.emptyBillLin = null;
    target.listView = null;
    target.refreshLayout = null;
    target.companyTv = null;
    target.dateLin = null;

    // The listeners are removed here so that the views stop calling into the activity after
    // unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    filterTimeClickView.setOnClickListener(null);
    filterTimeClickView = null;
    companyClickView.setOnClickListener(null);
    companyClickView = null;
  }
}
