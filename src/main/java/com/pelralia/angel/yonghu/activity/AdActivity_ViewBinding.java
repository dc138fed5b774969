/*
 * Finds AdActivity's required ad image view in the layout and clears it again in unbind, which may
 * run only once.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds the ad image of AdActivity.
 */
public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws here, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIv = null;
  }
}
