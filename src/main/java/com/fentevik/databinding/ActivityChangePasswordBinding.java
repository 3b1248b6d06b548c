/*
 * Binding for the change-password form, with the three password fields, a Change button, a
 * progress bar and the toolbar.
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
 * Change password form: old, new and confirm password fields.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ProgressBar progress;

  /**
   * The toolbar comes from an included layout, so it is held as its own binding and not as a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvChange;

  /**
   * Each view is stored once at construction and never reassigned, so callers may keep these
   * references.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etConfirmPassword, AppCompatEditText etOldPassword, AppCompatEditText etPassword, ProgressBar progress, LayoutToolbarBinding toolbar, AppCompatTextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
  }
}
