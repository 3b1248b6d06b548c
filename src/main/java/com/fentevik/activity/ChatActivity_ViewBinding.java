/*
 * Wires the chat screen's clickable views to its handler methods. The constructor finds six views
 * under the given root and sets a debouncing click listener on each that calls the matching
 * ChatActivity method. Both the profile icon and the title call onProfile. unbind clears each
 * listener and field again and may run only once.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivBack;

  private View imageSend;

  private View ivMore;

  private View ivProfile;

  private View tvTitle;

  private View ivImage;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSend, "method 'onSend'");
    imageSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'deleteChat'");
    ivMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "method 'onProfile'");
    ivProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onProfile'");
    tvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onImageSelect'");
    ivImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSelect();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    ivBack.setOnClickListener(null);
    ivBack = null;
    imageSend.setOnClickListener(null);
    imageSend = null;
    ivMore.setOnClickListener(null);
    ivMore = null;
    ivProfile.setOnClickListener(null);
    ivProfile = null;
    tvTitle.setOnClickListener(null);
    tvTitle = null;
    ivImage.setOnClickListener(null);
    ivImage = null;
  }
}
