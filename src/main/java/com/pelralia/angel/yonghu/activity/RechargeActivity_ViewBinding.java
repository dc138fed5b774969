/*
 * Connects RechargeActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * Views that take clicks get a debouncing listener that forwards to onViewClicked, and they are
 * also kept in private fields. unbind undoes this once: it nulls the target's view fields,
 * detaches the listeners and drops the kept views, and a second call throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class RechargeActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private RechargeActivity target;
    /**
     * Clickable views are held only so unbind can remove their listeners; the two row views are
     * not fields of the activity at all.
     */
    private View viewBackIv;
    private View viewDeleteIv;
    private View viewAliPayCb;
    private View viewWeChatCb;
    private View viewRechargePromptlyBtn;
    private View viewAliPayRel;
    private View viewWeChatRel;

    /**
     * source is the view tree searched for every id. findRequiredView fails for any id missing
     * from it, and the description string names the field or method in that error.
     */
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source){
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        viewBackIv = view;
        // The debouncing listener filters out rapid repeat taps before it calls the activity's
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one step, and no reference to them is kept here
        // for unbind.
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
        target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
        target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
        target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
        target.rechargeUnitTv = Utils.findRequiredViewAsType(source, R.id.recharge_unit_tv, "field 'rechargeUnitTv'", TextView.class);
        target.rechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'rechargeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
        target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        viewDeleteIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.aliPayIv = Utils.findRequiredViewAsType(source, R.id.ali_pay_iv, "field 'aliPayIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ali_pay_cb, "field 'aliPayCb' and method 'onViewClicked'");
        target.aliPayCb = Utils.castView(view, R.id.ali_pay_cb, "field 'aliPayCb'", CheckBox.class);
        viewAliPayCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weChatIv = Utils.findRequiredViewAsType(source, R.id.we_chat_iv, "field 'weChatIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.we_chat_cb, "field 'weChatCb' and method 'onViewClicked'");
        target.weChatCb = Utils.castView(view, R.id.we_chat_cb, "field 'weChatCb'", CheckBox.class);
        viewWeChatCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_promptly_btn, "field 'rechargePromptlyBtn' and method 'onViewClicked'");
        target.rechargePromptlyBtn = Utils.castView(view, R.id.recharge_promptly_btn, "field 'rechargePromptlyBtn'", Button.class);
        viewRechargePromptlyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The Alipay and WeChat rows are bound for clicks only; onViewClicked treats them like the
        // matching check boxes.
        view = Utils.findRequiredView(source, R.id.ali_pay_rel, "method 'onViewClicked'");
        viewAliPayRel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_chat_rel, "method 'onViewClicked'");
        viewWeChatRel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(){
        RechargeActivity target = this.target;
        // Guards against a second unbind: target is nulled just below, so a repeat call ends here.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every view field so the activity no longer holds the layout's views.
        target.backIv = null;
        target.leftTv = null;
        target.titleTv = null;
        target.setIv = null;
        target.addIv = null;
        target.filterTimeIv = null;
        target.optionTv = null;
        target.rechargeUnitTv = null;
        target.rechargeEt = null;
        target.deleteIv = null;
        target.aliPayIv = null;
        target.aliPayCb = null;
        target.weChatIv = null;
        target.weChatCb = null;
        target.rechargePromptlyBtn = null;


        // Removing the listeners first cuts their link to the activity before the kept views are
        // dropped.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewDeleteIv.setOnClickListener(null);
        viewDeleteIv = null;
        viewAliPayCb.setOnClickListener(null);
        viewAliPayCb = null;
        viewWeChatCb.setOnClickListener(null);
        viewWeChatCb = null;
        viewRechargePromptlyBtn.setOnClickListener(null);
        viewRechargePromptlyBtn = null;
        viewAliPayRel.setOnClickListener(null);
        viewAliPayRel = null;
        viewWeChatRel.setOnClickListener(null);
        viewWeChatRel = null;
    }
}
