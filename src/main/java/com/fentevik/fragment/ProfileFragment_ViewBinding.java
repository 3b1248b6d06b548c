package com.fentevik.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * Wires each click target in the profile layout to its fragment handler. Each view is kept so
 * unbind can detach its listener.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view997;

  private View view2341;

  private View view410;

  private View view1161;

  private View view1715;

  private View view1744;

  private View view2086;

  private View view2053;

  private View view2054;

  private View view716;

  private View view570;

  private View view1378;

  private View view1152;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the bound layout, so every id here must
    // exist in it.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onCopy'");
    view997 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been
    // processed on the main thread. A quick double tap therefore opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_become_entertainer, "method 'onBecomEntertainer'");
    view2341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBecomEntertainer();
      }
    });
    // tv_follow and rl_image both lead to profile editing.
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onEditProfile'");
    view410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onEditProfile'");
    view1161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onUploadVideo'");
    view1715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadVideo();
      }
    });
    // tv_online and tv_offline share one handler. Either tab sends the same toggle request,
    // whichever one is tapped.
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onOnlineClicked'");
    view1744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "method 'onOnlineClicked'");
    view2086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_sub, "method 'onChatSub'");
    view2053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatSub();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_viewCallLogs, "method 'onViewCallLogs'");
    view2054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCallLogs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSetting'");
    view716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_total_coin, "method 'onTotalCoin'");
    view570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'onFollowing'");
    view1378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follower, "method 'onFollower'");
    view1152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollower();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is an error, not a no-op.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared so the views stop holding the fragment.
    view997.setOnClickListener(null);
    view997 = null;
    view2341.setOnClickListener(null);
    view2341 = null;
    view410.setOnClickListener(null);
    view410 = null;
    view1161.setOnClickListener(null);
    view1161 = null;
    view1715.setOnClickListener(null);
    view1715 = null;
    view1744.setOnClickListener(null);
    view1744 = null;
    view2086.setOnClickListener(null);
    view2086 = null;
    view2053.setOnClickListener(null);
    view2053 = null;
    view2054.setOnClickListener(null);
    view2054 = null;
    view716.setOnClickListener(null);
    view716 = null;
    view570.setOnClickListener(null);
    view570 = null;
    view1378.setOnClickListener(null);
    view1378 = null;
    view1152.setOnClickListener(null);
    view1152 = null;
  }
}
