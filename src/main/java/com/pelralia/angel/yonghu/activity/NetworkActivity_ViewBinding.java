/*
 * Connects NetworkActivity's annotated fields to views under source and sends clicks on back_iv
 * and redeploy_btn to the activity's onViewClicked(View). The constructor finds each view by id,
 * type-checks it and assigns it to the target. unbind() reverses this once: it nulls the seventeen
 * fields and removes both listeners, and it throws if called again.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class NetworkActivity_ViewBinding implements Unbinder {
  private NetworkActivity target;

  /**
   * Kept so unbind() can remove the listener after target.backIv is nulled; redeployView does the
   * same for redeploy_btn.
   */
  private View backView;

  private View redeployView;

  public NetworkActivity_ViewBinding(final NetworkActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if back_iv is absent; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so one tap
    // on back finishes the activity once.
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
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    // option_tv gets no listener here, unlike in MyBillFiltrateActivity_ViewBinding, because
    // NetworkActivity's @OnClick lists only back_iv and redeploy_btn.
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.connectingDeviceIv = Utils.findRequiredViewAsType(source, R.id.connecting_device_iv, "field 'connectingDeviceIv'", ImageView.class);
    // All five circles must be bound before NetworkActivity.initAnimations attaches an AnimatorSet
    // to each.
    target.firstCircle = Utils.findRequiredViewAsType(source, R.id.first_circle, "field 'firstCircle'", ImageView.class);
    target.secondCircle = Utils.findRequiredViewAsType(source, R.id.second_circle, "field 'secondCircle'", ImageView.class);
    target.thirdCircle = Utils.findRequiredViewAsType(source, R.id.third_circle, "field 'thirdCircle'", ImageView.class);
    target.fourthCircle = Utils.findRequiredViewAsType(source, R.id.fourth_circle, "field 'fourthCircle'", ImageView.class);
    target.fifthCircle = Utils.findRequiredViewAsType(source, R.id.fifth_circle, "field 'fifthCircle'", ImageView.class);
    target.checkNetworkIv = Utils.findRequiredViewAsType(source, R.id.check_network_iv, "field 'checkNetworkIv'", ImageView.class);
    target.distributionNetworkStateTv = Utils.findRequiredViewAsType(source, R.id.distribution_network_state_tv, "field 'distributionNetworkStateTv'", TextView.class);
    target.connectingRel = Utils.findRequiredViewAsType(source, R.id.connecting_rel, "field 'connectingRel'", RelativeLayout.class);
    // redeploy_btn must be a Button; its click reaches onViewClicked, which restarts provisioning
    // only while no success has been recorded.
    view = Utils.findRequiredView(source, R.id.redeploy_btn, "field 'redeployBtn' and method 'onViewClicked'");
    target.redeployBtn = Utils.castView(view, R.id.redeploy_btn, "field 'redeployBtn'", Button.class);
    redeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkActivity target = this.target;
    // A repeated unbind() fails here rather than on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.connectingDeviceIv = null;
    target.firstCircle = null;
    target.secondCircle = null;
    target.thirdCircle = null;
    target.fourthCircle = null;
    target.fifthCircle = null;
    target.checkNetworkIv = null;
    target.distributionNetworkStateTv = null;
    target.connectingRel = null;
    target.redeployBtn = null;

    // Detaching both listeners removes their reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    redeployView.setOnClickListener(null);
    redeployView = null;
  }
}
