/*
 * Base of the follower row: it exposes the row container and the follow label and holds the bound
 * UserModel. getUser lets code holding the binding read back the user last passed to setUser.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;

/**
 * One user in the followers or following list: picture, entertainer badge, name and follow label.
 */
public abstract class RowFollowerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFollower;

  /**
   * Exposed here and also filled by the subclass with the follow or unfollow text.
   */
  @NonNull
  public final AppCompatTextView tvFollow;

  @Bindable
  protected UserModel mUser;

  protected RowFollowerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFollower, AppCompatTextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFollower = llFollower;
    this.tvFollow = tvFollow;
  }

  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
