/*
 * Runs the sign-up form for both plain and social sign-up. A UserPresenter does the requests, and
 * this activity is the view it calls back. onCreate fills the form from social intent extras when
 * they are present and hides the password inputs in that case. onSignup then picks the plain or
 * social request type from whether a social id arrived, and validate and getParameters branch on
 * that same request type. cityId is state shared between onCitySelect and setCity, which write it,
 * and getParameters, which reads it. SignupActivity_ViewBinding attaches the click and spinner
 * handlers that call the package-private methods here.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.databinding.ActivitySignupBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.CityModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.SpannableStringUtils;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SignupActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * Created in onCreate and cleared in onDestroy; every button, result and error path goes
     * through it.
     */
    private UserPresentInterface presenter;
    private ActivitySignupBinding binding;
    /**
     * Id of the chosen city, sent as the city parameter. It stays "" until onCitySelect or setCity
     * sets it, and validate does not check it, so a form without a city sends an empty string.
     */
    private String cityId = "";
    /**
     * Passed with the CityListActivity intent in onCityClick, so the city picker's result comes
     * back through onActivityResult under this code.
     */
    public final static int SELECT_CITY_REQUEST = 123;
    /**
     * Social sign-in details taken from the launching intent. All four are "" when the intent has
     * no SOCIAL_ID extra, and a non-empty socialId is what switches onSignup to the social
     * request.
     */
    private String socialId = "", socialName = "", socialEmail = "", socialType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view access goes through this data binding. ButterKnife.bind below only attaches the
        // handlers defined in SignupActivity_ViewBinding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        setIconToBlack();
        ButterKnife.bind(this);

        // spannableString writes into binding.tvTerm, so it must run after setContentView has
        // created the binding.
        spannableString();

        //for signout from social id
        AppClass myApp = (AppClass) this.getApplication();
        myApp.socialSignout();

        binding.toolbar.tvTitle.setText(getString(R.string.sign_up));
        Typeface type = ResourcesCompat.getFont(SignupActivity.this, R.font.poppins_regular);

        binding.tvCode.setTypeFace(type);
        // Links the country code view to etMobile. getParameters later reads
        // getSelectedCountryCode from this same view for the sign-up and OTP requests.
        binding.tvCode.registerCarrierNumberEditText(binding.etMobile);

        // The presenter must exist before setupSpinner is called. Choices from the gender spinner
        // then reach tvGender through onGenderSelect.
        presenter = new UserPresenter(this);
        presenter.setupSpinner(binding.spinnerUnit, Arrays.asList(getResources().getStringArray(R.array.gender)), true);

        if (getIntent().hasExtra(IntentEnums.SOCIAL_ID.NAME)) {
            socialId = getIntent().getStringExtra(IntentEnums.SOCIAL_ID.NAME);
            socialName = getIntent().getStringExtra(IntentEnums.SOCIAL_NAME.NAME);
            socialEmail = getIntent().getStringExtra(IntentEnums.SOCIAL_EMAIL.NAME);
            socialType = getIntent().getStringExtra(IntentEnums.SOCIAL_TYPE.NAME);
            // The email field stays editable only when the social account supplied no email; for
            // example, an empty socialEmail leaves it enabled so the user can type one.
            binding.etEmail.setEnabled(!StringUtils.isNotEmpty(socialEmail));
            binding.etFirstName.setText(socialName);
            binding.etEmail.setText(socialEmail);
            // Hiding these inputs also turns off the password rules in validate, because each of
            // those rules first tests the field's visibility. The social request parameters carry
            // no password.
            binding.etPassword.setVisibility(View.GONE);
            binding.etConfirmPassword.setVisibility(View.GONE);
            binding.tilPassword.setVisibility(View.GONE);
            binding.tilConfirmPassword.setVisibility(View.GONE);
        } else {
            // Resetting to "" makes onSignup's non-empty test on socialId choose the plain sign-up
            // request.
            socialId = socialName = socialEmail = socialType = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker started by onCityClick returns here, and the presenter gets the raw
        // request code, result code and data.
        presenter.onActivityResult(context, requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.iv_radio)
    void onTerm() {
        // Toggles the terms checkbox state, which validate reads before allowing a request.
        binding.ivRadio.setSelected(!binding.ivRadio.isSelected());
    }

    @OnClick(R.id.tv_gender)
    void onGenderClick() {
        // Opens the gender spinner from the text view. The choice comes back through
        // onGenderSelect.
        binding.spinnerUnit.performClick();
    }

    void onGenderSelect(int pos) {
        // Position 0 is skipped, so picking the first entry of the gender array leaves tvGender's
        // text and error unchanged.
        if (pos > 0) {
            binding.tvGender.setError(null);
            binding.tvGender.setText((String) binding.spinnerUnit.getSelectedItem());
        }
    }

    @OnClick(R.id.tv_city)
    void onCityClick() {
        // Starts the city list for a result under SELECT_CITY_REQUEST rather than with a plain
        // startActivity.
        presenter.onNavigate(context, new Intent(SignupActivity.this, CityListActivity.class), SELECT_CITY_REQUEST);
    }

    @OnClick(R.id.tv_signin)
    void onSignup() {
        // For example, an empty socialId selects SIGN_UP, while any received social id selects
        // SIGN_UP_SOCIAL. getParameters builds a different parameter map for each.
        presenter.sendRequest(context, StringUtils.isNotEmpty(socialId) ? ApiCallInterface.SIGN_UP_SOCIAL : ApiCallInterface.SIGN_UP);
    }

    @OnClick(R.id.tv_birth_date)
    void onSelectDate() {
        Utils.hideKeyboard(this);
        // The current birth date text is passed so the picker can start from it. The chosen date
        // comes back through setDateOfBirth.
        presenter.selectDate(context, binding.tvBirthDate.getText().toString());
    }

    void onCitySelect(int pos) {
        // As with gender, position 0 is ignored, so the text, the error and cityId all stay as
        // they were.
        if (pos > 0) {
            binding.tvCity.setText(((CityModel) binding.spinnerCity.getSelectedItem()).getCity());
            binding.tvCity.setError(null);
            // The id comes from the same selected CityModel as the displayed name, so the shown
            // city and the id that is sent stay in step.
            cityId = ((CityModel) binding.spinnerCity.getSelectedItem()).getId();
        }
    }

    @Override
    public void onSuccess(Object result, int requestType, int statusCode) {
        // Successful responses are handed back to the presenter with their request type, and the
        // presenter decides what follows.
        presenter.onSuccess(context, result, requestType);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestType, int statusCode) {
        // Only for type 3 with field errors: each error is placed on its input (email, mobile or
        // city). When none of them is for those fields, the general message is shown. Every other
        // case, type 11 included, goes to the presenter as a general message.
        if (requestType == ApiCallInterface.SIGN_UP && errors != null && !errors.isEmpty()) {
            // placed records whether at least one error matched a known field. If the same field
            // appears twice, the later error text replaces the earlier one on that input.
            boolean placed = false;
            for (int i = 0; i < errors.size(); i++) {
                if (errors.get(i).getField().equals(RequestParam.REGISTER.email.name())) {
                    binding.etEmail.setError(errors.get(i).getError());
                    placed = true;
                }
                if (errors.get(i).getField().equals(RequestParam.REGISTER.mobile_no.name())) {
                    binding.etMobile.setError(errors.get(i).getError());
                    placed = true;
                }
                if (errors.get(i).getField().equals(RequestParam.REGISTER.city.name())) {
                    binding.tvCity.setError(errors.get(i).getError());
                    placed = true;
                }
            }
            if (!placed)
                presenter.onErrorMessage(context, null, message, requestType);
        } else
            presenter.onErrorMessage(context, null, message, requestType);
    }

    @Override
    public boolean validate(int requestType) {
        boolean isValid = true;
        // A city list request needs no form input, so it skips every check.
        if (requestType == ApiCallInterface.CITY_LIST)
            return true;
        // No check returns early, so every failing field gets its error in one pass. Focus ends on
        // the last failing field that calls requestFocus; gender and birth date set errors without
        // taking focus.
        if (!StringUtils.isNotEmpty(binding.etFirstName.getText().toString().trim())) {
            binding.etFirstName.setError(getString(R.string.please_enter_first_name));
            binding.etFirstName.requestFocus();
            isValid = false;
        }
        // The name is compared lower-cased and untrimmed against the lower-cased app_name string,
        // so that text in any letter case inside the first name is rejected. The last name check
        // below works the same way.
        if (binding.etFirstName.getText().toString().toLowerCase().contains(getString(R.string.app_name).toLowerCase())) {
            binding.etFirstName.setError(getString(R.string.firstname_should_not_conatain_fentevik));
            binding.etFirstName.requestFocus();
            isValid = false;
        }
        if (!StringUtils.isNotEmpty(binding.etLastName.getText().toString().trim())) {
            binding.etLastName.setError(getString(R.string.please_enter_last_name));
            binding.etLastName.requestFocus();
            isValid = false;
        }

        if (binding.etLastName.getText().toString().toLowerCase().contains(getString(R.string.app_name).toLowerCase())) {
            binding.etLastName.setError(getString(R.string.lastname_should_not_conatain_fentevik));
            binding.etLastName.requestFocus();
            isValid = false;
        }

        if (!StringUtils.isNotEmpty(binding.etEmail.getText().toString().trim())) {
            binding.etEmail.setError(getString(R.string.please_enter_email));
            binding.etEmail.requestFocus();
            isValid = false;
        }
        if (!isEmailValid(binding.etEmail)) {
            binding.etEmail.setError(getString(R.string.please_enter_valid_email));
            binding.etEmail.requestFocus();
            isValid = false;
        }
        if (!StringUtils.isNotEmpty(binding.tvGender.getText().toString().trim())) {
            binding.tvGender.setError(getString(R.string.please_enter_gender));
            isValid = false;
        }

        if (!StringUtils.isNotEmpty(binding.tvBirthDate.getText().toString().trim())) {
            binding.tvBirthDate.setError(getString(R.string.please_select_dob));
            isValid = false;
        }

        // Password checks run only while etPassword is visible, so the social form, where onCreate
        // hides it, passes them.
        if (binding.etPassword.getVisibility() == View.VISIBLE && !StringUtils.isNotEmpty(binding.etPassword.getText().toString())) {
            binding.etPassword.setError(getString(R.string.please_enter_password));
            binding.etPassword.requestFocus();
            isValid = false;
        }
        // Length counts raw, untrimmed characters: 7 characters fail and 8 pass. An empty password
        // fails both this check and the one above it, and this message is the one that stays.
        if (binding.etPassword.getVisibility() == View.VISIBLE && binding.etPassword.getText().length() < 8) {
            binding.etPassword.setError(getString(R.string.message_password_validation));
            binding.etPassword.requestFocus();
            isValid = false;
        }
        if (binding.etConfirmPassword.getVisibility() == View.VISIBLE && !StringUtils.isNotEmpty(binding.etConfirmPassword.getText().toString())) {
            binding.etConfirmPassword.setError(getString(R.string.please_enter_confirm_password));
            binding.etConfirmPassword.requestFocus();
            isValid = false;
        }

        // The mismatch error goes on the confirm field. Visibility is tested only on etPassword,
        // which onCreate hides together with the confirm field.
        if (binding.etPassword.getVisibility() == View.VISIBLE && !binding.etPassword.getText().toString().equals(binding.etConfirmPassword.getText().toString())) {
            binding.etConfirmPassword.setError(getString(R.string.message_password_same));
            binding.etConfirmPassword.requestFocus();
            isValid = false;
        }


        // The terms check runs only after every field check has passed, so its message never
        // appears alongside field errors.
        if (isValid) {
            if (!binding.ivRadio.isSelected()) {
                showErrorMessage(getString(R.string.message_accept_t_c_privacy));
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestType) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys are the enum constant names of RequestParam.REGISTER. Names, mobile and gender are
        // trimmed, while email and password are sent as typed.
        if (requestType == ApiCallInterface.SIGN_UP) {
            params.put(RequestParam.REGISTER.first_name.name(), binding.etFirstName.getText().toString().trim());
            params.put(RequestParam.REGISTER.last_name.name(), binding.etLastName.getText().toString().trim());
            params.put(RequestParam.REGISTER.email.name(), binding.etEmail.getText().toString());
            params.put(RequestParam.REGISTER.country_code.name(), binding.tvCode.getSelectedCountryCode());
            params.put(RequestParam.REGISTER.mobile_no.name(), binding.etMobile.getText().toString().trim());
            params.put(RequestParam.REGISTER.gender.name(), binding.tvGender.getText().toString().trim());
            // The birth date is converted from the displayed dd MMMM yyyy pattern to the
            // yyyy-MM-dd pattern before it is sent.
            params.put(RequestParam.REGISTER.dob.name(), DateUtils.changeDateFormat("dd MMMM yyyy", "yyyy-MM-dd", binding.tvBirthDate.getText().toString().trim(), false));
            params.put(RequestParam.REGISTER.city.name(), cityId);
            params.put(RequestParam.REGISTER.password.name(), binding.etPassword.getText().toString());
        }
        // The social request carries media and media_id from the intent extras plus the same
        // profile fields as the plain request, but no password.
        if (requestType == ApiCallInterface.SIGN_UP_SOCIAL) {
            params.put(RequestParam.REGISTER.media.name(), socialType);
            params.put(RequestParam.REGISTER.media_id.name(), socialId);
            params.put(RequestParam.REGISTER.first_name.name(), binding.etFirstName.getText().toString().trim());
            params.put(RequestParam.REGISTER.last_name.name(), binding.etLastName.getText().toString().trim());
            params.put(RequestParam.REGISTER.email.name(), binding.etEmail.getText().toString());
            params.put(RequestParam.REGISTER.country_code.name(), binding.tvCode.getSelectedCountryCode());
            params.put(RequestParam.REGISTER.mobile_no.name(), binding.etMobile.getText().toString().trim());
            params.put(RequestParam.REGISTER.gender.name(), binding.tvGender.getText().toString().trim());
            params.put(RequestParam.REGISTER.dob.name(), DateUtils.changeDateFormat("dd MMMM yyyy", "yyyy-MM-dd", binding.tvBirthDate.getText().toString().trim(), false));
            params.put(RequestParam.REGISTER.city.name(), cityId);
        }
        // Both OTP request types need only the country code and the mobile number.
        if (requestType == ApiCallInterface.SEND_OTP || requestType == ApiCallInterface.SEND_OTP_SOCIAL) {
            params.put(RequestParam.REGISTER.country_code.name(), binding.tvCode.getSelectedCountryCode());
            params.put(RequestParam.REGISTER.mobile_no.name(), binding.etMobile.getText().toString().trim());
        }
        // Any request type not matched above gets an empty map.
        return params;
    }

    @Override
    public void retry(int requestType) {
        // Re-sends the same request type through the presenter, so it is validated and built again
        // from the current form.
        presenter.sendRequest(context, requestType);
    }

    @Override
    public View getProgressbar(int requestType) {
        // Every request type shares the one progress view.
        return binding.progress;
    }

    @Override
    public void showProgress(View progress, int requestType) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setDateOfBirth(String date) {
        // An empty date is ignored, so an earlier choice and its error state are kept.
        if (StringUtils.isNotEmpty(date)) {
            binding.tvBirthDate.setText(date);
            binding.tvBirthDate.setError(null);
        }
    }

    @Override
    public void getDataFromService(Object result) {

    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestType) {
        // Returns null; this screen supplies no RequestBody map.
        return null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void selectedImage(String filePath) { }
    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialProfile) {
    }

    /**
     * Builds the terms line in tvTerm from five string resources. Plain text alternates with two
     * coloured clickable spans, and each span opens WebViewActivity with a title extra and a page
     * address extra.
     */
    private void spannableString() {
        String terms = context.getResources().getString(R.string.t_and_c1);
        String termsLink =
                context.getResources().getString(R.string.t_and_c2);
        String termsMiddle =
                context.getResources().getString(R.string.t_and_c3);
        String privacyLink =
                context.getResources().getString(R.string.t_and_c4);
        String termsEnd =
                context.getResources().getString(R.string.t_and_c5);
        new SpannableStringUtils(binding.tvTerm)
                .addText(terms)
                .addText(context, ContextCompat.getColor(context, R.color.color_2A41F4),
                        termsLink, view -> {
                            // The keyboard is hidden before the web page opens over this screen.
                            Utils.hideKeyboard(this);
                            context.startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra(IntentEnums.OPEN_FROM.NAME, getString(R.string.term_condition))
                                    .putExtra(IntentEnums.URL.NAME, "https://cms-host.example/v2/cms/terms-and-conditions")
                            );

                        })
                .addText(termsMiddle)
                .addText(context, ContextCompat.getColor(context, R.color.color_2A41F4),
                        privacyLink, view -> {
                            Utils.hideKeyboard(this);
                            context.startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra(IntentEnums.OPEN_FROM.NAME, getString(R.string.privacy_policy))
                                    .putExtra(IntentEnums.URL.NAME, "https://cms-host.example/v2/cms/privacy-policy")
                            );
                        })
                .addText(termsEnd);
    }

    @Override
    public void setOTPId(String otp_id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, any handler or callback that reaches presenter would find it null.
        presenter = null;
    }

    @Override
    public void setCity(String city_name, String city_id) {
        // Unlike onCitySelect, this does not clear an existing error on tvCity.
        binding.tvCity.setText(city_name);
        cityId = city_id;
    }

}
