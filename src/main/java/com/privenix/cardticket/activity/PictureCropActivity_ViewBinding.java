/*
 * Binds PictureCropActivity's crop image view to its field and sends clicks on the close and
 * submit views to onViewClicked through debouncing listeners. Unbind clears the field and the
 * listeners, and a second call throws.
 */
package com.privenix.cardticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

public class PictureCropActivity_ViewBinding implements Unbinder {
  private PictureCropActivity target;

  private View closeView;
  private View submitView;

  @UiThread
  public PictureCropActivity_ViewBinding(PictureCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCropActivity_ViewBinding(final PictureCropActivity target, View source) {
    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
    // The close and submit views have no field on the activity. Only the view reference is kept
    // here, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
