/*
 * Exposes the delete video dialog's close icon and delete text as public fields for screen code to
 * use. No data is bound.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Asks whether to delete a video, with close and delete buttons.
 */
public abstract class DialogDeleteVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * Both views arrive already found and cast by the subclass and are stored unchanged.
   */
  protected DialogDeleteVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, AppCompatTextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDelete = tvDelete;
  }
}
