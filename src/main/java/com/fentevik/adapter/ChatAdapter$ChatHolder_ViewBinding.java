/*
 * Binds the chat row's gestures. The chat block gets a debounced click for onChatItemClick and a
 * long-press listener for onLongChat. The delete block forwards to onDelete. unbind removes both
 * chat listeners and the delete listener, and a second call throws IllegalStateException.
 */
package com.fentevik.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ChatAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ChatHolder target;

  private View llChat;

  private View llDelete;

  @UiThread
  public ChatAdapter$ChatHolder_ViewBinding(final ChatAdapter.ChatHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onChatItemClick' and method 'onLongChat'");
    llChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatItemClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongChat();
        // Returning true marks the long press as handled, so it is not treated as an ordinary
        // click as well.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onDelete'");
    llDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llChat.setOnClickListener(null);
    llChat.setOnLongClickListener(null);
    llChat = null;
    llDelete.setOnClickListener(null);
    llDelete = null;
  }
}
