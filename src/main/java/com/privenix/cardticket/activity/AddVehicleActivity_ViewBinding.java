/*
 * Binds the add-vehicle screen's views to the fields of AddVehicleActivity and sends their taps to
 * its onClick. The constructor finds each view by id in one root view, checks its type and stores
 * it in the activity; eight views also get a debounced listener forwarding to onClick, while the
 * plate input and one image are bound without one. unbind is allowed once: it clears the ten
 * fields and removes the eight listeners so neither the binding nor the activity keeps the views
 * reachable.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.parkingwang.keyboard.view.InputView;

public class AddVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private AddVehicleActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners without going through the
   * target's fields, which it clears first.
   */
  private View tvCityNameClickView;
  private View imArrowClickView;
  private View btnAddVehicleClickView;
  private View btnBlueClickView;
  private View btnYellowClickView;
  private View btnGreenClickView;
  private View btnYellowGreenClickView;
  private View btnWhiteClickView;

  @UiThread
  public AddVehicleActivity_ViewBinding(AddVehicleActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding and
    // must contain every id used below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting this description, and castView throws if
    // the view is not a TextView, so layout changes surface here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    tvCityNameClickView = view;
    // Each listener passes the tapped view to target.onClick, whose switch on the view id picks
    // the action; the debouncing listener lets a quick burst of taps run it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_arrow_down, "field 'imArrow' and method 'onClick'");
    target.imArrow = Utils.castView(view, R.id.im_arrow_down, "field 'imArrow'", ImageView.class);
    imArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plate input is only looked up and cast; its input is handled by the keyboard attached in
    // the activity, not by a click listener here.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'mInputView'", InputView.class);
    target.imXinNenYuan = Utils.findRequiredViewAsType(source, R.id.im_view, "field 'imXinNenYuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_vehicle, "field 'btnAddVehicle' and method 'onClick'");
    target.btnAddVehicle = Utils.castView(view, R.id.btn_add_vehicle, "field 'btnAddVehicle'", Button.class);
    btnAddVehicleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five colour buttons are bound the same way, and onClick relies on all five fields being
    // set because every colour case repaints all of them.
    view = Utils.findRequiredView(source, R.id.btn_blue, "field 'btnBluePlate' and method 'onClick'");
    target.btnBluePlate = Utils.castView(view, R.id.btn_blue, "field 'btnBluePlate'", Button.class);
    btnBlueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yellow, "field 'btnYellowPlate' and method 'onClick'");
    target.btnYellowPlate = Utils.castView(view, R.id.btn_yellow, "field 'btnYellowPlate'", Button.class);
    btnYellowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_green, "field 'btnGreenPlate' and method 'onClick'");
    target.btnGreenPlate = Utils.castView(view, R.id.btn_green, "field 'btnGreenPlate'", Button.class);
    btnGreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yellow_green, "field 'btnYbPlate' and method 'onClick'");
    target.btnYbPlate = Utils.castView(view, R.id.btn_yellow_green, "field 'btnYbPlate'", Button.class);
    btnYellowGreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'btnWhitePlate' and method 'onClick'");
    target.btnWhitePlate = Utils.castView(view, R.id.btn_white, "field 'btnWhitePlate'", Button.class);
    btnWhiteClickView = view;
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
    AddVehicleActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be released while the activity object is still
    // referenced.
    target.tvCityName = null;
    target.imArrow = null;
    target.mInputView = null;
    target.imXinNenYuan = null;
    target.btnAddVehicle = null;
    target.btnBluePlate = null;
    target.btnYellowPlate = null;
    target.btnGreenPlate = null;
    target.btnYbPlate = null;
    target.btnWhitePlate = null;

    // Listeners capture target, so they are removed too; otherwise a tap on a still-attached view
    // could call into the unbound activity.
    tvCityNameClickView.setOnClickListener(null);
    tvCityNameClickView = null;
    imArrowClickView.setOnClickListener(null);
    imArrowClickView = null;
    btnAddVehicleClickView.setOnClickListener(null);
    btnAddVehicleClickView = null;
    btnBlueClickView.setOnClickListener(null);
    btnBlueClickView = null;
    btnYellowClickView.setOnClickListener(null);
    btnYellowClickView = null;
    btnGreenClickView.setOnClickListener(null);
    btnGreenClickView = null;
    btnYellowGreenClickView.setOnClickListener(null);
    btnYellowGreenClickView = null;
    btnWhiteClickView.setOnClickListener(null);
    btnWhiteClickView = null;
  }
}
