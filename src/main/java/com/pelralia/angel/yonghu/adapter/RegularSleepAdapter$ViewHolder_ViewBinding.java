/*
 * Assigns the time range and date text views and the on/off ToggleButton of a RegularSleepAdapter
 * row holder from the row's views by id, and nulls them on unbind. The constructor throws if an id
 * is missing or has the wrong class. unbind runs once, after which the holder reference is gone
 * and another call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class RegularSleepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegularSleepAdapter.ViewHolder target;

  public RegularSleepAdapter$ViewHolder_ViewBinding(RegularSleepAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.timeQuantumTv = Utils.findRequiredViewAsType(source, R.id.time_quantum_tv, "field 'timeQuantumTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.messageArrow = Utils.findRequiredViewAsType(source, R.id.message_arrow, "field 'messageArrow'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    RegularSleepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeQuantumTv = null;
    target.dateTv = null;
    target.messageArrow = null;
  }
}
