/*
 * Exposes the alert dialog's title, message, two button texts and a plain divider view as public
 * fields for screen code to fill in and use. No variables are bound.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Message dialog: title, message and the positive and negative buttons with a divider.
 */
public abstract class DialogAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOhk;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * The subclass passes each view already found by id. Each is stored as given and never replaced.
   */
  protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvCancel, AppCompatTextView tvMessage, AppCompatTextView tvOhk, AppCompatTextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOhk = tvOhk;
    this.tvTitle = tvTitle;
    this.view = view;
  }
}
