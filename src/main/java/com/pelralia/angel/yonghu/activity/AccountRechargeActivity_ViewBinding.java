/*
 * Connects an AccountRechargeActivity's layout to its view fields when constructed, and
 * disconnects them in unbind, which may run only once afterwards. Each required view is looked up
 * under the given source view. A missing id or a view of the wrong class stops construction with
 * an exception naming the field from the description string. The five clickable views are also
 * held in this object, because unbind clears the activity's fields first and still has to remove
 * their listeners. All five listeners call the same onViewClicked, which tells them apart by view
 * id.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AccountRechargeActivity's views from its layout and routes the five clickable ones to
 * onViewClicked; unbind clears them again.
 */
public class AccountRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private AccountRechargeActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners; views without a
   * click handler need no such reference.
   */
  private View backClickView;
  private View companyClickView;
  private View billDetailIvClickView;
  private View billDetailRelClickView;
  private View rechargeClickView;

  public AccountRechargeActivity_ViewBinding(final AccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both uses in
    // any failure message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field name if it does
    // not match, so a wrong class is caught here rather than later as a ClassCastException.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.company_tv, "field 'companyTv' and method 'onViewClicked'");
    target.companyTv = Utils.castView(view, R.id.company_tv, "field 'companyTv'", TextView.class);
    companyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail_iv, "field 'billDetailIv' and method 'onViewClicked'");
    target.billDetailIv = Utils.castView(view, R.id.bill_detail_iv, "field 'billDetailIv'", ImageView.class);
    billDetailIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail_rel, "field 'billDetailRel' and method 'onViewClicked'");
    target.billDetailRel = Utils.castView(view, R.id.bill_detail_rel, "field 'billDetailRel'", RelativeLayout.class);
    billDetailRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.emptyBillLin = Utils.findRequiredViewAsType(source, R.id.empty_bill_lin, "field 'emptyBillLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The recharge button is wired like the other clickable views, and all five share the one
    // handler.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountRechargeActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbind.
    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.companyTv = null;
    target.billDetailIv = null;
    target.billDetailRel = null;
    target.filterTimeIv = null;
    target.listView = null;
    target.optionTv = null;
    target.emptyBillLin = null;
    target.refreshLayout = null;
    target.rechargeBtn = null;
    target.balanceTv = null;

    // Listeners are removed through the kept views because the activity fields above no longer
    // point at them.
    backClickView.setOnClickListener(null);
    backClickView = null;
    companyClickView.setOnClickListener(null);
    companyClickView = null;
    billDetailIvClickView.setOnClickListener(null);
    billDetailIvClickView = null;
    billDetailRelClickView.setOnClickListener(null);
    billDetailRelClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
  }
}
