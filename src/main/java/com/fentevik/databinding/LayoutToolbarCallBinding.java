/*
 * Holds final references to the call toolbar's back image, end image and title, assigned once by a
 * subclass constructor.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The top bar of the call history: back button, title and an end action.
 */
public abstract class LayoutToolbarCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * ivBack and ivEnd share a type, so swapping those two arguments would compile yet point each
   * field at the other image.
   */
  protected LayoutToolbarCallBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivEnd, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.tvTitle = tvTitle;
  }
}
