/*
 * Connects MyFragment's annotated fields to views in the inflated layout and routes clicks to its
 * onViewClicked, as ButterKnife.bind(this, view) requires. The constructor looks up each id in the
 * source view. For the eighteen clickable ids it also keeps its own reference and installs a
 * debouncing listener; the other views are only found and cast. unbind reverses all of this
 * exactly once: it nulls the 36 view fields on the fragment, removes each listener and drops the
 * kept references. A second call throws.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled first in unbind, which is
   * how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * One private reference per clickable view, eighteen in all. They are held so unbind can remove
   * the listeners the constructor installs after it has already nulled the fragment's own fields.
   */
  private View headView;
  private View arrowView;
  private View userRelView;
  private View rechargeView;
  private View rechargeLinView;
  private View billView;
  private View billLinView;
  private View contractView;
  private View contractLinView;
  private View authenticationView;
  private View authorizeView;
  private View aideView;
  private View feedbackView;
  private View questionView;
  private View setupView;
  private View connectIconView;
  private View connectTextView;
  private View connectRelView;

  /**
   * source is the root view inflated from fragment_my. Every lookup below is required, so an id
   * missing from that layout, or present with another widget type than the one named, makes
   * construction throw an IllegalStateException. Its message includes the description string, e.g.
   * field 'headIv' and method 'onViewClicked'.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the found view can be cast, stored and given a listener
    // in turn.
    View view;
    // Views that both fill a field and take a click use findRequiredView followed by castView. The
    // description names both, so a failure message points to the field and to the handler.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ImageView.class);
    // Kept here because unbind must still reach this view after target.headIv has been set to
    // null.
    headView = view;
    // DebouncingOnClickListener lets one click through, then ignores further clicks on any view
    // bound this way until the main thread runs a posted re-enable. A quick double tap therefore
    // starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on unchanged.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the head image; onViewClicked treats the arrow, the head image and the user
    // row as one target that opens personal data.
    view = Utils.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv' and method 'onViewClicked'");
    target.arrowIv = Utils.castView(view, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and needs no kept reference.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.userLin = Utils.findRequiredViewAsType(source, R.id.user_lin, "field 'userLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_rel, "field 'userRel' and method 'onViewClicked'");
    target.userRel = Utils.castView(view, R.id.user_rel, "field 'userRel'", RelativeLayout.class);
    userRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recharge icon and its surrounding row each get their own listener, and both reach the
    // same case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.recharge_iv, "field 'rechargeIv' and method 'onViewClicked'");
    target.rechargeIv = Utils.castView(view, R.id.recharge_iv, "field 'rechargeIv'", ImageView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_lin, "field 'rechargeLin' and method 'onViewClicked'");
    target.rechargeLin = Utils.castView(view, R.id.recharge_lin, "field 'rechargeLin'", LinearLayout.class);
    rechargeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bill icon and bill row also share one case, so a tap on either opens the same screen with
    // the same company list.
    view = Utils.findRequiredView(source, R.id.bill_iv, "field 'billIv' and method 'onViewClicked'");
    target.billIv = Utils.castView(view, R.id.bill_iv, "field 'billIv'", ImageView.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_lin, "field 'billLin' and method 'onViewClicked'");
    target.billLin = Utils.castView(view, R.id.bill_lin, "field 'billLin'", LinearLayout.class);
    billLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_iv, "field 'contractIv' and method 'onViewClicked'");
    target.contractIv = Utils.castView(view, R.id.contract_iv, "field 'contractIv'", ImageView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // contractTv has no listener of its own; only the contract icon and row carry one.
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contract_lin, "field 'contractLin' and method 'onViewClicked'");
    target.contractLin = Utils.castView(view, R.id.contract_lin, "field 'contractLin'", LinearLayout.class);
    contractLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // account_rel is cast to LinearLayout to match the field type, so a different widget under
    // this id in the layout fails the cast.
    target.accountRel = Utils.findRequiredViewAsType(source, R.id.account_rel, "field 'accountRel'", LinearLayout.class);
    target.authenticationIv = Utils.findRequiredViewAsType(source, R.id.authentication_iv, "field 'authenticationIv'", ImageView.class);
    target.authenticationTv = Utils.findRequiredViewAsType(source, R.id.authentication_tv, "field 'authenticationTv'", TextView.class);
    // From here, the authentication, authorize, aide, feedback, question and setup rows each take
    // a click only on the row itself. Their icon and text children are bound without listeners.
    view = Utils.findRequiredView(source, R.id.authentication_rel, "field 'authenticationRel' and method 'onViewClicked'");
    target.authenticationRel = Utils.castView(view, R.id.authentication_rel, "field 'authenticationRel'", RelativeLayout.class);
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.authorizeIv = Utils.findRequiredViewAsType(source, R.id.authorize_iv, "field 'authorizeIv'", ImageView.class);
    target.authorizeTv = Utils.findRequiredViewAsType(source, R.id.authorize_tv, "field 'authorizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authorize_rel, "field 'authorizeRel' and method 'onViewClicked'");
    target.authorizeRel = Utils.castView(view, R.id.authorize_rel, "field 'authorizeRel'", RelativeLayout.class);
    authorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aideIv = Utils.findRequiredViewAsType(source, R.id.aide_iv, "field 'aideIv'", ImageView.class);
    target.aideTv = Utils.findRequiredViewAsType(source, R.id.aide_tv, "field 'aideTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aide_rel, "field 'aideRel' and method 'onViewClicked'");
    target.aideRel = Utils.castView(view, R.id.aide_rel, "field 'aideRel'", RelativeLayout.class);
    aideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.feedbackIv = Utils.findRequiredViewAsType(source, R.id.feedback_iv, "field 'feedbackIv'", ImageView.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_rel, "field 'feedbackRel' and method 'onViewClicked'");
    target.feedbackRel = Utils.castView(view, R.id.feedback_rel, "field 'feedbackRel'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.questionIv = Utils.findRequiredViewAsType(source, R.id.question_iv, "field 'questionIv'", ImageView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_rel, "field 'questionRel' and method 'onViewClicked'");
    target.questionRel = Utils.castView(view, R.id.question_rel, "field 'questionRel'", RelativeLayout.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.setupIv = Utils.findRequiredViewAsType(source, R.id.setup_iv, "field 'setupIv'", ImageView.class);
    target.setupTv = Utils.findRequiredViewAsType(source, R.id.setup_tv, "field 'setupTv'", TextView.class);
    // The setup row is the one among these rows whose click onViewClicked launches for a result.
    view = Utils.findRequiredView(source, R.id.setup_rel, "field 'setupRel' and method 'onViewClicked'");
    target.setupRel = Utils.castView(view, R.id.setup_rel, "field 'setupRel'", RelativeLayout.class);
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the rows above, the connect icon, text and row each get a listener, matching the
    // three ids grouped in one case of onViewClicked.
    view = Utils.findRequiredView(source, R.id.connect_iv, "field 'connectIv' and method 'onViewClicked'");
    target.connectIv = Utils.castView(view, R.id.connect_iv, "field 'connectIv'", ImageView.class);
    connectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_tv, "field 'connectTv' and method 'onViewClicked'");
    target.connectTv = Utils.castView(view, R.id.connect_tv, "field 'connectTv'", TextView.class);
    connectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_rel, "field 'connectRel' and method 'onViewClicked'");
    target.connectRel = Utils.castView(view, R.id.connect_rel, "field 'connectRel'", RelativeLayout.class);
    connectRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Runs at most once. The first call clears the target and every view reference; a second call
   * finds target null and throws. Because this.target is cleared before the fields, the binder
   * counts as cleared even if a later step in this method fails.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be reached after this.target is nulled.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 36 @BindView fields, including those without listeners, so the fragment no longer
    // refers to the destroyed view tree.
    target.headIv = null;
    target.arrowIv = null;
    target.userNameTv = null;
    target.mobileTv = null;
    target.userLin = null;
    target.userRel = null;
    target.rechargeIv = null;
    target.accountTv = null;
    target.rechargeLin = null;
    target.billIv = null;
    target.billLin = null;
    target.contractIv = null;
    target.contractTv = null;
    target.contractLin = null;
    target.accountRel = null;
    target.authenticationIv = null;
    target.authenticationTv = null;
    target.authenticationRel = null;
    target.authorizeIv = null;
    target.authorizeTv = null;
    target.authorizeRel = null;
    target.aideIv = null;
    target.aideTv = null;
    target.aideRel = null;
    target.feedbackIv = null;
    target.feedbackTv = null;
    target.feedbackRel = null;
    target.questionIv = null;
    target.questionTv = null;
    target.questionRel = null;
    target.setupIv = null;
    target.setupTv = null;
    target.setupRel = null;
    target.connectIv = null;
    target.connectTv = null;
    target.connectRel = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // point back to the fragment; each kept view reference is then nulled too.
    headView.setOnClickListener(null);
    headView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    userRelView.setOnClickListener(null);
    userRelView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    rechargeLinView.setOnClickListener(null);
    rechargeLinView = null;
    billView.setOnClickListener(null);
    billView = null;
    billLinView.setOnClickListener(null);
    billLinView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    contractLinView.setOnClickListener(null);
    contractLinView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    authorizeView.setOnClickListener(null);
    authorizeView = null;
    aideView.setOnClickListener(null);
    aideView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    connectIconView.setOnClickListener(null);
    connectIconView = null;
    connectTextView.setOnClickListener(null);
    connectTextView = null;
    connectRelView.setOnClickListener(null);
    connectRelView = null;
  }
}
