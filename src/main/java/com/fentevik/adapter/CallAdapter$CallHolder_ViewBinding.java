package com.fentevik.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * The avatar and the details area both call onProfile, so they act as one target. All clicks are
 * debounced.
 */
public class CallAdapter$CallHolder_ViewBinding implements Unbinder {
  private CallAdapter.CallHolder target;

  private View view7f0a0178;

  private View view7f0a0187;

  private View view7f0a01c1;

  @UiThread
  public CallAdapter$CallHolder_ViewBinding(final CallAdapter.CallHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onCallClick'");
    view7f0a0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onCallClick can block repeat taps on it.
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "method 'onProfile'");
    view7f0a0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onProfile'");
    view7f0a01c1 = view;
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

    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
    view7f0a01c1.setOnClickListener(null);
    view7f0a01c1 = null;
  }
}
