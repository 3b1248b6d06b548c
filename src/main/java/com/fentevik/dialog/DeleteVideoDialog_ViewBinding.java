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

  private View view7f0a017b;

  private View view7f0a0303;

  /**
   * Looks views up in the decor view, matching ButterKnife.bind(this) in onCreate, which must run
   * after setContentView.
   */
  @UiThread
  public DeleteVideoDialog_ViewBinding(DeleteVideoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteVideoDialog_ViewBinding(final DeleteVideoDialog target, View source) {
    this.target = target;

    View view;
    // iv_close and tv_delete are both required; a layout lacking either makes this constructor
    // throw.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    view7f0a0303 = view;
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
    // A second unbind throws. Clearing both listeners stops clicks from reaching the dismissed
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
    view7f0a0303.setOnClickListener(null);
    view7f0a0303 = null;
  }
}
