/*
 * Holds typed references to the entertainer list screen: a pull-to-refresh container, the
 * RecyclerView inside it and the nested binding of the included empty-state layout. Each is set
 * once by the protected constructor.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Entertainer list: pull-to-refresh list of entertainers with an empty-state view
 */
public abstract class FragmentEntertainerBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View, whose rebinds and lifecycle owner the Impl forwards to it.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final RecyclerView rvEntertainer;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  protected FragmentEntertainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutNoDataBinding noData, RecyclerView rvEntertainer, SwipyRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.rvEntertainer = rvEntertainer;
    this.swipeRefresh = swipeRefresh;
  }
}
