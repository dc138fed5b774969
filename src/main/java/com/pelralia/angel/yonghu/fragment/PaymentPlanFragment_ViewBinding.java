/*
 * Connects PaymentPlanFragment's three view fields to the inflated layout and later clears them.
 * The constructor looks up each id in the source view and casts it to the field's type, failing
 * with the quoted field name if a view is missing or has the wrong type. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentPlanFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the one-time guard.
     */
    private PaymentPlanFragment target;

    public PaymentPlanFragment_ViewBinding(PaymentPlanFragment target, View source) {
        this.target = target;

        target.emptyPaymentLin = Utils.findRequiredViewAsType(source, R.id.empty_payment_lin, "field 'emptyPaymentLin'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PaymentPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.emptyPaymentLin = null;
        target.listView = null;
        target.refreshLayout = null;
    }
}
