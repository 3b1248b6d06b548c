/*
 * Declares the views of one full-screen video page that callers use directly (back, like and
 * report icons, profile area, player, progress bar, like count text) and the video the page shows.
 * A subclass fills the thumbnail, uploader and like icon from the video. The player, progress bar
 * and like count text get no values in the subclass's bindings.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.VideoDataModel;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One full-screen video page: player, thumbnail, uploader, like and report controls.
 */
public abstract class RowPlayEntertainerVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final LinearLayout llProfileDetail;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  /**
   * Video read by the subclass each time it rebinds; null until setVideo is called.
   */
  @Bindable
  protected VideoDataModel mVideo;

  /**
   * Stores each view passed in by the subclass; the local field count goes to ViewDataBinding.
   */
  protected RowPlayEntertainerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivLike, AppCompatImageView ivReport, LinearLayout llProfileDetail, PlayerView playerView, ProgressBar progressBar, AppCompatTextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivReport = ivReport;
    this.llProfileDetail = llProfileDetail;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.tvLikeCount = tvLikeCount;
  }

  public abstract void setVideo(@Nullable VideoDataModel video);
}
