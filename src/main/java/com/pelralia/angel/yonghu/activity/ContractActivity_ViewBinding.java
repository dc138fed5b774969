/*
 * Connects ContractActivity's annotated view fields to the views found in a given root view and
 * routes taps on the back, date-filter and company views to its onViewClicked. The constructor
 * looks up each required view and casts it to the field's type. unbind clears every field and
 * click listener again, and it can run only once per binding.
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

/**
 * Holds the target activity and the three clickable views so that unbind can detach their
 * listeners later.
 */
public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View backIvView;

  private View filterTimeIvView;

  private View companyTvView;

  /**
   * Every lookup is required, so a missing view id or a view of the wrong type fails here instead
   * of leaving a field null.
   */
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a tap that comes in while an earlier tap is still being
    // handled, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_time_iv, "field 'filterTimeIv' and method 'onViewClicked'");
    target.filterTimeIv = Utils.castView(view, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    filterTimeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.emptyContractLin = Utils.findRequiredViewAsType(source, R.id.empty_contract_lin, "field 'emptyContractLin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_tv, "field 'companyTv' and method 'onViewClicked'");
    target.companyTv = Utils.castView(view, R.id.company_tv, "field 'companyTv'", TextView.class);
    companyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dateLin = Utils.findRequiredViewAsType(source, R.id.date_lin, "field 'dateLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.emptyContractLin = null;
    target.listView = null;
    target.refreshLayout = null;
    target.dateTv = null;
    target.companyTv = null;
    target.dateLin = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    filterTimeIvView.setOnClickListener(null);
    filterTimeIvView = null;
    companyTvView.setOnClickListener(null);
    companyTvView = null;
  }
}
