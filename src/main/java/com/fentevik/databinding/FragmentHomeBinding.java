/*
 * Holds typed references to the home feed screen: a pull-to-refresh container, its RecyclerView
 * and the nested binding of the included empty-state layout. Each is passed once to the protected
 * constructor and kept in a final field.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Home video feed: pull-to-refresh grid of videos with an empty-state view
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * A nested binding whose updates are driven by the owning Impl.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutNoDataBinding noData, RecyclerView rvHome, SwipyRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noData = noData;
    this.rvHome = rvHome;
    this.swipeRefresh = swipeRefresh;
  }
}
