/*
 * Exposes the layout's video pager and tip button as final fields filled in by a subclass; nothing
 * is bound from data.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Vertical pager of videos with a tip button over it.
 */
public abstract class ActivityPlayEntertainersVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tipLauncher;

  @NonNull
  public final ViewPager2 vpVideo;

  /**
   * The arguments are stored as given; the subclass decides which slot goes into which parameter.
   */
  protected ActivityPlayEntertainersVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tipLauncher, ViewPager2 vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipLauncher = tipLauncher;
    this.vpVideo = vpVideo;
  }
}
