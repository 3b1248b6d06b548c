/*
 * Binds the coin purchase screen's back button to the activity's onBack handler and removes that
 * binding on unbind.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class CoinPurchaseActivity_ViewBinding implements Unbinder {
  private CoinPurchaseActivity target;

  private View ivBack;

  public CoinPurchaseActivity_ViewBinding(CoinPurchaseActivity target) {
    // Uses the window's decor view as the root in which the back button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CoinPurchaseActivity_ViewBinding(final CoinPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back view, so opening fails at once rather than leaving the
    // button dead.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
