/*
 * Exposes the upload screen's views and its single bindable value, the path of the picked video.
 * Callers set the path through setPath, which the concrete subclass implements to mark the preview
 * dirty and rebind. The views arrive through the constructor and are only stored.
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

import java.lang.String;

/**
 * Upload screen: picker area, preview of the picked video with a close button, upload button.
 */
public abstract class ActivityUploadVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivVideoThumb;

  @NonNull
  public final LinearLayout llSelectVideo;

  @NonNull
  public final LinearLayout llUploadVideo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvUploadVideo;

  /**
   * Read during executeBindings to load the preview image; a null path is passed to the loader
   * unchanged.
   */
  @Bindable
  protected String mPath;

  protected ActivityUploadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, AppCompatImageView ivVideoThumb, LinearLayout llSelectVideo, LinearLayout llUploadVideo, ProgressBar progress, LayoutToolbarBinding toolbar, AppCompatTextView tvUploadVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivVideoThumb = ivVideoThumb;
    this.llSelectVideo = llSelectVideo;
    this.llUploadVideo = llUploadVideo;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvUploadVideo = tvUploadVideo;
  }

  /**
   * Setting the same path again still triggers a rebind, because the implementation does not
   * compare the old and new values.
   */
  public abstract void setPath(@Nullable String path);
}
