/*
 * Exposes final references to thirteen views of the profile header, plus the bindable user, whose
 * setter a subclass provides. The views are fixed at construction. The user can be replaced at any
 * time through setUser, and getUser returns the model last stored, or null before any is set.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;

/**
 * Profile header shared by the own and other profile screens: picture, entertainer badge, name, status, follow button, online/offline tabs, follower/following counts and coin balance.
 */
public abstract class LayoutProfileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTotalCoin;

  @NonNull
  public final AppCompatImageView ivEntertain;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llFollowing;

  @NonNull
  public final LinearLayout llOnlineOffline;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvFollowerCount;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvOnline;

  @NonNull
  public final AppCompatTextView tvStatus;

  @Bindable
  protected UserModel mUser;

  /**
   * The order of the thirteen view arguments matters. Several share a type, such as the three
   * LinearLayouts and the six text views, so a swap compiles but misbinds.
   */
  protected LayoutProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTotalCoin, AppCompatImageView ivEntertain, AppCompatImageView ivSetting, LinearLayout llFollower, LinearLayout llFollowing, LinearLayout llOnlineOffline, RelativeLayout rlImage, AppCompatTextView tvCoin, AppCompatTextView tvFollow, AppCompatTextView tvFollowerCount, AppCompatTextView tvOffline, AppCompatTextView tvOnline, AppCompatTextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTotalCoin = flTotalCoin;
    this.ivEntertain = ivEntertain;
    this.ivSetting = ivSetting;
    this.llFollower = llFollower;
    this.llFollowing = llFollowing;
    this.llOnlineOffline = llOnlineOffline;
    this.rlImage = rlImage;
    this.tvCoin = tvCoin;
    this.tvFollow = tvFollow;
    this.tvFollowerCount = tvFollowerCount;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvStatus = tvStatus;
  }

  /**
   * The subclass version stores the model, sets its dirty bit and schedules a rebind; null is
   * allowed.
   */
  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
