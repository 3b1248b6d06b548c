/*
 * Drives the OTP verification screen. It reads the OTP id, and optionally a prefilled code, from
 * the launching Intent, and sends VERIFY_OTP or SEND_OTP through a UserPresenter when the user
 * taps. Once VERIFY_OTP succeeds, it fires a follow-up request whose code also comes from the
 * Intent. That request reuses the serialized sign-up map as its parameters. Every other result and
 * every error is handed back to the presenter to handle.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityOtpBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class OtpActivity extends BaseActivity implements ProfileViewInterface {

    private ActivityOtpBinding binding;
    private UserPresentInterface presenter;
    /**
     * OTP id sent as otp_id with VERIFY_OTP. It starts from the OTP_ID extra and is replaced
     * whenever setOTPId is called, so a resent code is verified against its new id.
     */
    private String otpId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        binding.toolbar.tvTitle.setText(getString(R.string.otp_verification));
        ButterKnife.bind(this);
        setIconToBlack();
        presenter = new UserPresenter(this);
        // getStringExtra returns null when the extra is absent, so otpId can become null here
        // rather than keep its empty default.
        otpId = getIntent().getStringExtra(IntentEnums.OTP_ID.NAME);
        binding.etOtp.setText(getIntent().getStringExtra(IntentEnums.OTP.NAME));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        // The code typed in etOtp is not read here; getParameters reads it when the request is
        // built.
        presenter.sendRequest(context, ApiCallInterface.VERIFY_OTP);
    }

    @OnClick(R.id.tv_send_again)
    void onSendAgain() {
        // Resending goes through the same presenter path; getParameters answers SEND_OTP with the
        // sign-up map, not the OTP fields.
        presenter.sendRequest(context, ApiCallInterface.SEND_OTP);
    }

    @Override
    public void onSuccess(Object response, int serviceCode, int flag) {
        // Example: when the caller passed SERVICE_REQUEST, that code is sent next; when it did
        // not, SIGN_UP is sent. Either way the follow-up takes its parameters from the SIGNUP_DATA
        // extra.
        if (serviceCode == ApiCallInterface.VERIFY_OTP) {
            // OTP verified: continue with the request that required it
            presenter.sendRequest(context, getIntent().getIntExtra(IntentEnums.SERVICE_REQUEST.NAME, ApiCallInterface.SIGN_UP));
        } else {
            presenter.onSuccess(context, response, serviceCode);
        }
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int serviceCode, int responseCode) {
        // The field errors and responseCode are dropped; only the message and service code reach
        // the presenter.
        presenter.onErrorMessage(context, null, message, serviceCode);
    }

    @Override
    public void getDataFromService(Object response) {

    }

    @Override
    public View getProgressbar(int serviceCode) {
        return null;
    }

    @Override
    public void showProgress(View view, int serviceCode) {

    }

    @Override
    public void hideProgress(View view) {

    }

    @Override
    public void retry(int serviceCode) {
        // Replays the same service code; for VERIFY_OTP, the field text is read again at that
        // point.
        presenter.sendRequest(context, serviceCode);
    }

    @Override
    public HashMap<String, Object> getParameters(int serviceCode) {
        // Only VERIFY_OTP gets a map built here, from the current field text and the stored otpId.
        if (serviceCode == ApiCallInterface.VERIFY_OTP) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(RequestParam.REGISTER.otp.name(), binding.etOtp.getText().toString());
            params.put(RequestParam.REGISTER.otp_id.name(), otpId);

            return params;
        }
        // Any other request reuses the sign-up data passed in
        return (HashMap<String, Object>) getIntent().getSerializableExtra(IntentEnums.SIGNUP_DATA.NAME);
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int serviceCode) {
        return null;
    }

    /**
     * No local check runs before sending, so an empty field is submitted as an empty otp value.
     */
    @Override
    public boolean validate(int serviceCode) {
        return true;
    }

    @Override
    public void setOTPId(String otpId) {
        // Overwrites the id taken from the Intent; the next VERIFY_OTP uses this value.
        this.otpId = otpId;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void selectedImage(String imageUrl) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter reference once the activity is destroyed; any callback that reaches
        // this activity after destroy would find it null.
        presenter = null;
    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void getSocialDetails(String id, String name, String email, String image) {

    }

    @Override
    public void setCity(String cityName, String cityId) {

    }
}
