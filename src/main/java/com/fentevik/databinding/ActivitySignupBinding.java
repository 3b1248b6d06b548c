/*
 * Collects the sign-up screen's widgets in one object so the activity can read and update them
 * directly: edit texts, two spinners, text input layouts, a country code picker, text views, an
 * image view, a progress bar and the included toolbar's binding. A subclass maps them from the
 * view tree and passes them to the constructor, which stores each one unchanged. No variable is
 * declared, so nothing here is bound by expression.
 */
package com.fentevik.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Sign-up form: names, email, country code and mobile, gender, birth date, city, passwords and terms acceptance.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  /**
   * A material TextInputEditText, unlike the AppCompatEditText fields that follow.
   */
  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerUnit;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * A nested binding; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvBirthDate;

  @NonNull
  public final AppCompatTextView tvCity;

  /**
   * Typed as a CountryCodePicker from the hbb20 library, not as a text view.
   */
  @NonNull
  public final CountryCodePicker tvCode;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvSignin;

  @NonNull
  public final AppCompatTextView tvTerm;

  /**
   * The nineteen parameters follow name order. Many share a type, so passing two in the wrong
   * order still compiles and swaps the views without any error.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText etConfirmPassword, AppCompatEditText etEmail, AppCompatEditText etFirstName, AppCompatEditText etLastName, AppCompatEditText etMobile, TextInputEditText etPassword, AppCompatImageView ivRadio, ProgressBar progress, Spinner spinnerCity, Spinner spinnerUnit, TextInputLayout tilConfirmPassword, TextInputLayout tilPassword, LayoutToolbarBinding toolbar, AppCompatTextView tvBirthDate, AppCompatTextView tvCity, CountryCodePicker tvCode, AppCompatTextView tvGender, AppCompatTextView tvSignin, AppCompatTextView tvTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivRadio = ivRadio;
    this.progress = progress;
    this.spinnerCity = spinnerCity;
    this.spinnerUnit = spinnerUnit;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvBirthDate = tvBirthDate;
    this.tvCity = tvCity;
    this.tvCode = tvCode;
    this.tvGender = tvGender;
    this.tvSignin = tvSignin;
    this.tvTerm = tvTerm;
  }
}
