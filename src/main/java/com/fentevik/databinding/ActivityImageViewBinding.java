/*
 * Holds the close button and the image string that a subclass turns into a loaded picture.
 * setImage is left to the subclass, which stores the value into mImage and schedules the rebind.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Full-screen image loaded from the image variable, with a close button.
 */
public abstract class ActivityImageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Written only through setImage; its value is read when the next rebind runs.
   */
  @Bindable
  protected String mImage;

  protected ActivityImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }

  public abstract void setImage(@Nullable String image);
}
