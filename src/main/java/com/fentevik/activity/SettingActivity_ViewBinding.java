/*
 * Connects the back, change-password, contact-us, about-us and logout views of SettingActivity's
 * layout to the matching handler methods, and keeps each view so unbind can detach it.
 */
package com.fentevik.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivBack;

  private View tvChangePassword;

  private View tvContactUs;

  private View tvAboutUs;

  private View tvLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if an id is missing from the layout, naming the handler
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a double tap opens one
    // screen or one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onChangePassword'");
    tvChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onContactUs'");
    tvContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onAboutUS'");
    tvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogout'");
    tvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from keeping the activity's handlers alive after
    // unbinding.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvChangePassword.setOnClickListener(null);
    tvChangePassword = null;
    tvContactUs.setOnClickListener(null);
    tvContactUs = null;
    tvAboutUs.setOnClickListener(null);
    tvAboutUs = null;
    tvLogout.setOnClickListener(null);
    tvLogout = null;
  }
}
