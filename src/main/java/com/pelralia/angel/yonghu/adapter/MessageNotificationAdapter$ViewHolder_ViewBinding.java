/*
 * Binds the five views of a message-notification row holder, two image views and three text views,
 * by id and expected type from the row layout, and nulls them all on unbind. The holder reference
 * is cleared during unbind, so a later unbind call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class MessageNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNotificationAdapter.ViewHolder target;

  public MessageNotificationAdapter$ViewHolder_ViewBinding(MessageNotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.messageSurplusIv = Utils.findRequiredViewAsType(source, R.id.message_surplus_iv, "field 'messageSurplusIv'", ImageView.class);
    target.messageMarkIv = Utils.findRequiredViewAsType(source, R.id.message_mark_iv, "field 'messageMarkIv'", ImageView.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
    target.pushTimeTv = Utils.findRequiredViewAsType(source, R.id.push_time_tv, "field 'pushTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageNotificationAdapter.ViewHolder target = this.target;
    // A null target shows the bindings were already cleared, so the repeat call is rejected before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSurplusIv = null;
    target.messageMarkIv = null;
    target.messageTitleTv = null;
    target.messageContentTv = null;
    target.pushTimeTv = null;
  }
}
