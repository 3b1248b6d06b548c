/*
 * Holds typed references to the gallery and camera text views of the picker. A subclass passes in
 * the views it finds in the inflated layout, and the constructor stores them in final fields.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Picker sheet offering gallery or camera.
 */
public abstract class DialogSelectImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvGallery;

  /**
   * _localFieldCount goes straight to the base class, which uses it to size its table of observed
   * fields.
   */
  protected DialogSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvCamera, AppCompatTextView tvGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }
}
