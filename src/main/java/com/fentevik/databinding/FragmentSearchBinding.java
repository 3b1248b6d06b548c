/*
 * Holds final references to the search screen's text field, progress bar and result list. A
 * subclass constructor sets them once, after it has located the views.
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
 * User search: search field, result list and progress bar
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * A subclass passes 0 for _localFieldCount because this layout watches no observable fields. The
   * three views must come in this order.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etSearch, ProgressBar progress, RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.progress = progress;
    this.rvSearch = rvSearch;
  }
}
