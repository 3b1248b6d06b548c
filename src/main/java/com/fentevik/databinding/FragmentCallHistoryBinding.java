/*
 * Holds typed references to the call-history screen: an icon and two text views in the coin row, a
 * pull-to-refresh container around a RecyclerView, a progress bar, and the nested binding of an
 * included empty-state layout. A subclass supplies every reference through the protected
 * constructor, which keeps each one in a final field.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * One call type's history: minute and coin totals, the refreshable list of calls, the empty
 * message and a progress bar.
 */
public abstract class FragmentCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCallVideoIcon;

  @NonNull
  public final LinearLayout llCoinData;

  /**
   * This is a nested binding rather than a View, so its rebinds are driven by the owning binding,
   * and the Impl forwards invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCallHistory;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvCallCoin;

  @NonNull
  public final AppCompatTextView tvCallMin;

  protected FragmentCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCallVideoIcon, LinearLayout llCoinData, LayoutNoDataBinding noData, ProgressBar progress, RecyclerView rvCallHistory, SwipyRefreshLayout swipeRefresh, AppCompatTextView tvCallCoin, AppCompatTextView tvCallMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCallVideoIcon = ivCallVideoIcon;
    this.llCoinData = llCoinData;
    this.noData = noData;
    this.progress = progress;
    this.rvCallHistory = rvCallHistory;
    this.swipeRefresh = swipeRefresh;
    this.tvCallCoin = tvCallCoin;
    this.tvCallMin = tvCallMin;
  }
}
