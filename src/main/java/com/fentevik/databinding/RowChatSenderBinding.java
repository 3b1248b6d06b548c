/*
 * Base of the sent-message row: it exposes the message text view as tvMsg and holds the bound
 * Message for the subclass's setMessage.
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
 * A sent text message: the text, its time and the sender's picture.
 */
public abstract class RowChatSenderBinding extends ViewDataBinding {
  /**
   * Public, so callers can reach the text view without looking it up; the binding itself fills its
   * text.
   */
  @NonNull
  public final AppCompatTextView tvMsg;

  @Bindable
  protected Message mMessage;

  protected RowChatSenderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  public abstract void setMessage(@Nullable Message message);
}
