/*
 * Declares the edit profile screen's typed views and two bindable variables, user and image. The
 * generated implementation reads both in each binding pass. The abstract setters are implemented
 * there: each stores its value, sets its own dirty bit, notifies the property id and schedules a
 * rebind.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.model.UserModel;
import com.hbb20.CountryCodePicker;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edit profile form, filled from the user variable; image is a newly picked picture that replaces the stored one.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etAboutMe;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final Spinner spinnerUnit;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvBirthDate;

  @NonNull
  public final AppCompatTextView tvCity;

  /**
   * tvCode is a CountryCodePicker, not a text view, despite its prefix; the implementation fills
   * it through BindingHelper.getCode.
   */
  @NonNull
  public final CountryCodePicker tvCode;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Feeds every text field and the stored picture. When it is null, a pass writes null to all the
   * text fields.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * When StringUtils.isNotEmpty rejects this value, the pass shows the user's getProfile_pic value
   * instead.
   */
  @Bindable
  protected String mImage;

  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etAboutMe, AppCompatEditText etEmail, AppCompatEditText etFirstName, AppCompatEditText etLastName, AppCompatEditText etMobile, CircleImageView ivProfile, ProgressBar progress, RelativeLayout rlImage, Spinner spinnerUnit, LayoutToolbarBinding toolbar, AppCompatTextView tvBirthDate, AppCompatTextView tvCity, CountryCodePicker tvCode, AppCompatTextView tvGender, AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAboutMe = etAboutMe;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.ivProfile = ivProfile;
    this.progress = progress;
    this.rlImage = rlImage;
    this.spinnerUnit = spinnerUnit;
    this.toolbar = toolbar;
    this.tvBirthDate = tvBirthDate;
    this.tvCity = tvCity;
    this.tvCode = tvCode;
    this.tvGender = tvGender;
    this.tvSave = tvSave;
  }

  /**
   * Called directly or through setVariable with the user id; both paths mark only the user bit.
   */
  public abstract void setUser(@Nullable UserModel user);

  public abstract void setImage(@Nullable String image);
}
