/*
 * Hooks DeleteVideoDialog's close icon and delete button to onClose and onDelete with debouncing
 * listeners, and keeps both views so unbind can clear them.
 */
package com.fentevik.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class DeleteVideoDialog_ViewBinding implements Unbinder {
  private DeleteVideoDialog target;

  private View ivClose;

  private View tvDelete;

  @UiThread
  public DeleteVideoDialog_ViewBinding(DeleteVideoDialog target) {
    // Searches the window's decor view, which holds the layout only after setContentView, matching
    // the order of calls in DeleteVideoDialog.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteVideoDialog_ViewBinding(final DeleteVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the target method in its message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    tvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
    tvDelete.setOnClickListener(null);
    tvDelete = null;
  }
}
