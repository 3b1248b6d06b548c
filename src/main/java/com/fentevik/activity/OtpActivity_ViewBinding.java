/*
 * Connects the back, submit and send-again views of OtpActivity's layout to its onBack, onSubmit
 * and onSendAgain methods, and keeps each view so unbind can detach it.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View ivBack;

  private View tvSubmit;

  private View tvSendAgain;

  public OtpActivity_ViewBinding(OtpActivity target) {
    // Binding against the window's decor view lets the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, rather than
    // leaving a null listener target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    // DebouncingOnClickListener swallows repeat taps that arrive too close together, so one tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_again, "method 'onSendAgain'");
    tvSendAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendAgain();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' references to the activity's handlers.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
    tvSendAgain.setOnClickListener(null);
    tvSendAgain = null;
  }
}
