/*
 * Wires AlertDialog's two buttons to its onOk and onCancel through debouncing listeners, which
 * ignore rapid repeat clicks, and unbind detaches them; if either view is missing from the source,
 * construction throws.
 */
package com.fentevik.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  private View tvOhk;

  private View tvCancel;

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the buttons are found only once
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialog_ViewBinding(final AlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ohk, "method 'onOk'");
    tvOhk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOhk.setOnClickListener(null);
    tvOhk = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
