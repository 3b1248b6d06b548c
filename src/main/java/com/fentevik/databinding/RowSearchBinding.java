package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.lang.String;

/**
 * One name row (user search results and the city list) with an optional divider
 */
public abstract class RowSearchBinding extends ViewDataBinding {
  @NonNull
  public final View view;

  @Bindable
  protected String mName;

  protected RowSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  public abstract void setName(@Nullable String name);
}
