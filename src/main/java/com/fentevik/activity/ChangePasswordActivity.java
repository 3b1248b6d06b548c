package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityChangePasswordBinding;
import com.fentevik.model.BaseModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * This ChangePasswordActivity class is responsible for changing the password of a user.
 * In this class, on change button we are calling service.
 */

public class ChangePasswordActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * Set at the end of onCreate. All click and callback paths use it.
     */
    private UserPresentInterface presenter;

    private ActivityChangePasswordBinding binding;

    /**
     * on Create Method of our screen
     *
     * @param savedInstanceState previous saved instance state (if any)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setting Title/Binding/Icon/on click
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        ButterKnife.bind(this);
        binding.toolbar.tvTitle.setText(getString(R.string.change_password));
        setIconToBlack();
        //setting presenter
        presenter = new UserPresenter(this);
    }

    /**
     * on back click method
     */
    @OnClick(R.id.iv_back)
    void onBack() {
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    /**
     * Change password click event, will call service to change the password
     * <p>
     * This will call service API with given parameters.
     */
    @OnClick(R.id.tv_change)
    void onPasswordChange() {
        // Code 6 must match getParameters, which returns an empty map for any other code.
        presenter.sendRequest(context, ApiCallInterface.CHANGE_PASSWORD);
    }

    /**
     * Method is called when handling all success events of our service
     *
     * @param model       provide response model after successful response
     * @param serviceType service type to process
     * @param resultCode  provide result code
     */
    @Override
    public void onSuccess(Object model, int serviceType, int resultCode) {
        presenter.onSuccess(context, model, serviceType);
    }

    /**
     * Method is called when handling all error events of our service
     *
     * @param message     provide error message to process
     * @param errors      provide specific error list which need to process
     * @param serviceType service type to process
     * @param resultCode  provide result code
     */
    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int serviceType, int resultCode) {
        // Passes a null title along with the service message.
        presenter.onErrorMessage(context, null, message, serviceType);
    }

    /**
     * this will validate all the inputs based on type.
     *
     * @param requestCode provide which service user called
     * @return will return true when validation success.
     */
    @Override
    public boolean validate(int requestCode) {
        // An else-if chain, so only the first failing check gets an error and focus. The order is
        // old password, new password, length, confirm, then match.
        boolean isValid = true;

        if (!StringUtils.isNotEmpty(binding.etOldPassword.getText().toString())) {
            binding.etOldPassword.setError(getString(R.string.please_enter_old_password));
            binding.etOldPassword.requestFocus();
            isValid = false;
        } else if (!StringUtils.isNotEmpty(binding.etPassword.getText().toString())) {
            binding.etPassword.setError(getString(R.string.please_enter_password));
            binding.etPassword.requestFocus();
            isValid = false;
        } else if (binding.etPassword.getText().length() < 8) {
            binding.etPassword.setError(getString(R.string.message_password_validation));
            binding.etPassword.requestFocus();
            isValid = false;
        } else if (!StringUtils.isNotEmpty(binding.etConfirmPassword.getText().toString())) {
            binding.etConfirmPassword.setError(getString(R.string.please_enter_confirm_password));
            binding.etConfirmPassword.requestFocus();
            isValid = false;
        } else if (!binding.etPassword.getText().toString().equals(binding.etConfirmPassword.getText().toString())) {
            binding.etConfirmPassword.setError(getString(R.string.message_password_same));
            binding.etConfirmPassword.requestFocus();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Function to send data in hashMap
     *
     * @param requestCode provide request type
     * @return return hashmap which need to send to service
     */
    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.CHANGE_PASSWORD) {
            // Both values are trimmed before sending. The confirm field is never sent.
            params.put(RequestParam.CHANGE_PASSWORD.password.name(), binding.etPassword.getText().toString().trim());
            params.put(RequestParam.CHANGE_PASSWORD.old_password.name(), binding.etOldPassword.getText().toString().trim());
        }
        return params;
    }

    /**
     * get Progressbar to show on main view
     *
     * @param requestCode provide request type to get
     * @return will return view of progressbar
     */
    @Override
    public View getProgressbar(int requestCode) {
        // return progress view from activity
        return binding.progress;
    }

    /**
     * function to manage to show loader, pass your progressbar, it will handle internally
     *
     * @param progress    provide progress view to show
     * @param requestCode provide request code
     */
    @Override
    public void showProgress(View progress, int requestCode) {
        progress.setVisibility(View.VISIBLE);

    }

    /**
     * function to manage to hide loader, pass your progressbar, it will handle internally
     *
     * @param progress provide progress view to hide
     */
    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    /**
     * This will get failed response from our service, to retry with previous data.
     *
     * @param requestCode provide request type to retry
     */
    @Override
    public void retry(int requestCode) {
        // Resends with the same code, so the fields are read again at retry time.
        presenter.sendRequest(context, requestCode);
    }

    //Unused Methods
    @Override
    public void setOTPId(String otpId) {

    }

    @Override
    public void selectedImage(String imagePath) {

    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestCode) {
        return null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {

    }

    @Override
    public void getDataFromService(Object model) {

    }

    @Override
    public void setCity(String cityName, String cityId) {
    }
}
