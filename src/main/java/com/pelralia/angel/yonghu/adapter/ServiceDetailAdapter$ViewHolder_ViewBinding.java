/*
 * Looks up the service name, remind cycle, total count and executed count text views of a
 * ServiceDetailAdapter row by id and stores them in the holder, then nulls them on unbind. A
 * missing or wrongly typed view makes the constructor throw with the field name in the message.
 * unbind works once: it clears the stored holder first, so a second call throws
 * IllegalStateException.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ServiceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceDetailAdapter.ViewHolder target;

  public ServiceDetailAdapter$ViewHolder_ViewBinding(ServiceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.serviceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'serviceNameTv'", TextView.class);
    target.remindCycleTv = Utils.findRequiredViewAsType(source, R.id.remind_cycle_tv, "field 'remindCycleTv'", TextView.class);
    target.serviceCountTv = Utils.findRequiredViewAsType(source, R.id.service_count_tv, "field 'serviceCountTv'", TextView.class);
    target.executeServiceTv = Utils.findRequiredViewAsType(source, R.id.execute_service_tv, "field 'executeServiceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNameTv = null;
    target.remindCycleTv = null;
    target.serviceCountTv = null;
    target.executeServiceTv = null;
  }
}
