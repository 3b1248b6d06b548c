/*
 * Wires the dialog's gallery and camera views to openGallary and openCamera through debouncing
 * click listeners, and unwires both in unbind. Binding must happen before unbind, and unbind may
 * run only once.
 */
package com.fentevik.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class PickImageDialog_ViewBinding implements Unbinder {
  private PickImageDialog target;

  private View tvGallery;

  private View tvCamera;

  public PickImageDialog_ViewBinding(final PickImageDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_gallery is missing; the quoted handler name is used in that error.
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'openGallary'");
    tvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallary();
      }
    });
    // The view variable is reused, and the found view is kept in its own field so unbind can reach
    // it.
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
    PickImageDialog target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing both listeners releases their references to the dialog.
    tvGallery.setOnClickListener(null);
    tvGallery = null;
    tvCamera.setOnClickListener(null);
    tvCamera = null;
  }
}
