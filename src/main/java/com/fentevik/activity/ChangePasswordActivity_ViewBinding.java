/*
 * Binds the back and change buttons of the change-password screen to onBack and onPasswordChange,
 * keeping both views so unbind can detach their listeners.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View ivBack;

  private View tvChange;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the handler, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onPasswordChange'");
    tvChange = view;
    // Each tap forwards straight to onPasswordChange; no input checks are made here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChange();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding cleared, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvChange.setOnClickListener(null);
    tvChange = null;
  }
}
