/*
 * Looks up AddAuthorizeActivity's required views, sets its four fields, and points the back
 * button, the clear icon and the confirm button at one onViewClicked. The three clickable views
 * are held here because back_iv has no activity field, and because unbind clears the fields before
 * removing the listeners. unbind may run only once; a second call throws.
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

/**
 * Binds AddAuthorizeActivity's views and sends the back button, the clear icon and the confirm
 * button to onViewClicked.
 */
public class AddAuthorizeActivity_ViewBinding implements Unbinder {
  private AddAuthorizeActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View backView;
  private View phoneDelView;
  private View confirmView;

  public AddAuthorizeActivity_ViewBinding(final AddAuthorizeActivity target, View source) {
    this.target = target;

    View view;
    // back_iv has no field in the activity, so it is only wired for clicks and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables it, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the listener; a missing view or a wrong class fails
    // construction with the field's name.
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    phoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAuthorizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the kept click views below still allow the listeners to be
    // removed.
    target.titleTv = null;
    target.phoneDelIv = null;
    target.phoneEt = null;
    target.confirmBtn = null;

    backView.setOnClickListener(null);
    backView = null;
    phoneDelView.setOnClickListener(null);
    phoneDelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
