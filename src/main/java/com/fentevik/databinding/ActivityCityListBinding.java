/*
 * Declares the typed view fields the city list binding exposes. Each is final and set once in the
 * constructor, which the generated implementation calls after it has mapped the inflated layout.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * City picker: toolbar and the list of cities.
 */
public abstract class ActivityCityListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCityList;

  /**
   * The toolbar is an included layout, so this field is a nested binding rather than a plain view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected ActivityCityListBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, RecyclerView rvCityList, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.rvCityList = rvCityList;
    this.toolbar = toolbar;
  }
}
