/*
 * Connects the gallery and camera views to the video dialog's openGallary and openCamera methods
 * through debouncing click listeners, and unwires them in unbind. The constructor has to run
 * first, and unbind works only once.
 */
package com.fentevik.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class PickVideoDialog_ViewBinding implements Unbinder {
  private PickVideoDialog target;

  private View tvGallery;

  private View tvCamera;

  public PickVideoDialog_ViewBinding(final PickVideoDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no tv_gallery view, and names openGallary in the error message.
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'openGallary'");
    tvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallary();
      }
    });
    // The same local variable is reused for the camera view, and each found view is also stored in
    // a field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'openCamera'");
    tvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
  }

  @Override
  public void unbind() {
    PickVideoDialog target = this.target;
    // Because target is cleared below, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners removes their references to the dialog.
    tvGallery.setOnClickListener(null);
    tvGallery = null;
    tvCamera.setOnClickListener(null);
    tvCamera = null;
  }
}
