package com.fentevik.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * Attaches the four HomeHolder click handlers to their views and detaches them on unbind. Each
 * listener is debouncing, so a tap that arrives before the previous one has been handled is
 * ignored.
 */
public class HomeAdapter$HomeHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeHolder target;

  private View view7f0a01c8;

  private View view7f0a01c4;

  private View view7f0a0219;

  private View view7f0a0218;

  public HomeAdapter$HomeHolder_ViewBinding(final HomeAdapter.HomeHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated row, so every one of these
    // four views must exist in the row layout.
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onProfile'");
    view7f0a01c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onLike'");
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.optionVoiceCall, "method 'onVoiceCall'");
    view7f0a0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.optionVideoCall, "method 'onVideoCall'");
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoCall();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous listeners' references back to the holder.
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
  }
}
