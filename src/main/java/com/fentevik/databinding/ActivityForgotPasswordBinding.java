/*
 * Declares the forgot password screen's email field, progress bar, included toolbar binding and
 * submit text view as public final fields, assigned once in the constructor.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Forgot password: email field and submit.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * The local field count goes straight to ViewDataBinding and sets how many observed fields the
   * binding can track.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etEmail, ProgressBar progress, LayoutToolbarBinding toolbar, AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }
}
