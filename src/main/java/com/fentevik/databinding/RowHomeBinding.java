/*
 * Declares the parts of one video tile that callers reach directly (call options, voice and video
 * call icons, like and profile areas, thumbnail) and the video the tile shows. A subclass finds
 * these views, fills them and implements setVideo. Callers pass a VideoDataModel through setVideo
 * or setVariable, and the subclass turns it into the tile's contents.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.VideoDataModel;

/**
 * One video tile: thumbnail, uploader picture and name, like state and count, call options
 */
public abstract class RowHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callOptions;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final AppCompatImageView optionVideoCall;

  @NonNull
  public final AppCompatImageView optionVoiceCall;

  /**
   * Video last passed to setVideo. The subclass reads it in executeBindings on each rebind, and it
   * is null until set.
   */
  @Bindable
  protected VideoDataModel mVideo;

  protected RowHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout callOptions, AppCompatImageView ivThumb, LinearLayout llLike, LinearLayout llProfile, AppCompatImageView optionVideoCall, AppCompatImageView optionVoiceCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callOptions = callOptions;
    this.ivThumb = ivThumb;
    this.llLike = llLike;
    this.llProfile = llProfile;
    this.optionVideoCall = optionVideoCall;
    this.optionVoiceCall = optionVoiceCall;
  }

  public abstract void setVideo(@Nullable VideoDataModel video);
}
