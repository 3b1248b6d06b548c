/*
 * Holds final references to the tip sheet's two text views, progress bar and tip list, assigned
 * once by a subclass after it has found them.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tip sheet: coin balance, the add-coins button, the grid of emoji tips and a progress bar.
 */
public abstract class FragmentTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addCoins;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final AppCompatTextView totalCoin;

  /**
   * addCoins and totalCoin share a type, so swapping those two arguments would still compile but
   * point each field at the other view. _localFieldCount arrives as 0.
   */
  protected FragmentTipBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView addCoins, ProgressBar progress, RecyclerView tipsList, AppCompatTextView totalCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCoins = addCoins;
    this.progress = progress;
    this.tipsList = tipsList;
    this.totalCoin = totalCoin;
  }
}
