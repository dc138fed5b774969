/*
 * Finds the logo ImageView by id in the layout and assigns it to BootActivity, and unbind clears
 * it again.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class BootActivity_ViewBinding implements Unbinder {
  private BootActivity target;

  public BootActivity_ViewBinding(BootActivity target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    BootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
  }
}
