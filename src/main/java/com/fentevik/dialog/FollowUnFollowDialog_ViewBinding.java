/*
 * Wires the follow/unfollow text view in the dialog's layout to the dialog's onFollowClicked
 * handler through a debouncing click listener, and undoes that wiring in unbind. The constructor
 * must run first, and unbind may run only once per binding.
 */
package com.fentevik.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class FollowUnFollowDialog_ViewBinding implements Unbinder {
  private FollowUnFollowDialog target;

  private View tvFollowUnFollow;

  public FollowUnFollowDialog_ViewBinding(final FollowUnFollowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_followUnFollow view, and the quoted handler
    // name goes into that error message.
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
    FollowUnFollowDialog target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the anonymous listener's reference to the dialog.
    tvFollowUnFollow.setOnClickListener(null);
    tvFollowUnFollow = null;
  }
}
