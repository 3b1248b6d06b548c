/*
 * Declares the typed view handles and two bindable image strings for the
 * activity_become_an_entertainer layout. The concrete subclass fills the final fields from its
 * slot array and implements the setters so they also mark bindings dirty. Static factories either
 * inflate the layout or bind an already inflated view. Each factory goes through ViewDataBinding,
 * using the default binding component when none is given, and returns the subclass instance.
 */
package com.fentevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.R;
import com.hbb20.CountryCodePicker;

public abstract class ActivityBecomeAnEntertainerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatImageView imgBackimage;

  @NonNull
  public final AppCompatImageView imgFrontimage;

  @NonNull
  public final View progress;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlFront;

  /**
   * The included toolbar layout is held as its own binding object rather than a plain view, so its
   * views are reached through this field.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final CountryCodePicker tvCode;

  @NonNull
  public final AppCompatTextView tvSendRequest;

  @NonNull
  public final AppCompatTextView tvTractorImage1;

  @NonNull
  public final AppCompatTextView tvTractorImage2;

  /**
   * Written by the subclass's setFrontImage before it requests a rebind; the getter returns this
   * raw value, not the image actually shown, which stored request data can replace.
   */
  @Bindable
  protected String mFrontImage;

  @Bindable
  protected String mBackImage;

  /**
   * _localFieldCount is the number of observed child bindings or observables tracked by index; the
   * subclass passes 1, for the toolbar.
   */
  protected ActivityBecomeAnEntertainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etEmail, AppCompatEditText etFirstName,
      AppCompatEditText etLastName, AppCompatEditText etMobile,
      AppCompatImageView imgBackimage, AppCompatImageView imgFrontimage, View progress,
      RelativeLayout rlBack, RelativeLayout rlFront, LayoutToolbarBinding toolbar,
      CountryCodePicker tvCode, AppCompatTextView tvSendRequest,
      AppCompatTextView tvTractorImage1, AppCompatTextView tvTractorImage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.imgBackimage = imgBackimage;
    this.imgFrontimage = imgFrontimage;
    this.progress = progress;
    this.rlBack = rlBack;
    this.rlFront = rlFront;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvSendRequest = tvSendRequest;
    this.tvTractorImage1 = tvTractorImage1;
    this.tvTractorImage2 = tvTractorImage2;
  }

  /**
   * Abstract so the generated subclass can set its dirty bit and schedule a rebind along with
   * storing the value.
   */
  public abstract void setFrontImage(@Nullable String frontImage);

  @Nullable
  public String getFrontImage() {
    return mFrontImage;
  }

  public abstract void setBackImage(@Nullable String backImage);

  @Nullable
  public String getBackImage() {
    return mBackImage;
  }

  @NonNull
  public static ActivityBecomeAnEntertainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBecomeAnEntertainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBecomeAnEntertainerBinding>inflateInternal(inflater, R.layout.activity_become_an_entertainer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBecomeAnEntertainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBecomeAnEntertainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityBecomeAnEntertainerBinding>inflateInternal(inflater, R.layout.activity_become_an_entertainer, null, false, component);
  }

  @NonNull
  public static ActivityBecomeAnEntertainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityBecomeAnEntertainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_become_an_entertainer, since the
    // binding is looked up by that layout id.
    return (ActivityBecomeAnEntertainerBinding)bind(component, view, R.layout.activity_become_an_entertainer);
  }
}
