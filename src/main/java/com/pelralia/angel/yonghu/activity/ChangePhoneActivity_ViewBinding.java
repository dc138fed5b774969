/*
 * Connects ChangePhoneActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's field and attaches click forwarding, and unbind undoes both. Every click listener
 * is a DebouncingOnClickListener that calls target.onViewClicked, which then switches on the view
 * id. The clickable views are also held here, so unbind can still detach their listeners after the
 * activity's fields are cleared.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where null marks the bindings as already cleared.
   */
  private ChangePhoneActivity target;

  private View phoneDelIvView;
  private View validateTvView;
  private View validateDelIvView;
  private View confirmBtnView;
  private View backIvView;

  /**
   * source is the root that is searched. Each required lookup fails with its quoted description
   * when the id is missing or the view has the wrong type.
   */
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A view that both fills a field and takes clicks is looked up once and then cast, so the
    // field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    phoneDelIvView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap cannot fire two network
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.validateSignIv = Utils.findRequiredViewAsType(source, R.id.validate_sign_iv, "field 'validateSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.validate_tv, "field 'validateTv' and method 'onViewClicked'");
    target.validateTv = Utils.castView(view, R.id.validate_tv, "field 'validateTv'", TextView.class);
    validateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_del_iv, "field 'validateDelIv' and method 'onViewClicked'");
    target.validateDelIv = Utils.castView(view, R.id.validate_del_iv, "field 'validateDelIv'", ImageView.class);
    validateDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.validateEt = Utils.findRequiredViewAsType(source, R.id.validate_et, "field 'validateEt'", EditText.class);
    target.validateRl = Utils.findRequiredViewAsType(source, R.id.validate_rl, "field 'validateRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_iv has no field in the activity, so only its view is kept, in backIvView, for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.phoneDelIv = null;
    target.phoneEt = null;
    target.phoneRl = null;
    target.validateSignIv = null;
    target.validateTv = null;
    target.validateDelIv = null;
    target.validateEt = null;
    target.validateRl = null;
    target.confirmBtn = null;

    // Listeners are detached through the kept views, because the target's fields were nulled
    // above.
    phoneDelIvView.setOnClickListener(null);
    phoneDelIvView = null;
    validateTvView.setOnClickListener(null);
    validateTvView = null;
    validateDelIvView.setOnClickListener(null);
    validateDelIvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
