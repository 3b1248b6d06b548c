/*
 * Gives callers a typed handle to a swipeable chat-list row, with final references to its two
 * content layouts, the delete layout and the SwipeRevealLayout that holds them, plus a bindable
 * UserModel. Static factories inflate row_chat or wrap a view already inflated from it. Concrete
 * subclasses implement setUser, and getUser returns whatever was last stored.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fentevik.R;
import com.fentevik.model.UserModel;

public abstract class RowChatBinding extends ViewDataBinding {
  /**
   * The user shown in the row. It is written by the subclass setter and read when the row is
   * bound.
   */
  @Bindable
  protected UserModel mUser;

  public final LinearLayout llChat;

  public final LinearLayout llChatList;

  public final LinearLayout llDelete;

  /**
   * Swipe container for the row. Callers reach the delete layout through it, as it is the only
   * other exposed view.
   */
  public final SwipeRevealLayout swipe;

  protected RowChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChat, LinearLayout llChatList, LinearLayout llDelete,
      SwipeRevealLayout swipe) {
    // _localFieldCount is the number of observable fields the subclass asks the base class to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llChat = llChat;
    this.llChatList = llChatList;
    this.llDelete = llDelete;
    this.swipe = swipe;
  }

  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. The row is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.row_chat and returns the binding created for it, typed as
    // this class.
    return ViewDataBinding.<RowChatBinding>inflateInternal(inflater, R.layout.row_chat, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the row to a container.
    return ViewDataBinding.<RowChatBinding>inflateInternal(inflater, R.layout.row_chat, null, false, bindingComponent);
  }

  public static RowChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowChatBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of a row_chat layout for the cast to the found binding to hold.
    return (RowChatBinding)bind(bindingComponent, view, R.layout.row_chat);
  }
}
