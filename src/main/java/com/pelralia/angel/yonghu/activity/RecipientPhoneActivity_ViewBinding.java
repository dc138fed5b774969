/*
 * Connects RecipientPhoneActivity's fields and click handler to its layout. The constructor finds
 * each view by id, casts it to the field's type and assigns it. The back icon, the delete icon and
 * the next-step button also get a debouncing listener that forwards to onViewClicked, and they are
 * kept here. unbind may run once: it clears the activity's view fields, removes those three
 * listeners and drops the kept views.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class RecipientPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are gone.
     */
    private RecipientPhoneActivity target;
    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View viewBackIv;
    private View viewPhoneDelIv;
    private View viewNextStepBtn;

    /**
     * Every id must exist in source; a missing one makes findRequiredView fail with the quoted
     * field name.
     */
    public RecipientPhoneActivity_ViewBinding(final RecipientPhoneActivity target, View source){
        this.target = target;

        View view;
        // The back icon both fills a field and takes clicks, so it is found once and then cast,
        // rather than found directly as a type.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'",  ImageView.class);
        viewBackIv = view;
        // Taps are forwarded to the activity's onViewClicked after the debouncing listener filters
        // out rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
        target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
        target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
        target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
        target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
        target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
        viewPhoneDelIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The phone field takes no click here; its input handling is set up in the activity's
        // initViews.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
        target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
        viewNextStepBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(){
        RecipientPhoneActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIv = null;
        target.leftTv = null;
        target.titleTv = null;
        target.setIv = null;
        target.addIv = null;
        target.filterTimeIv = null;
        target.optionTv = null;
        target.phoneIcon = null;
        target.phoneDelIv = null;
        target.phoneEt = null;
        target.nextStepBtn = null;

        // Detaching the listeners cuts their link to the activity before the kept views are
        // released.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewPhoneDelIv.setOnClickListener(null);
        viewPhoneDelIv = null;
        viewNextStepBtn.setOnClickListener(null);
        viewNextStepBtn = null;
    }
}
