/*
 * Every overload that takes no binding component fetches DataBindingUtil's default component and
 * hands off to the deprecated overload taking one. The inflate overloads build
 * R.layout.row_audio_receiver through ViewDataBinding.inflateInternal, while bind wraps a view
 * that was inflated already. getMessage returns whatever mMessage holds.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.R;
import com.fentevik.model.chatresponse.Message;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the row_audio_receiver layout. It exposes the layout's views and the bindable
 * message; subclasses implement setMessage and the binding itself.
 */
public abstract class RowAudioReceiverBinding extends ViewDataBinding {
  /**
   * Stays null until a message is set, so getMessage can return null.
   */
  @Bindable
  protected Message mMessage;

  public final AppCompatImageView ivOptions;

  public final AppCompatImageView ivPlay;

  public final CircleImageView ivProfile;

  public final LinearLayout llChatList;

  public final RelativeLayout rlProfile;

  public final SeekBar seekbar;

  public final AppCompatTextView tvTime;

  /**
   * The views arrive already found in the inflated layout, and _localFieldCount is handed to
   * ViewDataBinding as is.
   */
  protected RowAudioReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOptions, AppCompatImageView ivPlay, CircleImageView ivProfile,
      LinearLayout llChatList, RelativeLayout rlProfile, SeekBar seekbar, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.llChatList = llChatList;
    this.rlProfile = rlProfile;
    this.seekbar = seekbar;
    this.tvTime = tvTime;
  }

  /**
   * The only abstract member, so each concrete binding of this layout must supply it.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static RowAudioReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it,
    // which a RecyclerView adapter creating a row needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAudioReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The generic argument makes inflateInternal return this binding type, so no cast is needed
    // here.
    return ViewDataBinding.<RowAudioReceiverBinding>inflateInternal(inflater, R.layout.row_audio_receiver, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowAudioReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAudioReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row's root gets no layout params from a container.
    return ViewDataBinding.<RowAudioReceiverBinding>inflateInternal(inflater, R.layout.row_audio_receiver, null, false, bindingComponent);
  }

  public static RowAudioReceiverBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAudioReceiverBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated row_audio_receiver layout.
    return (RowAudioReceiverBinding)bind(bindingComponent, view, R.layout.row_audio_receiver);
  }
}
