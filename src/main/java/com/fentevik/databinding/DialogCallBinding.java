/*
 * Exposes the call dialog's close and call buttons, the call view and the cost text as public
 * fields. It also holds the user whose picture and name a subclass binds, and that user is written
 * only through the abstract setUser.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;

/**
 * Call confirmation dialog: the callee's picture and name, the per-minute price and the call
 * button.
 */
public abstract class DialogCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCallView;

  @NonNull
  public final AppCompatTextView tvCallCost;

  /**
   * Bindable, so setUser can announce a change. Only the picture and name are bound from it; the
   * cost text is not.
   */
  @Bindable
  protected UserModel mUser;

  protected DialogCallBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCall, AppCompatImageView ivClose, LinearLayout llCallView, AppCompatTextView tvCallCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivClose = ivClose;
    this.llCallView = llCallView;
    this.tvCallCost = tvCallCost;
  }

  public abstract void setUser(@Nullable UserModel user);
}
