/*
 * Holds the included toolbar's binding and the url variable, which a subclass writes through
 * setUrl and passes to the web view.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Toolbar and a web view that loads the url variable.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Bindable, so setUrl can announce the change. It is read when binding the web view.
   */
  @Bindable
  protected String mUrl;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setUrl(@Nullable String url);
}
