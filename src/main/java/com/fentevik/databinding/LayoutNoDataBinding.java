/*
 * Keeps one final reference to the empty-state text view, set once by a subclass constructor.
 * There are no bindable variables.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The empty-list message shown in place of a list.
 */
public abstract class LayoutNoDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * The subclass passes 0 for _localFieldCount.
   */
  protected LayoutNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoData = tvNoData;
  }
}
