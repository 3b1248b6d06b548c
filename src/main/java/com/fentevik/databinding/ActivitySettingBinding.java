/*
 * Holds typed references to the settings screen's views, so callers reach them directly: a
 * progress bar, four text views and the included toolbar's own binding. A concrete subclass builds
 * it and passes each view to the constructor, which only stores them.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Settings menu: change password, contact us, about us and logout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvLogout;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, LayoutToolbarBinding toolbar, AppCompatTextView tvAboutUs, AppCompatTextView tvChangePassword, AppCompatTextView tvContactUs, AppCompatTextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvChangePassword = tvChangePassword;
    this.tvContactUs = tvContactUs;
    this.tvLogout = tvLogout;
  }
}
