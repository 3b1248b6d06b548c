/*
 * Contact screen that serves as a UserPresenter's view. It hands clicks and server results to the
 * presenter and answers the presenter's callbacks for validation, request fields and the progress
 * view. ButterKnife wires the back and submit clicks, and the data binding object gives access to
 * the fields. The profile, image and social callbacks of the shared interface do nothing here.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityContactUsBinding;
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
 * Contact form opened from settings. Submit sends request 29 with the name, email and message;
 * the presenter shows the reply and closes this screen after OK.
 */
public class ContactUsActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * Set in onCreate by setContentView, and every field and the progress view are read through
     * it.
     */
    private ActivityContactUsBinding binding;
    private UserPresentInterface presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        // Runs after setContentView, so the view tree that the click bindings search already
        // exists.
        ButterKnife.bind(this);
        binding.toolbar.tvTitle.setText(getString(R.string.account_contact_us));
        setIconToBlack();
        // Created last, with this activity as its view, and usable only until onDestroy clears it.
        presenter = new UserPresenter(this);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        // Only the request code is passed here, and the form's values reach the request through
        // getParameters.
        presenter.sendRequest(context, ApiCallInterface.CONTACT_US);
    }

    @Override
    public void onSuccess(Object data, int requestCode, int statusCode) {
        presenter.onSuccess(context, data, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int statusCode) {
        // No view is passed for the message, and the field errors in errors are not used.
        presenter.onErrorMessage(context, null, message, requestCode);
    }

    /**
     * Only the first failing field gets an error and focus, in the order name, email, message.
     */
    @Override
    public boolean validate(int requestCode) {
        // Text is trimmed first, so a name made only of spaces counts as empty. For example, a
        // filled name with the email "abc" gets the valid-email error, and the message is not
        // checked.
        boolean isValid = true;
        if (!StringUtils.isNotEmpty(binding.etName.getText().toString().trim())) {
            binding.etName.setError(getString(R.string.account_please_enter_name));
            binding.etName.requestFocus();
            isValid = false;
        } else if (!StringUtils.isNotEmpty(binding.etEmail.getText().toString().trim())) {
            binding.etEmail.setError(getString(R.string.please_enter_email));
            binding.etEmail.requestFocus();
            isValid = false;
        } else if (!isEmailValid(binding.etEmail)) {
            binding.etEmail.setError(getString(R.string.please_enter_valid_email));
            binding.etEmail.requestFocus();
            isValid = false;
        } else if (!StringUtils.isNotEmpty(binding.etMessage.getText().toString().trim())) {
            binding.etMessage.setError(getString(R.string.account_please_enter_message));
            binding.etMessage.requestFocus();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Any other request code gets an empty map. The keys are the enum constants' names, so
        // renaming a constant changes the field that is sent.
        if (requestCode == ApiCallInterface.CONTACT_US) {
            params.put(RequestParam.CONTACT_US.name.name(), binding.etName.getText().toString().trim());
            params.put(RequestParam.CONTACT_US.email.name(), binding.etEmail.getText().toString().trim());
            params.put(RequestParam.CONTACT_US.message.name(), binding.etMessage.getText().toString().trim());
        }
        return params;
    }

    @Override
    public void retry(int requestCode) {
        // Resends the same code, which takes the same path as a submit.
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        // One progress view serves every request code.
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
    public void getDataFromService(Object data) {

    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestCode) {
        // Null, because this screen sends a plain field map rather than multipart parts.
        return null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void selectedImage(String imagePath) {

    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {

    }

    @Override
    public void setOTPId(String otpId) {

    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void setCity(String cityName, String cityId) {

    }
}
