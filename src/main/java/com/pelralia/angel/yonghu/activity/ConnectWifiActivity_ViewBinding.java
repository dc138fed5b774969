/*
 * Binds ConnectWifiActivity's @BindView fields to the views in its layout and sends clicks on
 * eight of them to onViewClicked, which dispatches by view id. The constructor resolves every id
 * in the source view and fails at bind time when an id is missing or a view has the wrong type. It
 * keeps each clickable view in a private field. unbind reverses all of this, once: it nulls the
 * target, every bound field and every stored view after detaching that view's listener.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ConnectWifiActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks a binding that has already been released.
   */
  private ConnectWifiActivity target;

  private View viewBackIv;

  private View viewWifiIv;

  private View viewArrowIv;

  private View viewWifiTv;

  private View viewConnectWifiRel;

  private View viewShowIv;

  private View viewCleanIv;

  private View viewDistributionNetworkBtn;

  @SuppressWarnings("UnsafeCast")
  public ConnectWifiActivity_ViewBinding(ConnectWifiActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so an error says which binding lacks its
    // layout id.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // Debounced so that a burst of taps forwards one click. All eight listeners call the same
    // handler, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are looked up and cast in one step and need no stored
    // reference.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_iv, "field 'wifiIv' and method 'onViewClicked'");
    target.wifiIv = Utils.castView(view, R.id.wifi_iv, "field 'wifiIv'", ImageView.class);
    viewWifiIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv' and method 'onViewClicked'");
    target.arrowIv = Utils.castView(view, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    viewArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_tv, "field 'wifiTv' and method 'onViewClicked'");
    target.wifiTv = Utils.castView(view, R.id.wifi_tv, "field 'wifiTv'", TextView.class);
    viewWifiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_wifi_rel, "field 'connectWifiRel' and method 'onViewClicked'");
    target.connectWifiRel = Utils.castView(view, R.id.connect_wifi_rel, "field 'connectWifiRel'", RelativeLayout.class);
    viewConnectWifiRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.passwordIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'passwordIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_iv, "field 'showIv' and method 'onViewClicked'");
    target.showIv = Utils.castView(view, R.id.show_iv, "field 'showIv'", ImageView.class);
    viewShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_iv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = Utils.castView(view, R.id.clean_iv, "field 'cleanIv'", ImageView.class);
    viewCleanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.passwordDt = Utils.findRequiredViewAsType(source, R.id.password_dt, "field 'passwordDt'", EditText.class);
    // Bound as a plain View, so no cast is needed and a view of any type with this id is accepted.
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    view = Utils.findRequiredView(source, R.id.distribution_network_btn, "field 'distributionNetworkBtn' and method 'onViewClicked'");
    target.distributionNetworkBtn = Utils.castView(view, R.id.distribution_network_btn, "field 'distributionNetworkBtn'", Button.class);
    viewDistributionNetworkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectWifiActivity target = this.target;
    // A second unbind throws instead of silently passing; the local copy lets the fields be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.wifiIv = null;
    target.arrowIv = null;
    target.wifiTv = null;
    target.connectWifiRel = null;
    target.passwordIv = null;
    target.showIv = null;
    target.cleanIv = null;
    target.passwordDt = null;
    target.passwordLine = null;
    target.distributionNetworkBtn = null;

    // Detaching the listeners stops late clicks from reaching an activity whose view fields are
    // already null.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewWifiIv.setOnClickListener(null);
    viewWifiIv = null;
    viewArrowIv.setOnClickListener(null);
    viewArrowIv = null;
    viewWifiTv.setOnClickListener(null);
    viewWifiTv = null;
    viewConnectWifiRel.setOnClickListener(null);
    viewConnectWifiRel = null;
    viewShowIv.setOnClickListener(null);
    viewShowIv = null;
    viewCleanIv.setOnClickListener(null);
    viewCleanIv = null;
    viewDistributionNetworkBtn.setOnClickListener(null);
    viewDistributionNetworkBtn = null;
  }
}
