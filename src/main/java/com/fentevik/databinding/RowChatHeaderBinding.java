/*
 * Base of the date-header row: it holds the Message to show and leaves setMessage to the subclass
 * that writes the text into the view.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.chatresponse.Message;

/**
 * A date header between chat messages: the day text of the message.
 */
public abstract class RowChatHeaderBinding extends ViewDataBinding {
  /**
   * Bindable, so setMessage can announce BR.message to listeners.
   */
  @Bindable
  protected Message mMessage;

  protected RowChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable Message message);
}
