/*
 * Connects the back and clear icons of the call-history screen to onBackClicked and onClear,
 * keeping the views so unbind can later remove their listeners.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class CallHistoryActivity_ViewBinding implements Unbinder {
  private CallHistoryActivity target;

  private View ivBack;

  private View ivEnd;

  public CallHistoryActivity_ViewBinding(CallHistoryActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CallHistoryActivity_ViewBinding(final CallHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "method 'onClear'");
    ivEnd = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on the clear icon
    // should not raise two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    ivEnd.setOnClickListener(null);
    ivEnd = null;
  }
}
