/*
 * Declares typed handles for another user's profile screen, plus the bindable user whose fields
 * feed its texts. A subclass finds the views, including the nested profile header binding. The
 * subclass also supplies setUser, which stores the user into mUser and schedules a rebind, and
 * getUser returns whatever was last stored. Callers reach the list, the refresh layout and the
 * buttons through the public fields.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.fentevik.model.UserModel;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Another user's profile: toolbar with report icon, profile header, about text, call rates, chat and call buttons and the video grid.
 */
public abstract class ActivityOtherProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final AppCompatImageView ivVoiceCall;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCallRates;

  /**
   * This is a binding of its own, not a view; its pending work is run from this binding's rebind.
   */
  @NonNull
  public final LayoutProfileBinding profile;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  @NonNull
  public final ExpandableTextView tvAboutMe;

  @NonNull
  public final AppCompatTextView tvCallRates;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvReadMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setUser is called, and it may be set back to null. The subclass reads it once per
   * rebind.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * The fifteen view arguments are assigned in parameter order. The subclass must pass its casts
   * in the same order, because several arguments share a type.
   */
  protected ActivityOtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivChat, AppCompatImageView ivEnd, AppCompatImageView ivVideoCall, AppCompatImageView ivVoiceCall, LinearLayout llButtons, LinearLayout llCallRates, LayoutProfileBinding profile, RecyclerView rvList, SwipyRefreshLayout swipeRefresh, ExpandableTextView tvAboutMe, AppCompatTextView tvCallRates, AppCompatTextView tvNoData, AppCompatTextView tvReadMore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivEnd = ivEnd;
    this.ivVideoCall = ivVideoCall;
    this.ivVoiceCall = ivVoiceCall;
    this.llButtons = llButtons;
    this.llCallRates = llCallRates;
    this.profile = profile;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvAboutMe = tvAboutMe;
    this.tvCallRates = tvCallRates;
    this.tvNoData = tvNoData;
    this.tvReadMore = tvReadMore;
    this.tvTitle = tvTitle;
  }

  public abstract void setUser(@Nullable UserModel user);

  /**
   * Returns the stored reference, so the caller sees exactly the object last passed to setUser, or
   * null.
   */
  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
