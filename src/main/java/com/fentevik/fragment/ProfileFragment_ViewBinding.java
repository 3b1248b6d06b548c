/*
 * Connects each clickable view in the profile layout to its ProfileFragment handler and later
 * detaches them. The constructor looks up every required view in the given root, keeps a reference
 * to it, and sets a debouncing listener that calls the target method. unbind clears the target and
 * every listener so neither the fragment nor the views are held, and it may run only once.
 */
package com.fentevik.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null here marks the bindings as released.
   */
  private ProfileFragment target;

  /**
   * Each view field is kept only so unbind can remove its listener; nothing else reads it.
   */
  private View ivCopy;

  private View llBecomeEntertainer;

  private View tvFollow;

  private View rlImage;

  private View tvUploadVideo;

  private View tvOnline;

  private View tvOffline;

  private View llChatSub;

  private View rlViewCallLogs;

  private View ivSetting;

  private View flTotalCoin;

  private View llFollowing;

  private View llFollower;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the handler in its
    // message, so a missing view fails at bind time instead of on a later click.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onCopy'");
    ivCopy = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap does not start two
    // navigations or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_become_entertainer, "method 'onBecomEntertainer'");
    llBecomeEntertainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBecomEntertainer();
      }
    });
    // tv_follow and rl_image both call onEditProfile, matching the two ids in its annotation.
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onEditProfile'");
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onEditProfile'");
    rlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onUploadVideo'");
    tvUploadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadVideo();
      }
    });
    // Both status tabs share onOnlineClicked, which sends the same toggle request.
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onOnlineClicked'");
    tvOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "method 'onOnlineClicked'");
    tvOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_sub, "method 'onChatSub'");
    llChatSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatSub();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_viewCallLogs, "method 'onViewCallLogs'");
    rlViewCallLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCallLogs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSetting'");
    ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_total_coin, "method 'onTotalCoin'");
    flTotalCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'onFollowing'");
    llFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follower, "method 'onFollower'");
    llFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollower();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before each view reference is dropped, so the views no longer call
    // back into the released fragment.
    ivCopy.setOnClickListener(null);
    ivCopy = null;
    llBecomeEntertainer.setOnClickListener(null);
    llBecomeEntertainer = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    rlImage.setOnClickListener(null);
    rlImage = null;
    tvUploadVideo.setOnClickListener(null);
    tvUploadVideo = null;
    tvOnline.setOnClickListener(null);
    tvOnline = null;
    tvOffline.setOnClickListener(null);
    tvOffline = null;
    llChatSub.setOnClickListener(null);
    llChatSub = null;
    rlViewCallLogs.setOnClickListener(null);
    rlViewCallLogs = null;
    ivSetting.setOnClickListener(null);
    ivSetting = null;
    flTotalCoin.setOnClickListener(null);
    flTotalCoin = null;
    llFollowing.setOnClickListener(null);
    llFollowing = null;
    llFollower.setOnClickListener(null);
    llFollower = null;
  }
}
