/*
 * Connects PermissionVerificationActivity's annotated fields to views found under a source view.
 * Clicks on the back icon, the send label and the confirm button go to the activity's
 * onViewClicked. The constructor does every lookup and wires every listener in one pass. unbind
 * undoes this by nulling each field and detaching the three listeners. The three clickable views
 * are also kept in this object's own fields, because unbind still needs them after the activity's
 * fields are cleared. Calling unbind a second time throws instead of silently doing nothing.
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

public class PermissionVerificationActivity_ViewBinding implements Unbinder {
  private PermissionVerificationActivity target;

  /**
   * One field per view that gets a listener, so unbind can reach it without going through the
   * activity.
   */
  private View viewBackIv;

  private View viewVerificationSendTv;

  private View viewConfirmBtn;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes the binding fail
   * with an exception whose text names the field. If that happens the constructor never returns,
   * so there is no binder left to unbind what was set before it.
   */
  public PermissionVerificationActivity_ViewBinding(final PermissionVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The listener hands the clicked view itself to onViewClicked, which tells the three sources
    // apart by id. The debouncing base drops a second click that lands before the main thread has
    // run the re-enable posted by the first, so a fast double tap on confirm reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.verification_icon, "field 'verificationIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verification_send_tv, "field 'verificationSendTv' and method 'onViewClicked'");
    target.verificationSendTv = Utils.castView(view, R.id.verification_send_tv, "field 'verificationSendTv'", TextView.class);
    viewVerificationSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above and throw.
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.verificationIcon = null;
    target.verificationSendTv = null;
    target.verificationEt = null;
    target.confirmBtn = null;

    // Detaching the listeners removes the links from these views back to the activity that the
    // anonymous listener classes hold.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewVerificationSendTv.setOnClickListener(null);
    viewVerificationSendTv = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
