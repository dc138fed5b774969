/*
 * Connects ContractDetailFragment to its inflated layout: the constructor looks up every required
 * view, casts it to the field's type and stores it on the fragment, so the fragment must not use
 * those fields before this runs. The two clickable views are kept here as well, so unbind can
 * detach their listeners. unbind can be called only once: it clears the fragment's fields and the
 * listeners, and a second call throws.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.view.ScrollListView;

/**
 * Binding for ContractDetailFragment: fills its view fields from the inflated layout, routes
 * contract_from_id and renew_btn to onViewClicked, and clears them on unbind.
 */
public class ContractDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a second call.
     */
    private ContractDetailFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these two views.
     */
    private View contractFromIdClickView;
    private View renewClickView;

    /**
     * source is the root of the fragment's inflated layout. Each lookup throws if its id is
     * missing or the view has another type, and the message names the field.
     */
    public ContractDetailFragment_ViewBinding(final ContractDetailFragment target, View source) {
        this.target = target;

        View view;
        target.contractFromLin = Utils.findRequiredViewAsType(source, R.id.contract_from_lin, "field 'contractFromLin'", LinearLayout.class);
        target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contract_number, "field 'contractNumber'", TextView.class);
        target.contractDate = Utils.findRequiredViewAsType(source, R.id.contract_date, "field 'contractDate'", TextView.class);
        target.contractFrom = Utils.findRequiredViewAsType(source, R.id.contract_from, "field 'contractFrom'", TextView.class);
        // Looked up as a plain View first, so the same reference can be cast for the field and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.contract_from_id, "field 'contractFromId' and method 'onViewClicked'");
        target.contractFromId = Utils.castView(view, R.id.contract_from_id, "field 'contractFromId'", TextView.class);
        contractFromIdClickView = view;
        // A DebouncingOnClickListener drops taps that arrive before the previous tap has finished
        // dispatching, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is the final constructor parameter, so this listener holds a reference to
                // the fragment until unbind removes it.
                target.onViewClicked(clickedView);
            }
        });
        target.leasePriceTv = Utils.findRequiredViewAsType(source, R.id.lease_price_tv, "field 'leasePriceTv'", TextView.class);
        target.leasePeriodTv = Utils.findRequiredViewAsType(source, R.id.lease_period_tv, "field 'leasePeriodTv'", TextView.class);
        target.leasePrice = Utils.findRequiredViewAsType(source, R.id.lease_price, "field 'leasePrice'", TextView.class);
        target.leasePeriod = Utils.findRequiredViewAsType(source, R.id.lease_period, "field 'leasePeriod'", TextView.class);
        target.billingMode = Utils.findRequiredViewAsType(source, R.id.billing_mode, "field 'billingMode'", TextView.class);
        target.billingModeTv = Utils.findRequiredViewAsType(source, R.id.billing_mode_tv, "field 'billingModeTv'", TextView.class);
        target.saleRepresentativeTv = Utils.findRequiredViewAsType(source, R.id.sale_representative_tv, "field 'saleRepresentativeTv'", TextView.class);
        target.saleRepresentative = Utils.findRequiredViewAsType(source, R.id.sale_representative, "field 'saleRepresentative'", TextView.class);
        // renew_btn follows the same pattern as contract_from_id: one lookup, a cast into the
        // Button field, and a stored reference for unbind.
        view = Utils.findRequiredView(source, R.id.renew_btn, "field 'renewBtn' and method 'onViewClicked'");
        target.renewBtn = Utils.castView(view, R.id.renew_btn, "field 'renewBtn'", Button.class);
        renewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ScrollListView is a project view class; the cast fails at bind time if the layout
        // declares a different type for these ids.
        target.serviceListView = Utils.findRequiredViewAsType(source, R.id.service_list_view, "field 'serviceListView'", ScrollListView.class);
        target.deviceListView = Utils.findRequiredViewAsType(source, R.id.device_list_view, "field 'deviceListView'", ScrollListView.class);
        target.productListView = Utils.findRequiredViewAsType(source, R.id.product_list_view, "field 'productListView'", ScrollListView.class);
        target.surplusTime = Utils.findRequiredViewAsType(source, R.id.surplus_time, "field 'surplusTime'", TextView.class);
        target.surplusTimeTv = Utils.findRequiredViewAsType(source, R.id.surplus_time_tv, "field 'surplusTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the field can be nulled before the fragment's fields
        // are cleared.
        ContractDetailFragment target = this.target;
        // A second unbind throws here instead of failing later on the click views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the old view tree, so that tree
        // can be collected once the view is destroyed.
        target.contractFromLin = null;
        target.contractNumber = null;
        target.contractDate = null;
        target.contractFrom = null;
        target.contractFromId = null;
        target.leasePriceTv = null;
        target.leasePeriodTv = null;
        target.leasePrice = null;
        target.leasePeriod = null;
        target.billingMode = null;
        target.billingModeTv = null;
        target.saleRepresentativeTv = null;
        target.saleRepresentative = null;
        target.renewBtn = null;
        target.serviceListView = null;
        target.deviceListView = null;
        target.productListView = null;
        target.surplusTime = null;
        target.surplusTimeTv = null;

        // Removing the listeners breaks the link from the old views back to the fragment.
        contractFromIdClickView.setOnClickListener(null);
        contractFromIdClickView = null;
        renewClickView.setOnClickListener(null);
        renewClickView = null;
    }
}
