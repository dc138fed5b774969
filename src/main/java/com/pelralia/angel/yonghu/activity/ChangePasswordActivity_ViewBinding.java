/*
 * Attaches ChangePasswordActivity to its inflated layout. The constructor looks up every view the
 * activity declares under source, casts it to the field's type and assigns it. For the back, show,
 * delete and confirm views it also saves a reference and installs a click listener that calls
 * onViewClicked. unbind may be called only once: it clears the activity's view fields, then
 * removes the listeners through the saved references and drops those references.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind throw.
   */
  private ChangePasswordActivity target;

  /**
   * One saved reference for each view that gets a listener, eight in all; display-only views such
   * as titleTv have none.
   */
  private View viewBackIv;

  private View viewCurrentShowIv;

  private View viewNewShowIv;

  private View viewConfirmShowIv;

  private View viewConfirmBtn;

  private View viewCurrentDelIv;

  private View viewNewDelIv;

  private View viewConfirmDelIv;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener ignores a tap while an earlier one is still pending, so one tap
    // produces one onViewClicked call; the activity's switch then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These header views are bound only as fields; the activity sets titleTv's text, and nothing
    // here gives them click behaviour.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_show_iv, "field 'currentShowIv' and method 'onViewClicked'");
    target.currentShowIv = Utils.castView(view, R.id.current_show_iv, "field 'currentShowIv'", ImageView.class);
    viewCurrentShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_show_iv, "field 'newShowIv' and method 'onViewClicked'");
    target.newShowIv = Utils.castView(view, R.id.new_show_iv, "field 'newShowIv'", ImageView.class);
    viewNewShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_show_iv, "field 'confirmShowIv' and method 'onViewClicked'");
    target.confirmShowIv = Utils.castView(view, R.id.confirm_show_iv, "field 'confirmShowIv'", ImageView.class);
    viewConfirmShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This listener is the path to changePassword through the activity's switch; debouncing drops
    // a second tap that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three password fields get no listener here; the activity watches their text through
    // CheckEditForButton and EditTextUtil.
    target.currentPasswordEt = Utils.findRequiredViewAsType(source, R.id.current_password_et, "field 'currentPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.current_del_iv, "field 'currentDelIv' and method 'onViewClicked'");
    target.currentDelIv = Utils.castView(view, R.id.current_del_iv, "field 'currentDelIv'", ImageView.class);
    viewCurrentDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_del_iv, "field 'newDelIv' and method 'onViewClicked'");
    target.newDelIv = Utils.castView(view, R.id.new_del_iv, "field 'newDelIv'", ImageView.class);
    viewNewDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_del_iv, "field 'confirmDelIv' and method 'onViewClicked'");
    target.confirmDelIv = Utils.castView(view, R.id.confirm_del_iv, "field 'confirmDelIv'", ImageView.class);
    viewConfirmDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields inside the activity sees null, and the activity no
    // longer refers to the views.
    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.currentShowIv = null;
    target.newShowIv = null;
    target.confirmShowIv = null;
    target.confirmBtn = null;
    target.currentPasswordEt = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;
    target.currentDelIv = null;
    target.newDelIv = null;
    target.confirmDelIv = null;

    // Listeners are detached through the saved references because the activity's fields were
    // nulled just above; each reference is then dropped as well.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCurrentShowIv.setOnClickListener(null);
    viewCurrentShowIv = null;
    viewNewShowIv.setOnClickListener(null);
    viewNewShowIv = null;
    viewConfirmShowIv.setOnClickListener(null);
    viewConfirmShowIv = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewCurrentDelIv.setOnClickListener(null);
    viewCurrentDelIv = null;
    viewNewDelIv.setOnClickListener(null);
    viewNewDelIv = null;
    viewConfirmDelIv.setOnClickListener(null);
    viewConfirmDelIv = null;
  }
}
