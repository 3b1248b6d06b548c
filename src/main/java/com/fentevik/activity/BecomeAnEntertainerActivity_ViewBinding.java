/*
 * Wires four clickable views of the entertainer-request screen (back icon, send button, front and
 * back image areas) to the activity's handlers, then detaches them again. The constructors find
 * each view by id under a root, keep it in a field and give it a listener that forwards to one
 * target method. unbind clears every listener and field, and can run only once.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class BecomeAnEntertainerActivity_ViewBinding implements Unbinder {
  private BecomeAnEntertainerActivity target;

  private View ivBack;

  private View tvSendRequest;

  private View rlFront;

  private View rlBack;

  public BecomeAnEntertainerActivity_ViewBinding(BecomeAnEntertainerActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BecomeAnEntertainerActivity_ViewBinding(final BecomeAnEntertainerActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the handler in quotes if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_request, "method 'onSendRequest'");
    tvSendRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_front, "method 'onFrontSelect'");
    rlFront = view;
    // Both image areas forward to handlers that set isFront before any picking starts, which tells
    // selectedImage which side a result belongs to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackSelect'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSelect();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the listeners are cleared, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvSendRequest.setOnClickListener(null);
    tvSendRequest = null;
    rlFront.setOnClickListener(null);
    rlFront = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
