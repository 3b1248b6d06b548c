/*
 * Connects the ongoing-call banner of a HomeActivity to its onCallClick handler and can undo that
 * link. The constructor finds ll_CallRunningView under the given root and attaches a debouncing
 * click listener. Unbind clears the target first, then removes the listener. A repeated unbind
 * throws IllegalStateException.
 */
package com.fentevik.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View llCallRunningView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the decor view is searched, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_CallRunningView, "method 'onCallClick'");
    llCallRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llCallRunningView.setOnClickListener(null);
    llCallRunningView = null;
  }
}
