/*
 * Gives the video call screen's code typed access to ten of its views and declares the two values
 * the layout binds: the other user, as a UserModel, and the call cost, as text. The constructor
 * only stores the views passed in by the concrete subclass. The setters are abstract and are
 * implemented there, where each one marks its own dirty bit and schedules a rebind.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;
import java.lang.String;

/**
 * The video call screen: remote and local video containers, the other user's picture, name and
 * rate, call state and timer, coin balance, and the answer, end, mute and camera buttons.
 */
public abstract class ActivityVideoChatViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final FrameLayout flCoins;

  @NonNull
  public final LinearLayout llVideoCallingActivityReceiveCall;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final AppCompatTextView tvCallCoin;

  @NonNull
  public final AppCompatTextView tvCallingActivityConnectionStatus;

  @NonNull
  public final AppCompatTextView tvCallingActivityInComing;

  @NonNull
  public final AppCompatTextView tvCallingActivityTime;

  @NonNull
  public final AppCompatTextView tvCoinPerMin;

  /**
   * Its picture and full name are read only when a pass finds the user bit or the
   * full-invalidation bit set.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * Held as a String rather than a number; it feeds the per-minute coin text.
   */
  @Bindable
  protected String mCallCost;

  /**
   * Parameters are in name order, while the subclass supplies them by slot number, so both lists
   * must change together.
   */
  protected ActivityVideoChatViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout controlPanel, FrameLayout flCoins, LinearLayout llVideoCallingActivityReceiveCall, FrameLayout localVideoViewContainer, RelativeLayout remoteVideoViewContainer, AppCompatTextView tvCallCoin, AppCompatTextView tvCallingActivityConnectionStatus, AppCompatTextView tvCallingActivityInComing, AppCompatTextView tvCallingActivityTime, AppCompatTextView tvCoinPerMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanel = controlPanel;
    this.flCoins = flCoins;
    this.llVideoCallingActivityReceiveCall = llVideoCallingActivityReceiveCall;
    this.localVideoViewContainer = localVideoViewContainer;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.tvCallCoin = tvCallCoin;
    this.tvCallingActivityConnectionStatus = tvCallingActivityConnectionStatus;
    this.tvCallingActivityInComing = tvCallingActivityInComing;
    this.tvCallingActivityTime = tvCallingActivityTime;
    this.tvCoinPerMin = tvCoinPerMin;
  }

  public abstract void setUser(@Nullable UserModel user);

  public abstract void setCallCost(@Nullable String callCost);
}
