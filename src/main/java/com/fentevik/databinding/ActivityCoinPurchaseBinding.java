/*
 * Exposes the coin purchase screen's five views as public final fields. The constructor assigns
 * each one once, from the views the generated implementation has looked up and cast.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The coin shop: back button, coin balance with its expiry date, the list of coin packages and a
 * progress bar.
 */
public abstract class ActivityCoinPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvExpDate;

  /**
   * The local field count goes straight to ViewDataBinding; the implementation passes 0 because
   * nothing in this layout is observed.
   */
  protected ActivityCoinPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, ProgressBar progress, RecyclerView rvPackage, AppCompatTextView tvCoins, AppCompatTextView tvExpDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.progress = progress;
    this.rvPackage = rvPackage;
    this.tvCoins = tvCoins;
    this.tvExpDate = tvExpDate;
  }
}
