/*
 * Looks up the fragment's list, empty-message container and pull-to-refresh layout by id in the
 * inflated view, stores them in the fragment's fields, and sets those fields back to null on
 * unbind.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FaultNotificationFragment_ViewBinding implements Unbinder {
  private FaultNotificationFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent or its view has another type, and the quoted
   * field name goes into that error message.
   */
  public FaultNotificationFragment_ViewBinding(FaultNotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.emptyMessageLin = Utils.findRequiredViewAsType(source, R.id.empty_message_lin, "field 'emptyMessageLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FaultNotificationFragment target = this.target;
    // Unbinding works only once: target is cleared first, so a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyMessageLin = null;
    target.refreshLayout = null;
  }
}
