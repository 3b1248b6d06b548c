/*
 * Declares the typed handles for the activity_call_history layout: a tab strip, a view pager and
 * an included call-toolbar binding. Static factories either inflate the layout or bind an existing
 * view. No bindable variables are declared, so the concrete subclass handles all view mapping and
 * rebinding.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentevik.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlCallHistory;

  /**
   * Held as the included layout's own binding, not as a view.
   */
  @NonNull
  public final LayoutToolbarCallBinding toolbar;

  @NonNull
  public final ViewPager vpCallHistory;

  /**
   * The fields are final and are assigned once here from the subclass's slot array.
   */
  protected ActivityCallHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tlCallHistory, LayoutToolbarCallBinding toolbar,
      ViewPager vpCallHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlCallHistory = tlCallHistory;
    this.toolbar = toolbar;
    this.vpCallHistory = vpCallHistory;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root at once or root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, null, false, component);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_call_history.
    return (ActivityCallHistoryBinding)bind(component, view, R.layout.activity_call_history);
  }
}
