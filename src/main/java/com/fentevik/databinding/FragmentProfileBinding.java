/*
 * Holds typed references to the profile tab's views, the nested binding of the included profile
 * header, and the bindable UserModel the layout's expressions read. A subclass receives every view
 * through the protected constructor. mUser is written only by the subclass's setUser, and getUser
 * returns whatever was last set, which is null before any call.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.model.UserModel;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Own profile tab: profile header, referral code, chat plan, call rates, call logs, upload button and the grid of the user's videos.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout llBecomeEntertainer;

  @NonNull
  public final LinearLayout llCallRates;

  @NonNull
  public final LinearLayout llChatSub;

  /**
   * The nested binding of the included header; the Impl forwards invalidation, execution and the
   * lifecycle owner to it.
   */
  @NonNull
  public final LayoutProfileBinding profile;

  @NonNull
  public final RelativeLayout rlViewCallLogs;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvCallRates;

  @NonNull
  public final AppCompatTextView tvExpDate;

  @NonNull
  public final AppCompatTextView tvNextDate;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvPlanPrice;

  @NonNull
  public final AppCompatTextView tvUploadVideo;

  @Bindable
  protected UserModel mUser;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCopy, LinearLayout llBecomeEntertainer, LinearLayout llCallRates, LinearLayout llChatSub, LayoutProfileBinding profile, RelativeLayout rlViewCallLogs, RecyclerView rvList, SwipyRefreshLayout swipeRefresh, AppCompatTextView tvCallRates, AppCompatTextView tvExpDate, AppCompatTextView tvNextDate, AppCompatTextView tvNoData, AppCompatTextView tvPlanPrice, AppCompatTextView tvUploadVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.llBecomeEntertainer = llBecomeEntertainer;
    this.llCallRates = llCallRates;
    this.llChatSub = llChatSub;
    this.profile = profile;
    this.rlViewCallLogs = rlViewCallLogs;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvCallRates = tvCallRates;
    this.tvExpDate = tvExpDate;
    this.tvNextDate = tvNextDate;
    this.tvNoData = tvNoData;
    this.tvPlanPrice = tvPlanPrice;
    this.tvUploadVideo = tvUploadVideo;
  }

  /**
   * The Impl stores the value, ORs in its user bit and requests a rebind, so the referral and coin
   * texts change on the next binding pass.
   */
  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    // Null until setUser runs, and again after setUser(null).
    return mUser;
  }
}
