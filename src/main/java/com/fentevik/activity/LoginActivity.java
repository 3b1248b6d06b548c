/*
 * Runs the login screen: email and password sign-in, Facebook and Google sign-in, and links to
 * sign-up and password recovery, with the work handed to a UserPresenter. The activity acts as
 * that presenter's ProfileViewInterface. Its callbacks, keyed by request code, supply input
 * checks, request parameters and a progress view, and results come back through onSuccess and
 * onError. Social sign-in works in steps: the click sets socialType, getSocialDetails stores the
 * returned profile and sends CHECK_SOCIAL, and an error on that check opens SignupActivity
 * prefilled with the profile. The application's socket connection is removed when the screen is
 * created.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.databinding.ActivityLoginBinding;
import com.fentevik.enums.IntentEnums;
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

public class LoginActivity extends BaseActivity implements ProfileViewInterface {

    private UserPresentInterface presenter;
    /**
     * These fields hold the profile of the chosen social account and are filled by
     * getSocialDetails. They stay empty strings until then, so CHECK_SOCIAL parameters and the
     * sign-up extras carry empty values if no profile has arrived.
     */
    private String socialId = "";
    private String socialName = "";
    private String socialEmail = "";
    private String socialImage = "";
    /**
     * Set by onFb or onGp before the provider flow starts, so CHECK_SOCIAL and the sign-up intent
     * name the right provider.
     */
    private String socialType = "";

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The data binding gives direct access to etEmail, etPassword and progress, which
        // validate, getParameters and getProgressbar read.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // Must follow setContentView, since the click handlers are attached to views of the
        // inflated layout.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.color_E2BF8B3);
        presenter = new UserPresenter(this);
        presenter.socialLoginInit(context);

        disconnectSocket();
    }

    private void disconnectSocket() {
        ((AppClass) getApplication()).removeSocketConnection();
    }

    @OnClick(R.id.tv_create_account)
    void onCreateAccount() {
        presenter.onNavigate(context, new Intent(context, SignupActivity.class), -1);
    }

    @OnClick(R.id.iv_fb)
    void onFb() {
        socialType = RequestParam.SOCIAL.facebook.name();
        // false here selects Facebook, and true in onGp selects Google. socialType is set before
        // this call so it is already in place when the profile comes back.
        presenter.onClickSocial(context, false);
    }

    @OnClick(R.id.iv_gp)
    void onGp() {
        socialType = RequestParam.SOCIAL.google.name();
        presenter.onClickSocial(context, true);
    }

    @OnClick(R.id.tv_trouble)
    void onTrouble() {
        presenter.onNavigate(context, new Intent(context, ForgotPasswordActivity.class), -1);
    }

    @OnClick(R.id.tv_signin)
    void onSignin() {
        // The form is checked by validate and read by getParameters under the LOG_IN code.
        presenter.sendRequest(context, ApiCallInterface.LOG_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void selectedImage(String image) {

    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int type) {
        return null;
    }

    @Override
    public void onSuccess(Object response, int requestCode, int type) {
        // Success for every request code is passed to the presenter, which decides what happens
        // next.
        presenter.onSuccess(context, response, requestCode);
    }

    @Override
    public void onError(String error, List<BaseModel.Errors> errors, int requestCode, int type) {
        // A failed CHECK_SOCIAL is not shown as an error. Instead it opens SignupActivity with the
        // social name, id, email and provider in the intent extras.
        if (requestCode == ApiCallInterface.CHECK_SOCIAL) {
            Intent intent = new Intent(this, SignupActivity.class);
            intent.putExtra(IntentEnums.SOCIAL_NAME.NAME, socialName);
            intent.putExtra(IntentEnums.SOCIAL_ID.NAME, socialId);
            intent.putExtra(IntentEnums.SOCIAL_EMAIL.NAME, socialEmail);
            intent.putExtra(IntentEnums.SOCIAL_TYPE.NAME, socialType);
            presenter.onNavigate(context, intent, -1);
        } else {
            // Any other failure's message goes to the presenter to be shown.
            presenter.onErrorMessage(context, null, error, requestCode);
        }
    }

    @Override
    public boolean validate(int requestCode) {
        boolean isValid = true;
        // These two codes skip the form check and always pass, because social login and the resend
        // request need no form input.
        if (requestCode == ApiCallInterface.CHECK_SOCIAL || requestCode == ApiCallInterface.RESEND_VERIFICATION_MAIL) {
            // Social login and email-only requests need no form input
        } else {
            // Only the first missing field is reported. An empty email shows the email prompt and
            // stops, and the password is checked only when the email has text.
            if (!StringUtils.isNotEmpty(binding.etEmail.getText().toString())) {
                isValid = false;
                Utils.showErrorMessage(context, getString(R.string.please_enter_email));
            } else if (!StringUtils.isNotEmpty(binding.etPassword.getText().toString())) {
                isValid = false;
                Utils.showErrorMessage(context, getString(R.string.please_enter_password));
            }
        }
        return isValid;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        // Each request code adds its own keys, and a code not listed here yields an empty map. For
        // example, LOG_IN gives two entries: the email trimmed and the password exactly as typed.
        HashMap<String, Object> params = new HashMap<>();

        if (requestCode == ApiCallInterface.CHECK_SOCIAL) {
            params.put(RequestParam.SOCIAL.email.name(), socialEmail);
            params.put(RequestParam.SOCIAL.media.name(), socialType);
            params.put(RequestParam.SOCIAL.media_id.name(), socialId);
        }

        if (requestCode == ApiCallInterface.LOG_IN) {
            params.put(RequestParam.LOGIN.email.name(), binding.etEmail.getText().toString().trim());
            params.put(RequestParam.LOGIN.password.name(), binding.etPassword.getText().toString());
        }

        if (requestCode == ApiCallInterface.RESEND_VERIFICATION_MAIL) {
            params.put(RequestParam.LOGIN.email.name(), binding.etEmail.getText().toString().trim());
        }

        return params;
    }

    @Override
    public void retry(int requestCode) {
        // Resends the failed request under the same code through the presenter.
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public void getDataFromService(Object response) {

    }

    @Override
    public View getProgressbar(int requestCode) {
        // The same progress view serves every request code.
        return binding.progress;
    }

    @Override
    public void showProgress(View view, int requestCode) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void getSocialDetails(String id, String name, String email, String image) {
        socialId = id;
        socialName = name;
        socialEmail = email;
        socialImage = image;
        // The profile is stored before sending, because getParameters and the CHECK_SOCIAL branch
        // of onError read these fields.
        presenter.sendRequest(context, ApiCallInterface.CHECK_SOCIAL);
    }

    @Override
    public void setOTPId(String otpAuthenticationId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void setDateOfBirth(String date) {

    }


    @Override
    public void setCity(String cityName, String cityId) {

    }
}
