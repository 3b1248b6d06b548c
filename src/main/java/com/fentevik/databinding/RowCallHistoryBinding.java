/*
 * Gives callers a typed handle to a call-history row, with final references to its five views. It
 * has two bindable inputs: the other party as a UserModel and the call record as a
 * CallReceiverModel. Concrete subclasses implement both setters, each of which stores its value
 * and schedules a view update. Static inflate and bind methods create the binding for
 * row_call_history or attach one to an existing view.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.R;
import com.fentevik.model.UserModel;
import com.fentevik.socket.CallReceiverModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowCallHistoryBinding extends ViewDataBinding {
  /**
   * Source of the profile picture and name, read during the subclass binding pass.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * Source of the call start time, duration and coin text, read during the subclass binding pass.
   */
  @Bindable
  protected CallReceiverModel mCallData;

  public final ImageView ivCall;

  public final CircleImageView ivProfile;

  public final LinearLayout llChatList;

  public final LinearLayout llDetails;

  public final AppCompatTextView tvCallCoin;

  protected RowCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, CircleImageView ivProfile, LinearLayout llChatList, LinearLayout llDetails,
      AppCompatTextView tvCallCoin) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivProfile = ivProfile;
    this.llChatList = llChatList;
    this.llDetails = llDetails;
    this.tvCallCoin = tvCallCoin;
  }

  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  public abstract void setCallData(@Nullable CallReceiverModel callData);

  @Nullable
  public CallReceiverModel getCallData() {
    return mCallData;
  }

  @NonNull
  public static RowCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root is used as the parent, and the row is
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.row_call_history and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<RowCallHistoryBinding>inflateInternal(inflater, R.layout.row_call_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, leaving placement of the row to the caller.
    return ViewDataBinding.<RowCallHistoryBinding>inflateInternal(inflater, R.layout.row_call_history, null, false, bindingComponent);
  }

  public static RowCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCallHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of a row_call_history layout, or the cast of the found binding does
    // not hold.
    return (RowCallHistoryBinding)bind(bindingComponent, view, R.layout.row_call_history);
  }
}
