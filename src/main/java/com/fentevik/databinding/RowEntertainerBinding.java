/*
 * Base of the entertainer row: it holds the bound UserModel and exposes the chat, video-call and
 * voice-call icons, which receive no data in the binding itself.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;

/**
 * One entertainer row: picture, name, online status, chat and call icons
 */
public abstract class RowEntertainerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final AppCompatImageView ivVoiceCall;

  @Bindable
  protected UserModel mUser;

  /**
   * The icons arrive in the order chat, video, voice; the subclass passes slots 4, 6 and 5 to
   * match this order.
   */
  protected RowEntertainerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivChat, AppCompatImageView ivVideoCall, AppCompatImageView ivVoiceCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChat = ivChat;
    this.ivVideoCall = ivVideoCall;
    this.ivVoiceCall = ivVoiceCall;
  }

  public abstract void setUser(@Nullable UserModel user);
}
