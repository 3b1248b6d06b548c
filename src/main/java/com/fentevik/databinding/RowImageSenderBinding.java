/*
 * Declares the sent-image row's options icon, which callers reach directly, and the Message the
 * row shows. A subclass fills the image, time and sender picture through setMessage.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.chatresponse.Message;

/**
 * A sent image message: the image, its time, an options icon and the sender's picture.
 */
public abstract class RowImageSenderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOptions;

  /**
   * Message read by the subclass on every rebind; null until set.
   */
  @Bindable
  protected Message mMessage;

  protected RowImageSenderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptions = ivOptions;
  }

  public abstract void setMessage(@Nullable Message message);
}
