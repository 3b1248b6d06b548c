/*
 * Gives typed access to the OTP layout's code field, its submit and send-again texts, and the
 * toolbar's own binding. The toolbar field is a nested binding, so its views are reached through
 * it rather than directly.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * OTP verification: code field, submit and send-again.
 */
public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvSendAgain;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * Parameter order must match the casts a subclass passes; the two text views share a type, so a
   * swap would still compile.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etOtp, LayoutToolbarBinding toolbar, AppCompatTextView tvSendAgain, AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtp = etOtp;
    this.toolbar = toolbar;
    this.tvSendAgain = tvSendAgain;
    this.tvSubmit = tvSubmit;
  }
}
