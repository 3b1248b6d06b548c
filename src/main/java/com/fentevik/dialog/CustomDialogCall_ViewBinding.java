/*
 * Connects CustomDialogCall's close icon and call row to onCloseClicked and onCallClicked through
 * debouncing listeners, and keeps both views so unbind can remove the listeners; a missing view
 * makes construction throw.
 */
package com.fentevik.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class CustomDialogCall_ViewBinding implements Unbinder {
  private CustomDialogCall target;

  private View ivClose;

  private View llCallView;

  @UiThread
  public CustomDialogCall_ViewBinding(CustomDialogCall target) {
    // The lookup root here is the window's decor view; CustomDialogCall itself uses the
    // two-argument form with its inflated root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialogCall_ViewBinding(final CustomDialogCall target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_callView, "method 'onCallClicked'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onCallClicked can hand it to
        // ViewUtils.disableMultiClick.
        target.onCallClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
  }
}
