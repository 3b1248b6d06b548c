/*
 * Profile editor that serves as a UserPresenter's view. Clicks open the image, date and city
 * pickers through the presenter, and the results come back through selectedImage, setDateOfBirth,
 * setCity and onActivityResult into the fields and the binding. On save, the form reaches the
 * request through validate, getPamatersMap and getSelectedImage. getParameters returns null
 * because this request goes out as multipart parts.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityEditProfileBinding;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.ApiTask;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Edits the stored user's profile. The form is filled from MyPref's user through the binding;
 * save sends request 4 as a multipart map plus the newly picked picture, if any, and the presenter
 * stores the returned user and closes this screen.
 */
public class EditProfileActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * Request code for CityListActivity. The presenter's onActivityResult answers it with setCity.
     */
    public final static int SELECT_CITY_REQUEST = 123;

    /**
     * Holds the user bound in onCreate, and the layout's expressions fill the form from it.
     */
    private ActivityEditProfileBinding binding;
    private UserPresentInterface presenter;
    /**
     * Id of the shown city: the stored user's at first, then the one picked from the list.
     */
    private String cityId = "";
    /**
     * Path of the cropped picture picked on this screen. Empty sends no profile_pic part.
     */
    private String selectedImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setIconToBlack();
        binding.toolbar.tvTitle.setText(getString(R.string.edit_profile));

        // Gives the country code picker's text the same regular font as the rest of the form.
        Typeface type = ResourcesCompat.getFont(this, R.font.poppins_regular);
        binding.tvCode.setTypeFace(type);

        UserModel user = getMyPref().getUserModel();
        // The city model or its id may be missing, and then cityId stays empty, so an empty city
        // is sent unless one is picked.
        if (user.getCityModel() != null && user.getCityModel().getId() != null) {
            cityId = user.getCityModel().getId();
        }
        binding.setUser(user);
        // Fills the fields now, so the code picker holds the user's country before the mobile
        // field is tied to it.
        binding.executePendingBindings();
        binding.tvCode.registerCarrierNumberEditText(binding.etMobile);

        presenter = new UserPresenter(this);
        // Fills the hidden gender spinner from the gender array, whose first entry is the hint
        // that onGenderSelect ignores.
        presenter.setupSpinner(binding.spinnerUnit, Arrays.asList(getResources().getStringArray(R.array.gender)), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the presenter after the base class has handled it.
        presenter.onActivityResult(context, requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.rl_image)
    void onImageSelect() {
        Utils.hideKeyboard(this);
        // true: the picked or captured picture goes through the square crop first.
        presenter.selectImageVideo(context, true);
    }

    @OnClick(R.id.tv_gender)
    void onGenderClick() {
        // The gender text view only opens the hidden spinner, and the pick returns through the
        // spinner's selection listener to onGenderSelect.
        binding.spinnerUnit.performClick();
    }

    /**
     * Position 0 is the inactive hint, also reported when the spinner is first laid out.
     */
    void onGenderSelect(int pos) {
        if (pos > 0) {
            binding.tvGender.setError(null);
            // Copies the spinner's chosen text into the visible field, which validate and
            // getPamatersMap read.
            binding.tvGender.setText((String) binding.spinnerUnit.getSelectedItem());
        }
    }

    @OnClick(R.id.tv_birth_date)
    void onSelectDate() {
        Utils.hideKeyboard(this);
        // Passes the shown date text, which is empty when no date has been set yet.
        presenter.selectDate(context, binding.tvBirthDate.getText().toString());
    }

    @OnClick(R.id.tv_city)
    void onCityClick() {
        // The picked city comes back through onActivityResult with this request code.
        presenter.onNavigate(context, new Intent(this, CityListActivity.class), SELECT_CITY_REQUEST);
    }

    @OnClick(R.id.tv_save)
    void onSave() {
        presenter.sendRequest(context, ApiCallInterface.EDIT_PROFILE);
    }

    @Override
    public void selectedImage(String imagePath) {
        // An empty path leaves the earlier pick and its preview unchanged.
        if (StringUtils.isNotEmpty(imagePath)) {
            selectedImage = imagePath;
            binding.setImage(imagePath);
        }
    }

    @Override
    public String getSelectedImage() {
        return selectedImage;
    }

    @Override
    public void setDateOfBirth(String date) {
        // An empty date leaves the shown date and any error unchanged.
        if (StringUtils.isNotEmpty(date)) {
            binding.tvBirthDate.setText(date);
            binding.tvBirthDate.setError(null);
        }
    }

    @Override
    public void setCity(String cityName, String cityId) {
        // Nothing is checked here, so cityId can become null, which getPamatersMap sends as empty
        // text.
        binding.tvCity.setText(cityName);
        binding.tvCity.setError(null);
        this.cityId = cityId;
    }

    @Override
    public boolean validate(int requestCode) {
        // Every check runs, so all bad fields show their error at once, as on sign-up.
        boolean isValid = true;
        // The emptiness checks trim the text, but the app-name checks below lowercase the raw
        // text, so the app name in any case anywhere in a name fails. Each failing text field
        // takes focus, so the last one in order keeps it, and email wins over the names.
        if (!StringUtils.isNotEmpty(binding.etFirstName.getText().toString().trim())) {
            binding.etFirstName.setError(getString(R.string.please_enter_first_name));
            binding.etFirstName.requestFocus();
            isValid = false;
        }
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
        } else if (!isEmailValid(binding.etEmail)) {
            binding.etEmail.setError(getString(R.string.please_enter_valid_email));
            binding.etEmail.requestFocus();
            isValid = false;
        }
        // Gender and birth date come from pickers, so they get an error but no focus. Mobile
        // number, about me and city are not checked.
        if (!StringUtils.isNotEmpty(binding.tvGender.getText().toString().trim())) {
            binding.tvGender.setError(getString(R.string.please_enter_gender));
            isValid = false;
        }
        if (!StringUtils.isNotEmpty(binding.tvBirthDate.getText().toString().trim())) {
            binding.tvBirthDate.setError(getString(R.string.please_select_dob));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestCode) {
        HashMap<String, RequestBody> map = new HashMap<>();
        if (requestCode == ApiCallInterface.EDIT_PROFILE) {
            // Each value becomes a RequestBody part named by its enum constant, and any other
            // request code gets an empty map. The birth date is reformatted, so "05 March 1990"
            // becomes "1990-03-05".
            map.put(RequestParam.EDIT_PROFILE.first_name.name(), ApiTask.toRequestBody(binding.etFirstName.getText().toString().trim()));
            map.put(RequestParam.EDIT_PROFILE.last_name.name(), ApiTask.toRequestBody(binding.etLastName.getText().toString().trim()));
            map.put(RequestParam.EDIT_PROFILE.email.name(), ApiTask.toRequestBody(binding.etEmail.getText().toString().trim()));
            map.put(RequestParam.EDIT_PROFILE.country_code.name(), ApiTask.toRequestBody(binding.tvCode.getSelectedCountryCode()));
            map.put(RequestParam.EDIT_PROFILE.mobile_no.name(), ApiTask.toRequestBody(binding.etMobile.getText().toString().trim()));
            map.put(RequestParam.EDIT_PROFILE.about_me.name(), ApiTask.toRequestBody(binding.etAboutMe.getText().toString().trim()));
            map.put(RequestParam.EDIT_PROFILE.gender.name(), ApiTask.toRequestBody(binding.tvGender.getText().toString().trim()));
            // Shown as "dd MMMM yyyy", sent as "yyyy-MM-dd".
            map.put(RequestParam.EDIT_PROFILE.dob.name(), ApiTask.toRequestBody(DateUtils.changeDateFormat("dd MMMM yyyy", "yyyy-MM-dd", binding.tvBirthDate.getText().toString().trim(), false)));
            // A null cityId, which setCity can leave behind, is sent as empty text.
            map.put(RequestParam.EDIT_PROFILE.city.name(), ApiTask.toRequestBody(cityId == null ? "" : cityId));
        }
        return map;
    }

    @Override
    public void onSuccess(Object data, int requestCode, int statusCode) {
        presenter.onSuccess(context, data, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int statusCode) {
        // No view is passed for the message, and the field errors in errors are ignored.
        presenter.onErrorMessage(context, null, message, requestCode);
    }

    @Override
    public void retry(int requestCode) {
        // Resends the same code, so a failed save runs the full save path again.
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        return binding.progress;
    }

    @Override
    public void showProgress(View progress, int requestCode) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter must not be used after this point.
        presenter = null;
    }

    //Unused methods of the interface
    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        // Null, because the edit request is built from getPamatersMap's multipart parts.
        return null;
    }

    @Override
    public void getDataFromService(Object data) {

    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {

    }

    @Override
    public void setOTPId(String otpId) {

    }
}
