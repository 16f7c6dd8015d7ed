/*
 * Binds the personal-info screen's views to the fields of AddPersonalInfoActivity and routes their
 * taps to it. The constructor looks up each view by id in one root view, checks its type and
 * stores it in the activity; six of the views also get a debounced click listener that forwards to
 * the activity's single onClick. unbind reverses all of this once: it clears the thirteen view
 * fields and the six listeners so the view hierarchy is no longer reachable through the binding or
 * the activity.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class AddPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AddPersonalInfoActivity target;

  /**
   * Each clickable view is kept here as well as in the target's field so unbind can still reach it
   * to remove its listener after the target's field has been set to null.
   */
  private View userNameClickView;
  private View idCardFrontClickView;
  private View idCardBackClickView;
  private View driverLicenseFrontClickView;
  private View driverLicenseBackClickView;
  private View btnCommitClickView;

  @UiThread
  public AddPersonalInfoActivity_ViewBinding(AddPersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set and must contain every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonalInfoActivity_ViewBinding(final AddPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout without it fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'userName' and method 'onClick'");
    // castView throws if the found view is not an EditText, so the id and the field type must stay
    // in step with the layout.
    target.userName = Utils.castView(view, R.id.et_user_name, "field 'userName'", EditText.class);
    userNameClickView = view;
    // All six listeners forward to the same target.onClick with the tapped view, so that method
    // has to tell them apart by view id; the debouncing listener lets a quick burst of taps run it
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_id_card_front, "field 'idCardView' and method 'onClick'");
    target.idCardView = Utils.castView(view, R.id.im_id_card_front, "field 'idCardView'", ImageView.class);
    idCardFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_id_card_back, "field 'idCardBackView' and method 'onClick'");
    target.idCardBackView = Utils.castView(view, R.id.im_id_card_back, "field 'idCardBackView'", ImageView.class);
    idCardBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input and label views that need no click handling are bound with one combined
    // lookup-and-cast call and get no listener.
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'idCardNo'", EditText.class);
    target.telNo = Utils.findRequiredViewAsType(source, R.id.et_tel_no, "field 'telNo'", EditText.class);
    target.tvIdCardNoFront = Utils.findRequiredViewAsType(source, R.id.tv_id_card_front, "field 'tvIdCardNoFront'", TextView.class);
    target.tvIdCardNoBack = Utils.findRequiredViewAsType(source, R.id.tv_id_card_back, "field 'tvIdCardNoBack'", TextView.class);
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'vehicleNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_driver_license_front, "field 'driverLicenseFront' and method 'onClick'");
    target.driverLicenseFront = Utils.castView(view, R.id.im_driver_license_front, "field 'driverLicenseFront'", ImageView.class);
    driverLicenseFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_driver_license_back, "field 'driverLicenseBack' and method 'onClick'");
    target.driverLicenseBack = Utils.castView(view, R.id.im_driver_license_back, "field 'driverLicenseBack'", ImageView.class);
    driverLicenseBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLicenseFront = Utils.findRequiredViewAsType(source, R.id.tv_license_front, "field 'tvLicenseFront'", TextView.class);
    target.tvLicenseBack = Utils.findRequiredViewAsType(source, R.id.tv_license_back, "field 'tvLicenseBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonalInfoActivity target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the views even if the activity object itself stays
    // alive.
    target.userName = null;
    target.idCardView = null;
    target.idCardBackView = null;
    target.idCardNo = null;
    target.telNo = null;
    target.tvIdCardNoFront = null;
    target.tvIdCardNoBack = null;
    target.vehicleNo = null;
    target.driverLicenseFront = null;
    target.driverLicenseBack = null;
    target.tvLicenseFront = null;
    target.tvLicenseBack = null;
    target.btnCommit = null;

    // The listeners are anonymous classes that capture target, so they are removed as well;
    // otherwise a tap on a still-attached view could reach the unbound activity.
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    idCardFrontClickView.setOnClickListener(null);
    idCardFrontClickView = null;
    idCardBackClickView.setOnClickListener(null);
    idCardBackClickView = null;
    driverLicenseFrontClickView.setOnClickListener(null);
    driverLicenseFrontClickView = null;
    driverLicenseBackClickView.setOnClickListener(null);
    driverLicenseBackClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
  }
}
