/*
 * Binding for the chat plan screen, holding the back button, title, plan list and progress bar it
 * was built with.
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
 * The chat plan screen: a back button and title, the list of plans and a progress bar.
 */
public abstract class ActivityChatSubscriptionPlansBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  /**
   * The list that shows the plans; this binding does not give it an adapter.
   */
  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The views are stored once here and never reassigned.
   */
  protected ActivityChatSubscriptionPlansBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, ProgressBar progress, RecyclerView rvPlans, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.progress = progress;
    this.rvPlans = rvPlans;
    this.tvTitle = tvTitle;
  }
}
