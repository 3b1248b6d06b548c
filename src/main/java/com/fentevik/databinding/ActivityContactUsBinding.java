/*
 * Exposes the contact form's name, email and message fields, the submit text view, the progress
 * bar and the included toolbar binding as public final fields. Each is assigned once in the
 * constructor.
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
 * Contact us form: name, email and message fields with submit.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is a nested binding for the included toolbar layout, not a plain view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvSubmit;

  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etEmail, AppCompatEditText etMessage, AppCompatEditText etName, ProgressBar progress, LayoutToolbarBinding toolbar, AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etName = etName;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }
}
