/*
 * Binds the grant row holder's username and phone text views from the row layout by id and type,
 * and nulls both on unbind. Unbind may run only once, because the cleared target makes a second
 * call throw.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class GrantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrantAdapter.ViewHolder target;

  public GrantAdapter$ViewHolder_ViewBinding(GrantAdapter.ViewHolder target, View source) {
    this.target = target;

    target.grantUsernameTv = Utils.findRequiredViewAsType(source, R.id.grant_username_tv, "field 'grantUsernameTv'", TextView.class);
    target.grantPhoneTv = Utils.findRequiredViewAsType(source, R.id.grant_phone_tv, "field 'grantPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GrantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grantUsernameTv = null;
    target.grantPhoneTv = null;
  }
}
