/*
 * Shows the password-recovery screen, with one email field, a submit button and a back arrow.
 * Submit asks the UserPresenter to send the FORGOT_PASSWORD request. The activity answers the
 * presenter as its ProfileViewInterface: it checks the email, supplies it as the request parameter
 * and shows or hides the progress view. Success and error responses are handed back to the
 * presenter to act on. Most other interface methods are empty or return null, since this screen
 * has no image, date, city or OTP input.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityForgotPasswordBinding;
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

public class ForgotPasswordActivity extends BaseActivity implements ProfileViewInterface {
    private ActivityForgotPasswordBinding binding;
    private UserPresentInterface presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        setIconToBlack();
        // Binding must follow setContentView so the annotated click targets iv_back and tv_submit
        // can be found.
        ButterKnife.bind(this);
        binding.toolbar.tvTitle.setText(getString(R.string.trouble_logging_in));
        presenter = new UserPresenter(this);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        // The keyboard is hidden first so it does not stay up over the previous screen.
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        presenter.sendRequest(context, ApiCallInterface.FORGOT_PASSWORD);
    }

    @Override
    public void onSuccess(Object data, int requestId, int statusCode) {
        // The raw response and its request id are passed on unchanged, so the presenter decides
        // what success means for this request.
        presenter.onSuccess(context, data, requestId);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int apiType, int statusCode) {
        // The error list and status code are dropped, and only the message and API type reach the
        // presenter.
        presenter.onErrorMessage(context, null, message, apiType);
    }

    @Override
    public boolean validate(int requestId) {
        // isValid stays false unless both checks pass. The first failing check sets its error on
        // the field and moves focus there: an empty field gets please_enter_email, and text that
        // isEmailValid rejects gets please_enter_valid_email.
        boolean isValid = false;
        if (!StringUtils.isNotEmpty(binding.etEmail.getText().toString())) {
            binding.etEmail.setError(getString(R.string.please_enter_email));
            binding.etEmail.requestFocus();
        } else if (!isEmailValid(binding.etEmail)) {
            binding.etEmail.setError(getString(R.string.please_enter_valid_email));
            binding.etEmail.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestId) {
        HashMap<String, Object> map = new HashMap<>();
        // The key comes from the REGISTER enum's email name, and its value is the raw field text
        // with no trimming.
        map.put(RequestParam.REGISTER.email.name(), binding.etEmail.getText().toString());
        return map;
    }

    @Override
    public void retry(int requestId) {
        // Retry resends the same request id, which on this screen is only FORGOT_PASSWORD.
        presenter.sendRequest(context, requestId);
    }

    @Override
    public void getDataFromService(Object data) {

    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestId) {
        return null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {
    }

    @Override
    public void selectedImage(String imagePath) {

    }

    @Override
    public View getProgressbar(int requestId) {
        // The same progress view is returned for every request id.
        return binding.progress;
    }

    @Override
    public void showProgress(View progressbar, int requestId) {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progressbar) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void setCity(String cityName, String cityId) {

    }

    @Override
    public void setOTPId(String otpId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

}
