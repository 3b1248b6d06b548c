/*
 * Finds each clickable view under the root, stores it in a field and gives it a debounced listener
 * that calls the matching EditProfileActivity handler. The spinner gets an item-selected listener
 * instead, which passes only the position. ButterKnife.bind(this) in onCreate builds this class
 * with the window's decor view as the root. The stored views let unbind detach the same listeners
 * that were set here.
 */
package com.fentevik.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * Binds the back, picture, gender, birth date, city and save clicks and the gender spinner's
 * selection to EditProfileActivity. unbind() clears them and throws if called a second time.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound, and unbind checks it to reject a second call.
   */
  private EditProfileActivity target;

  private View viewIvBack;

  private View viewRlImage;

  private View viewTvGender;

  private View viewTvBirthDate;

  private View viewTvCity;

  private View viewTvSave;

  private View viewSpinnerUnit;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The decor view is the root of the whole activity layout, so every id is searched across it.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted handler, if the id is absent, so every id bound
    // below must exist in the edit profile layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on save sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onImageSelect'");
    viewRlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "method 'onGenderClick'");
    viewTvGender = view;
    // A click here only opens the spinner, and the chosen value arrives through the listener set
    // on spinner_unit below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_date, "method 'onSelectDate'");
    viewTvBirthDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onCityClick'");
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // The spinner is bound through its selection listener, because an AdapterView does not accept
    // a click listener.
    view = Utils.findRequiredView(source, R.id.spinner_unit, "method 'onGenderSelect'");
    viewSpinnerUnit = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGenderSelect(p2);
      }

      // A cleared selection changes nothing on the form.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the views, so every call after the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlImage.setOnClickListener(null);
    viewRlImage = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvBirthDate.setOnClickListener(null);
    viewTvBirthDate = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    ((AdapterView<?>) viewSpinnerUnit).setOnItemSelectedListener(null);
    // The spinner's listener is removed through the same AdapterView cast that was used to set it.
    viewSpinnerUnit = null;
  }
}
