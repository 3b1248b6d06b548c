/*
 * Declares the received-image row's options icon, the only view callers reach directly, and the
 * Message the row shows. A subclass fills the other views from that message through setMessage.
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
 * A received image message: the sender's picture, the image, its time and an options icon.
 */
public abstract class RowImageReceiverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOptions;

  /**
   * Message read by the subclass on each rebind; null until set.
   */
  @Bindable
  protected Message mMessage;

  protected RowImageReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptions = ivOptions;
  }

  public abstract void setMessage(@Nullable Message message);
}
