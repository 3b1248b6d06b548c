/*
 * Declares typed handles to the home layout's four views. A subclass finds the views in the
 * inflated tree and passes them up, and callers read them through these public final fields. No
 * bindable variables are declared, so nothing in this layout is filled from data.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home screen: five-page pager, bottom navigation and the ongoing-call bar with its timer
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final LinearLayout llCallRunningView;

  @NonNull
  public final AppCompatTextView tvCallTime;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view argument is
   * stored once and cannot change afterwards.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomView, LinearLayout llCallRunningView, AppCompatTextView tvCallTime, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.llCallRunningView = llCallRunningView;
    this.tvCallTime = tvCallTime;
    this.viewpager = viewpager;
  }
}
