/*
 * Declares the view references and bound variables of the voice call layout and leaves it to a
 * subclass to carry changes to the views. The subclass finds the views and passes them to the
 * constructor, which stores each one in a public final field for screen code to use directly. The
 * user and call cost values are held here but are written only through the abstract setters.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;
import java.lang.String;

/**
 * The voice call screen: the other user's picture, name and rate, call state and timer, coin
 * balance, and the answer, end, mute and speaker buttons.
 */
public abstract class ActivityVoiceChatViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCoins;

  @NonNull
  public final ImageView ivCallingActivityDisconnect;

  @NonNull
  public final LinearLayout llControlButtons;

  @NonNull
  public final LinearLayout llVideoCallingActivityReceiveCall;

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
   * Bindable, so its setter can announce a change. The subclass reads the picture and full name
   * from it.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * Kept as text, not a number, and passed unchanged to the coin text helper.
   */
  @Bindable
  protected String mCallCost;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already found and cast.
   */
  protected ActivityVoiceChatViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCoins, ImageView ivCallingActivityDisconnect, LinearLayout llControlButtons, LinearLayout llVideoCallingActivityReceiveCall, AppCompatTextView tvCallCoin, AppCompatTextView tvCallingActivityConnectionStatus, AppCompatTextView tvCallingActivityInComing, AppCompatTextView tvCallingActivityTime, AppCompatTextView tvCoinPerMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCoins = flCoins;
    this.ivCallingActivityDisconnect = ivCallingActivityDisconnect;
    this.llControlButtons = llControlButtons;
    this.llVideoCallingActivityReceiveCall = llVideoCallingActivityReceiveCall;
    this.tvCallCoin = tvCallCoin;
    this.tvCallingActivityConnectionStatus = tvCallingActivityConnectionStatus;
    this.tvCallingActivityInComing = tvCallingActivityInComing;
    this.tvCallingActivityTime = tvCallingActivityTime;
    this.tvCoinPerMin = tvCoinPerMin;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, and they accept null.
   */
  public abstract void setUser(@Nullable UserModel user);

  public abstract void setCallCost(@Nullable String callCost);
}
