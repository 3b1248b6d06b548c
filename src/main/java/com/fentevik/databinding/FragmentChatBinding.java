/*
 * Holds typed references to the conversation screen: a search field, a pull-to-refresh container
 * with its RecyclerView, and the nested binding of the included empty-state layout. Each is set
 * once through the protected constructor and kept in a final field.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * The conversation list: a search box, the pull-to-refresh list of conversations and the no-data message.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * This is a nested binding, not a View, and the Impl keeps its invalidation, lifecycle owner and
   * execution in step with its own.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final RecyclerView rvChatFragment;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etSearch, LayoutNoDataBinding noData, RecyclerView rvChatFragment, SwipyRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.noData = noData;
    this.rvChatFragment = rvChatFragment;
    this.swipeRefresh = swipeRefresh;
  }
}
