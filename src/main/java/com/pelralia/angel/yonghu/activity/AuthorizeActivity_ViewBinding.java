/*
 * Connects AuthorizeActivity's fields to the views found in source. For seven clickable ids it
 * installs a debouncing listener that forwards the clicked view to onViewClicked(View), which then
 * branches on the id. Each clickable view is also kept in its own field here, because unbind first
 * nulls the activity's fields and still has to detach those listeners. unbind may run only once.
 */
package com.pelralia.angel.yonghu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private AuthorizeActivity target;

  /**
   * Each of these seven fields keeps one clickable view so its listener can be removed in unbind.
   */
  private View backIvView;

  private View leftTvView;

  private View optionTvView;

  private View authorizeTvView;

  private View authorizeRelView;

  private View receptionTvView;

  private View receptionRelView;

  public AuthorizeActivity_ViewBinding(final AuthorizeActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view in turn.
    View view;
    // The quoted description only appears in the failure message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Passing v lets the single handler in the activity tell the seven sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are looked up and cast in one step and are not kept here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    optionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_tv, "field 'authorizeTv' and method 'onViewClicked'");
    target.authorizeTv = Utils.castView(view, R.id.authorize_tv, "field 'authorizeTv'", TextView.class);
    authorizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // authorizeLine is declared as a plain View, so it is found without any cast; receptionLine
    // below is handled the same way.
    target.authorizeLine = Utils.findRequiredView(source, R.id.authorize_line, "field 'authorizeLine'");
    view = Utils.findRequiredView(source, R.id.authorize_rel, "field 'authorizeRel' and method 'onViewClicked'");
    target.authorizeRel = Utils.castView(view, R.id.authorize_rel, "field 'authorizeRel'", RelativeLayout.class);
    authorizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reception_tv, "field 'receptionTv' and method 'onViewClicked'");
    target.receptionTv = Utils.castView(view, R.id.reception_tv, "field 'receptionTv'", TextView.class);
    receptionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.receptionLine = Utils.findRequiredView(source, R.id.reception_line, "field 'receptionLine'");
    view = Utils.findRequiredView(source, R.id.reception_rel, "field 'receptionRel' and method 'onViewClicked'");
    target.receptionRel = Utils.castView(view, R.id.reception_rel, "field 'receptionRel'", RelativeLayout.class);
    receptionRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only after this last lookup are all of the activity's bound fields set, so initViews must
    // not run before the constructor returns.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AuthorizeActivity target = this.target;
    // A second unbind throws instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the layout's views.
    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.authorizeTv = null;
    target.authorizeLine = null;
    target.authorizeRel = null;
    target.receptionTv = null;
    target.receptionLine = null;
    target.receptionRel = null;
    target.viewPager = null;

    // Listeners are detached through the saved views, because the activity's fields were nulled
    // above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    optionTvView.setOnClickListener(null);
    optionTvView = null;
    authorizeTvView.setOnClickListener(null);
    authorizeTvView = null;
    authorizeRelView.setOnClickListener(null);
    authorizeRelView = null;
    receptionTvView.setOnClickListener(null);
    receptionTvView = null;
    receptionRelView.setOnClickListener(null);
    receptionRelView = null;
  }
}
