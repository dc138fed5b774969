/*
 * Connects PersonalDataActivity's fifty annotated view fields to views found under a source view,
 * and sends clicks on eighteen of them to the activity's one onViewClicked method. The constructor
 * binds in screen order. For each clickable view it keeps a copy in a private field of its own,
 * because unbind clears the activity's fields first and still needs those views to detach their
 * listeners. Several rows register the arrow icon, the value label and the enclosing layout
 * separately, so a tap on any of those parts reaches the same handler. unbind must follow the
 * constructor exactly once; a second call throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * The target reference doubles as the bound/unbound marker: it is set by the constructor and
 * nulled by the first unbind.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * One field per clickable view, eighteen in all. Views that are only displayed or edited have no
   * entry here, because they carry no listener for unbind to remove.
   */
  private View viewBackIv;

  private View viewOptionTv;

  private View viewHeadIv;

  private View viewHeadArrowIv;

  private View viewHeadRel;

  private View viewGenderArrowIv;

  private View viewGenderTv;

  private View viewGenderRel;

  private View viewBirthdayArrowIv;

  private View viewBirthdayTv;

  private View viewBirthdayRel;

  private View viewRegionArrowIv;

  private View viewRegionTv;

  private View viewRegionRel;

  private View viewWechartArrowIv;

  private View viewWechartTv;

  private View viewWechartRel;

  private View viewBusinessRel;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class stops the constructor
   * with an exception naming the field. The constructor then never returns, so no binder exists to
   * clear the fields and listeners already set before the failing lookup.
   */
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View. That one reference can then be stored for
    // unbind and given a listener before it is cast for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing base drops a second click that lands before the main thread runs the
    // re-enable posted by the first, so a quick double tap reaches onViewClicked once.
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
    // Apart from backIv, optionTv is the only header view with a listener; leftTv, titleTv, setIv,
    // addIv and filterTimeIv are bound without one.
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    viewOptionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
    // The avatar image, its arrow and the enclosing row each get their own listener. onViewClicked
    // receives the exact view that was tapped, so its id is all that tells these three apart.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ImageView.class);
    viewHeadIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_arrow_iv, "field 'headArrowIv' and method 'onViewClicked'");
    target.headArrowIv = Utils.castView(view, R.id.head_arrow_iv, "field 'headArrowIv'", ImageView.class);
    viewHeadArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rel, "field 'headRel' and method 'onViewClicked'");
    target.headRel = Utils.castView(view, R.id.head_rel, "field 'headRel'", RelativeLayout.class);
    viewHeadRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The user name label, edit text and row get no listener, so taps on them never reach
    // onViewClicked.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.userNameRel = Utils.findRequiredViewAsType(source, R.id.user_name_rel, "field 'userNameRel'", RelativeLayout.class);
    // Gender, birthday and region repeat the three-listener pattern of arrow, value label and row.
    // That gives nine listeners, all calling the same handler with different view ids.
    view = Utils.findRequiredView(source, R.id.gender_arrow_iv, "field 'genderArrowIv' and method 'onViewClicked'");
    target.genderArrowIv = Utils.castView(view, R.id.gender_arrow_iv, "field 'genderArrowIv'", ImageView.class);
    viewGenderArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_tv, "field 'genderTv' and method 'onViewClicked'");
    target.genderTv = Utils.castView(view, R.id.gender_tv, "field 'genderTv'", TextView.class);
    viewGenderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_rel, "field 'genderRel' and method 'onViewClicked'");
    target.genderRel = Utils.castView(view, R.id.gender_rel, "field 'genderRel'", RelativeLayout.class);
    viewGenderRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_arrow_iv, "field 'birthdayArrowIv' and method 'onViewClicked'");
    target.birthdayArrowIv = Utils.castView(view, R.id.birthday_arrow_iv, "field 'birthdayArrowIv'", ImageView.class);
    viewBirthdayArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    viewBirthdayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_rel, "field 'birthdayRel' and method 'onViewClicked'");
    target.birthdayRel = Utils.castView(view, R.id.birthday_rel, "field 'birthdayRel'", RelativeLayout.class);
    viewBirthdayRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_arrow_iv, "field 'regionArrowIv' and method 'onViewClicked'");
    target.regionArrowIv = Utils.castView(view, R.id.region_arrow_iv, "field 'regionArrowIv'", ImageView.class);
    viewRegionArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_tv, "field 'regionTv' and method 'onViewClicked'");
    target.regionTv = Utils.castView(view, R.id.region_tv, "field 'regionTv'", TextView.class);
    viewRegionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_rel, "field 'regionRel' and method 'onViewClicked'");
    target.regionRel = Utils.castView(view, R.id.region_rel, "field 'regionRel'", RelativeLayout.class);
    viewRegionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fourteen views from here through registrationRel cover the address lines and the mobile
    // and registration rows, and none of them gets a listener.
    target.addressRoadTv = Utils.findRequiredViewAsType(source, R.id.address_road_tv, "field 'addressRoadTv'", TextView.class);
    target.addressRoadEt = Utils.findRequiredViewAsType(source, R.id.address_road_et, "field 'addressRoadEt'", EditText.class);
    target.addressRegionTv = Utils.findRequiredViewAsType(source, R.id.address_region_tv, "field 'addressRegionTv'", TextView.class);
    target.addressRegionEt = Utils.findRequiredViewAsType(source, R.id.address_region_et, "field 'addressRegionEt'", EditText.class);
    target.addressFloorTv = Utils.findRequiredViewAsType(source, R.id.address_floor_tv, "field 'addressFloorTv'", TextView.class);
    target.addressFloorEt = Utils.findRequiredViewAsType(source, R.id.address_floor_et, "field 'addressFloorEt'", EditText.class);
    target.addressChamberTv = Utils.findRequiredViewAsType(source, R.id.address_chamber_tv, "field 'addressChamberTv'", TextView.class);
    target.addressChamberEt = Utils.findRequiredViewAsType(source, R.id.address_chamber_et, "field 'addressChamberEt'", EditText.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.mobileNumberTv = Utils.findRequiredViewAsType(source, R.id.mobile_number_tv, "field 'mobileNumberTv'", TextView.class);
    target.mobileRel = Utils.findRequiredViewAsType(source, R.id.mobile_rel, "field 'mobileRel'", RelativeLayout.class);
    target.registrationTv = Utils.findRequiredViewAsType(source, R.id.registration_tv, "field 'registrationTv'", TextView.class);
    target.registrationTimeTv = Utils.findRequiredViewAsType(source, R.id.registration_time_tv, "field 'registrationTimeTv'", TextView.class);
    target.registrationRel = Utils.findRequiredViewAsType(source, R.id.registration_rel, "field 'registrationRel'", RelativeLayout.class);
    // The wechart row follows the same three-listener pattern of arrow, value label and row as the
    // rows above.
    view = Utils.findRequiredView(source, R.id.wechart_arrow_iv, "field 'wechartArrowIv' and method 'onViewClicked'");
    target.wechartArrowIv = Utils.castView(view, R.id.wechart_arrow_iv, "field 'wechartArrowIv'", ImageView.class);
    viewWechartArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechart_tv, "field 'wechartTv' and method 'onViewClicked'");
    target.wechartTv = Utils.castView(view, R.id.wechart_tv, "field 'wechartTv'", TextView.class);
    viewWechartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechart_rel, "field 'wechartRel' and method 'onViewClicked'");
    target.wechartRel = Utils.castView(view, R.id.wechart_rel, "field 'wechartRel'", RelativeLayout.class);
    viewWechartRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The next six views form two label-plus-edit-text rows, and neither row takes clicks through
    // this binder.
    target.tencentTv = Utils.findRequiredViewAsType(source, R.id.tencent_tv, "field 'tencentTv'", TextView.class);
    target.tencentEt = Utils.findRequiredViewAsType(source, R.id.tencent_et, "field 'tencentEt'", EditText.class);
    target.tencentRel = Utils.findRequiredViewAsType(source, R.id.tencent_rel, "field 'tencentRel'", RelativeLayout.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mailTv'", TextView.class);
    target.mailEt = Utils.findRequiredViewAsType(source, R.id.mail_et, "field 'mailEt'", EditText.class);
    target.mailRel = Utils.findRequiredViewAsType(source, R.id.mail_rel, "field 'mailRel'", RelativeLayout.class);
    // personalLin is bound as a typed LinearLayout field with no listener, so the activity can
    // reach the layout directly.
    target.personalLin = Utils.findRequiredViewAsType(source, R.id.personal_lin, "field 'personalLin'", LinearLayout.class);
    // In the business row only the enclosing layout gets a listener. Its arrow and label are plain
    // fields, unlike the gender, birthday, region and wechart rows, where all three parts are
    // wired.
    target.businessArrowIv = Utils.findRequiredViewAsType(source, R.id.business_arrow_iv, "field 'businessArrowIv'", ImageView.class);
    target.businessTv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'businessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_rel, "field 'businessRel' and method 'onViewClicked'");
    target.businessRel = Utils.castView(view, R.id.business_rel, "field 'businessRel'", RelativeLayout.class);
    viewBusinessRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls the activity's fields before detaching listeners. This order works because the views
   * needed for detaching are held in this object, not read back from the activity.
   */
  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.headTv = null;
    target.headIv = null;
    target.headArrowIv = null;
    target.headRel = null;
    target.userNameTv = null;
    target.userNameEt = null;
    target.userNameRel = null;
    target.genderArrowIv = null;
    target.genderTv = null;
    target.genderRel = null;
    target.birthdayArrowIv = null;
    target.birthdayTv = null;
    target.birthdayRel = null;
    target.regionArrowIv = null;
    target.regionTv = null;
    target.regionRel = null;
    target.addressRoadTv = null;
    target.addressRoadEt = null;
    target.addressRegionTv = null;
    target.addressRegionEt = null;
    target.addressFloorTv = null;
    target.addressFloorEt = null;
    target.addressChamberTv = null;
    target.addressChamberEt = null;
    target.mobileTv = null;
    target.mobileNumberTv = null;
    target.mobileRel = null;
    target.registrationTv = null;
    target.registrationTimeTv = null;
    target.registrationRel = null;
    target.wechartArrowIv = null;
    target.wechartTv = null;
    target.wechartRel = null;
    target.tencentTv = null;
    target.tencentEt = null;
    target.tencentRel = null;
    target.mailTv = null;
    target.mailEt = null;
    target.mailRel = null;
    target.personalLin = null;
    target.businessArrowIv = null;
    target.businessTv = null;
    target.businessRel = null;

    // Detaching all eighteen listeners removes the anonymous classes' references to the activity,
    // so these views no longer keep it reachable.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewOptionTv.setOnClickListener(null);
    viewOptionTv = null;
    viewHeadIv.setOnClickListener(null);
    viewHeadIv = null;
    viewHeadArrowIv.setOnClickListener(null);
    viewHeadArrowIv = null;
    viewHeadRel.setOnClickListener(null);
    viewHeadRel = null;
    viewGenderArrowIv.setOnClickListener(null);
    viewGenderArrowIv = null;
    viewGenderTv.setOnClickListener(null);
    viewGenderTv = null;
    viewGenderRel.setOnClickListener(null);
    viewGenderRel = null;
    viewBirthdayArrowIv.setOnClickListener(null);
    viewBirthdayArrowIv = null;
    viewBirthdayTv.setOnClickListener(null);
    viewBirthdayTv = null;
    viewBirthdayRel.setOnClickListener(null);
    viewBirthdayRel = null;
    viewRegionArrowIv.setOnClickListener(null);
    viewRegionArrowIv = null;
    viewRegionTv.setOnClickListener(null);
    viewRegionTv = null;
    viewRegionRel.setOnClickListener(null);
    viewRegionRel = null;
    viewWechartArrowIv.setOnClickListener(null);
    viewWechartArrowIv = null;
    viewWechartTv.setOnClickListener(null);
    viewWechartTv = null;
    viewWechartRel.setOnClickListener(null);
    viewWechartRel = null;
    viewBusinessRel.setOnClickListener(null);
    viewBusinessRel = null;
  }
}
