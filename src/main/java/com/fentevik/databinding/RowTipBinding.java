/*
 * Declares the binding for the row_tip layout, which carries one bindable Tip. The subclass
 * implements setTip. The static inflate and bind overloads load or attach R.layout.row_tip and
 * pass DataBindingUtil.getDefaultComponent() where no component is given.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.R;
import com.fentevik.tips.Tip;

public abstract class RowTipBinding extends ViewDataBinding {
  /**
   * Set by the subclass and returned by getTip; it stays null until a tip is set.
   */
  @Bindable
  protected Tip mTip;

  protected RowTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTip(@Nullable Tip tip);

  @Nullable
  public Tip getTip() {
    return mTip;
  }

  @NonNull
  public static RowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowTipBinding>inflateInternal(inflater, R.layout.row_tip, root, attachToRoot, component);
  }

  @NonNull
  public static RowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching the result.
    return ViewDataBinding.<RowTipBinding>inflateInternal(inflater, R.layout.row_tip, null, false, component);
  }

  @NonNull
  public static RowTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_tip.
    return (RowTipBinding)bind(component, view, R.layout.row_tip);
  }
}
