/*
 * Describes the row_subscription_plan layout as a binding. It holds the five views the layout
 * exposes and the bound SubscriptionModel, and leaves setPlan to a subclass that writes the model
 * into those views. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.row_subscription_plan. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.R;
import com.fentevik.model.SubscriptionModel;

public abstract class RowSubscriptionPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llPriceCoin;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  /**
   * Written by the subclass's setPlan and returned unchanged by getPlan; it stays null until a
   * plan is set.
   */
  @Bindable
  protected SubscriptionModel mPlan;

  /**
   * The subclass has already looked up the view arguments, so these final fields stay fixed for
   * the life of the binding.
   */
  protected RowSubscriptionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDescription, LinearLayout llPriceCoin, AppCompatTextView tvCoin,
      AppCompatTextView tvPrice, AppCompatTextView tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDescription = llDescription;
    this.llPriceCoin = llPriceCoin;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
    this.tvSubscribe = tvSubscribe;
  }

  public abstract void setPlan(@Nullable SubscriptionModel plan);

  @Nullable
  public SubscriptionModel getPlan() {
    return mPlan;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static RowSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSubscriptionPlanBinding>inflateInternal(inflater, R.layout.row_subscription_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, because this path passes null and false to
   * inflateInternal.
   */
  @NonNull
  public static RowSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSubscriptionPlanBinding>inflateInternal(inflater, R.layout.row_subscription_plan, null, false, component);
  }

  @NonNull
  public static RowSubscriptionPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSubscriptionPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_subscription_plan, so that the
    // binding made for that layout id is of this type.
    return (RowSubscriptionPlanBinding)bind(component, view, R.layout.row_subscription_plan);
  }
}
