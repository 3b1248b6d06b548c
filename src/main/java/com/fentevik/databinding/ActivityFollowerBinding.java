/*
 * Exposes the follower list screen's search field, list, progress bar and two included layouts,
 * the toolbar and the no-data view, as public final fields. Each is assigned once in the
 * constructor.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Followers or following list: toolbar, search field, list, empty view and progress.
 */
public abstract class ActivityFollowerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * A nested binding for the included no-data layout, so it has its own views and pending state.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvFollower;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected ActivityFollowerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etSearch, LayoutNoDataBinding noData, ProgressBar progress, RecyclerView rvFollower, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.noData = noData;
    this.progress = progress;
    this.rvFollower = rvFollower;
    this.toolbar = toolbar;
  }
}
