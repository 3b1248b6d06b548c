/*
 * Binding for the chat screen, with typed fields for each view in its layout and a UserModel
 * variable whose picture, name and online state fill the top bar. setUser stores the user and
 * schedules a rebind.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.audiorecord.AudioRecordView;
import com.fentevik.model.UserModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The chat screen: a top bar with back, the other user's picture, name and online state and a more button, the message list, a progress bar and the message/recording bar.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ProgressBar progress;

  /**
   * The message and voice-recording bar; it only reports gestures, and the screen's own code does
   * the recording.
   */
  @NonNull
  public final AudioRecordView recordingView;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The user shown in the top bar; it is read when bindings next run, not when it is set.
   */
  @Bindable
  protected UserModel mUser;

  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivMore, CircleImageView ivProfile, ProgressBar progress, AudioRecordView recordingView, RecyclerView rvChatList, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.progress = progress;
    this.recordingView = recordingView;
    this.rvChatList = rvChatList;
    this.tvTitle = tvTitle;
  }

  /**
   * Stores the user and asks for the top bar to be redrawn.
   */
  public abstract void setUser(@Nullable UserModel user);
}
