/*
 * Exposes the sheet's single action text view as a public field, set once by the subclass
 * constructor, for screen code to use. No data is bound.
 */
package com.fentevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * One-action bottom sheet: follow, unfollow, report or save to gallery.
 */
public abstract class DialogFollowUnfollowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvFollowUnFollow;

  /**
   * The view arrives already found by id.
   */
  protected DialogFollowUnfollowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvFollowUnFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFollowUnFollow = tvFollowUnFollow;
  }
}
