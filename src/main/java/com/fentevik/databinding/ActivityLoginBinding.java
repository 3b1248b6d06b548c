/*
 * Gives typed access to the login layout's eight views, which a subclass finds in the inflated
 * tree and passes in. There are no bindable variables or included bindings, so all behaviour on
 * these views comes from code that reads these fields.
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
 * Login screen: email and password fields, sign-in, social sign-in, forgot password and create account links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView ivFb;

  @NonNull
  public final AppCompatTextView ivGp;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvCreateAccount;

  @NonNull
  public final AppCompatTextView tvSignin;

  @NonNull
  public final AppCompatTextView tvTrouble;

  /**
   * Each argument is stored in the final field of the same name. The parameter order must match
   * the order of the casts the subclass passes: several arguments share the AppCompatTextView
   * type, so a swap would still compile.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etEmail, AppCompatEditText etPassword, AppCompatTextView ivFb, AppCompatTextView ivGp, ProgressBar progress, AppCompatTextView tvCreateAccount, AppCompatTextView tvSignin, AppCompatTextView tvTrouble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivFb = ivFb;
    this.ivGp = ivGp;
    this.progress = progress;
    this.tvCreateAccount = tvCreateAccount;
    this.tvSignin = tvSignin;
    this.tvTrouble = tvTrouble;
  }
}
