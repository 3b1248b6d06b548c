/*
 * Exposes the retry text view as a public field, filled by the subclass constructor, for screen
 * code to use. No data is bound.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * No internet message with a retry button.
 */
public abstract class DialogNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * The view arrives already found by id.
   */
  protected DialogNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }
}
