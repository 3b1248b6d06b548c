/*
 * Declares the binding for the row_subscripton_description layout, which carries one bindable
 * description string. The subclass implements setDescription. The static inflate and bind
 * overloads load or attach R.layout.row_subscripton_description and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class RowSubscriptonDescriptionBinding extends ViewDataBinding {
  /**
   * Written by the subclass and read back by getDescription; it stays null until setDescription is
   * called.
   */
  @Bindable
  protected String mDescription;

  /**
   * Takes no view references, because the layout exposes no views as fields.
   */
  protected RowSubscriptonDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static RowSubscriptonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSubscriptonDescriptionBinding>inflateInternal(inflater, R.layout.row_subscripton_description, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment: this path passes null and false to inflateInternal.
   */
  @NonNull
  public static RowSubscriptonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSubscriptonDescriptionBinding>inflateInternal(inflater, R.layout.row_subscripton_description, null, false, component);
  }

  @NonNull
  public static RowSubscriptonDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptonDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_subscripton_description.
    return (RowSubscriptonDescriptionBinding)bind(component, view, R.layout.row_subscripton_description);
  }
}
