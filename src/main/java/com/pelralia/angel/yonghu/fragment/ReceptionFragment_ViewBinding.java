/*
 * Connects ReceptionFragment's five view fields to the inflated layout and sends clicks on the
 * authorize button to onViewClicked. The constructor finds and casts each view by id, failing with
 * the quoted field name if one is missing or has the wrong type. It keeps the button view so the
 * listener can be removed later. DebouncingOnClickListener ignores a click that follows another
 * before it has been handled, so a fast double tap calls onViewClicked once. unbind may run once;
 * a second call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReceptionFragment_ViewBinding implements Unbinder {
    private ReceptionFragment target;

    /**
     * Kept apart from target.authorizeBtn, so unbind can still detach the listener after that
     * field is nulled.
     */
    private View authorizeBtnView;

    public ReceptionFragment_ViewBinding(final ReceptionFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeMenuRecyclerView.class);
        target.emptyReceptionLin = Utils.findRequiredViewAsType(source, R.id.empty_reception_lin, "field 'emptyReceptionLin'", LinearLayout.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the field and the click method, so the failure message names
        // both.
        View view = Utils.findRequiredView(source, R.id.authorize_btn, "field 'authorizeBtn' and method 'onViewClicked'");
        target.authorizeBtn = Utils.castView(view, R.id.authorize_btn, "field 'authorizeBtn'", Button.class);
        authorizeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReceptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.recycleView = null;
        target.emptyReceptionLin = null;
        target.footerView = null;
        target.refreshLayout = null;
        target.authorizeBtn = null;

        // Removes the listener that holds target, so the button no longer calls into the fragment.
        authorizeBtnView.setOnClickListener(null);
        authorizeBtnView = null;
    }
}
