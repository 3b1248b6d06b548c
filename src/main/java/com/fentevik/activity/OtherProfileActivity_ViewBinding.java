/*
 * Connects the profile screen's clickable views to its handler methods by view id, and removes
 * those connections again. Each view is looked up in the given root view, kept in a field, and
 * given a click listener that calls one method on the activity. unbind drops the activity
 * reference and every listener, and it throws if called a second time.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class OtherProfileActivity_ViewBinding implements Unbinder {
  private OtherProfileActivity target;

  private View ivBack;

  private View tvReadMore;

  private View ivEnd;

  private View llFollowing;

  private View llFollower;

  private View rlImage;

  private View tvFollow;

  private View ivChat;

  private View ivVoiceCall;

  private View ivVideoCall;

  /**
   * Uses the activity window's decor view as the root for finding the views.
   */
  public OtherProfileActivity_ViewBinding(OtherProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherProfileActivity_ViewBinding(final OtherProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the id is not in the
    // layout. DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_more, "method 'onReadMore'");
    tvReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "method 'onEnd'");
    ivEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnd();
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
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onImage'");
    rlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onFollowClicked'");
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onChat'");
    ivChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiceCall, "method 'onVoiceCall'");
    ivVoiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call handlers receive the clicked view so they can block repeated taps on it.
        target.onVoiceCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_videoCall, "method 'onVideoCall'");
    ivVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCall(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag. Once it is null, a second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous listeners that hold the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvReadMore.setOnClickListener(null);
    tvReadMore = null;
    ivEnd.setOnClickListener(null);
    ivEnd = null;
    llFollowing.setOnClickListener(null);
    llFollowing = null;
    llFollower.setOnClickListener(null);
    llFollower = null;
    rlImage.setOnClickListener(null);
    rlImage = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    ivChat.setOnClickListener(null);
    ivChat = null;
    ivVoiceCall.setOnClickListener(null);
    ivVoiceCall = null;
    ivVideoCall.setOnClickListener(null);
    ivVideoCall = null;
  }
}
