/*
 * Attaches SignupActivity's handlers to its layout. Six views get debouncing click listeners that
 * call the matching package-private methods, and two spinners get item-selected listeners that
 * forward the position to onGenderSelect or onCitySelect. Each view is kept in a field so that
 * unbind can detach its listener. unbind clears target first, so a second call throws.
 */
package com.fentevik.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View viewIvBack;

  private View viewIvRadio;

  private View viewTvGender;

  private View viewTvCity;

  private View viewTvSignin;

  private View viewTvBirthDate;

  private View viewSpinnerUnit;

  private View viewSpinnerCity;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    View viewSource;
    // findRequiredView fails if the layout lacks the id. The description names the method that
    // needed the view, so the failure says which handler was affected.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so one tap
    // cannot, for example, send the sign-up request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio, "method 'onTerm'");
    viewIvRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "method 'onGenderClick'");
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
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
    view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onSignup'");
    viewTvSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignup();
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
    // Spinners report selection changes, not clicks, so they get an AdapterView listener. The
    // first entry's position is passed on too, and onGenderSelect itself ignores it.
    viewSource = Utils.findRequiredView(source, R.id.spinner_unit, "method 'onGenderSelect'");
    viewSpinnerUnit = viewSource;
    ((AdapterView<?>) viewSource).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGenderSelect(p2);
      }

      // A cleared selection is ignored, so tvGender keeps its last text.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.spinner_city, "method 'onCitySelect'");
    viewSpinnerCity = viewSource;
    ((AdapterView<?>) viewSource).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the listeners are removed, so this check makes a second unbind throw
    // rather than touch views that are already cleared.
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener stops a view from calling into the activity after unbinding. The
    // view references are dropped after that.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRadio.setOnClickListener(null);
    viewIvRadio = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSignin.setOnClickListener(null);
    viewTvSignin = null;
    viewTvBirthDate.setOnClickListener(null);
    viewTvBirthDate = null;
    ((AdapterView<?>) viewSpinnerUnit).setOnItemSelectedListener(null);
    viewSpinnerUnit = null;
    ((AdapterView<?>) viewSpinnerCity).setOnItemSelectedListener(null);
    viewSpinnerCity = null;
  }
}
