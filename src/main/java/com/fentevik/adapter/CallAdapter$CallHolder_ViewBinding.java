/*
 * Binds the clicks of one call history row inside the row view passed as source. The call icon
 * forwards the clicked view to onCallClick, and both the profile image and the details block call
 * onProfile. unbind clears the three listeners and the target, and it throws if called twice.
 */
package com.fentevik.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class CallAdapter$CallHolder_ViewBinding implements Unbinder {
  private CallAdapter.CallHolder target;

  private View ivCall;

  private View ivProfile;

  private View llDetails;

  @UiThread
  public CallAdapter$CallHolder_ViewBinding(final CallAdapter.CallHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onCallClick'");
    ivCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can disable it against repeated taps.
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "method 'onProfile'");
    ivProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    // A second id wired to the same handler, so the profile image and the details block behave
    // alike.
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onProfile'");
    llDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCall.setOnClickListener(null);
    ivCall = null;
    ivProfile.setOnClickListener(null);
    ivProfile = null;
    llDetails.setOnClickListener(null);
    llDetails = null;
  }
}
