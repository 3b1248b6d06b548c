package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Splash screen: logo and, for a logged-out user, the welcome panel with the start button.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final AppCompatTextView tvStart;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDetails, AppCompatTextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetails = llDetails;
    this.tvStart = tvStart;
  }
}
