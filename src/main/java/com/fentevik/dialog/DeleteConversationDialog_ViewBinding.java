/*
 * Routes clicks on tv_followUnFollow to DeleteConversationDialog.onDeleteClick through a
 * debouncing listener, and unbind removes it. Only the two-argument constructor exists, which
 * matches the fragment's bind call with its inflated root.
 */
package com.fentevik.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class DeleteConversationDialog_ViewBinding implements Unbinder {
  private DeleteConversationDialog target;

  private View tvFollowUnFollow;

  @UiThread
  public DeleteConversationDialog_ViewBinding(final DeleteConversationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_followUnFollow, "method 'onDeleteClick'");
    tvFollowUnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvFollowUnFollow.setOnClickListener(null);
    tvFollowUnFollow = null;
  }
}
