/*
 * Holds the trim screen's views for the code that drives them: a progress bar, the range slider,
 * the included toolbar's binding, two text views and the video view. The constructor takes them in
 * name order and only stores them, so a caller must pass each one in that position.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

/**
 * Trim screen: video preview, start/end range over the duration and a done button.
 */
public abstract class ActivityVideoTrimBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * A material RangeSlider, so it holds a list of values rather than a single one.
   */
  @NonNull
  public final RangeSlider rsTrim;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvRange;

  @NonNull
  public final VideoView videoView;

  protected ActivityVideoTrimBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, RangeSlider rsTrim, LayoutToolbarBinding toolbar, AppCompatTextView tvDone, AppCompatTextView tvRange, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.rsTrim = rsTrim;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.tvRange = tvRange;
    this.videoView = videoView;
  }
}
