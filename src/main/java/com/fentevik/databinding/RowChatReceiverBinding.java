/*
 * Base of the received-message row: it exposes the message text view and holds the bound Message,
 * while setMessage is left to the subclass.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.chatresponse.Message;

/**
 * A received text message: the sender's picture, the text and its time.
 */
public abstract class RowChatReceiverBinding extends ViewDataBinding {
  /**
   * Public, so code outside the binding can reach the message view directly; the subclass also
   * writes the message text into it.
   */
  @NonNull
  public final AppCompatTextView tvMsg;

  @Bindable
  protected Message mMessage;

  protected RowChatReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  public abstract void setMessage(@Nullable Message message);
}
