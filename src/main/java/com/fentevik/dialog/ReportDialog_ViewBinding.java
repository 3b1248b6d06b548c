/*
 * Wires the report dialog's single action view to onFollowClicked through a debouncing click
 * listener, and unwires it in unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.fentevik.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View tvFollowUnFollow;

  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_followUnFollow is missing, and names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.tv_followUnFollow, "method 'onFollowClicked'");
    tvFollowUnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the dialog.
    tvFollowUnFollow.setOnClickListener(null);
    tvFollowUnFollow = null;
  }
}
