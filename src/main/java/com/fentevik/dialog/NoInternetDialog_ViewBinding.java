/*
 * Connects the dialog's retry view to its onClick handler through a debouncing click listener, and
 * removes that link on unbind. The view is found either in a given root or, with the one-argument
 * constructor, in the whole window.
 */
package com.fentevik.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class NoInternetDialog_ViewBinding implements Unbinder {
  private NoInternetDialog target;

  private View tvRetry;

  public NoInternetDialog_ViewBinding(NoInternetDialog target) {
    // Uses the dialog window's decor view as the search root, so tv_retry can be anywhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public NoInternetDialog_ViewBinding(final NoInternetDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
    tvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed straight through to onClick.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoInternetDialog target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvRetry.setOnClickListener(null);
    tvRetry = null;
  }
}
