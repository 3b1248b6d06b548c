/*
 * Connects four clickable views of a HomeAdapter.HomeHolder row to its onProfile, onLike,
 * onVoiceCall and onVideoCall methods, and keeps each view so unbind can detach its listener.
 * ButterKnife.bind in the holder's constructor creates this object with the row view as source.
 */
package com.fentevik.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class HomeAdapter$HomeHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeHolder target;

  private View llProfile;

  private View llLike;

  private View optionVoiceCall;

  private View optionVideoCall;

  public HomeAdapter$HomeHolder_ViewBinding(final HomeAdapter.HomeHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the row, naming the method in the
    // message, so a row layout without ll_profile fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onProfile'");
    llProfile = view;
    // DebouncingOnClickListener drops further taps that come in before the first has been handled,
    // so a quick double tap calls onProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onLike'");
    llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.optionVoiceCall, "method 'onVoiceCall'");
    optionVoiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.optionVideoCall, "method 'onVideoCall'");
    optionVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoCall();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; target set to null marks it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llProfile.setOnClickListener(null);
    llProfile = null;
    llLike.setOnClickListener(null);
    llLike = null;
    optionVoiceCall.setOnClickListener(null);
    optionVoiceCall = null;
    optionVideoCall.setOnClickListener(null);
    optionVideoCall = null;
  }
}
