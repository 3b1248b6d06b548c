/*
 * Shows the settings menu. Each entry hides the keyboard and then opens another screen: change
 * password and contact us go through UserPresenter.onNavigate, while about-us starts
 * WebViewActivity directly with a title and page address. Logout asks for confirmation in an
 * AlertDialog before sending LOG_OUT. Request results and errors are passed back to the presenter,
 * and binding.progress is the view the presenter shows and hides around requests.
 */
package com.fentevik.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivitySettingBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.utils.Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity implements ProfileViewInterface {

    private ActivitySettingBinding binding;
    private UserPresentInterface presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        setIconToBlack();
        binding.toolbar.tvTitle.setText(getString(R.string.settings));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        // The keyboard is hidden before leaving on every entry so it does not stay open over the
        // next screen.
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.tv_change_password)
    void onChangePassword() {
        Utils.hideKeyboard(this);
        presenter.onNavigate(context, new Intent(this, ChangePasswordActivity.class), -1);
    }

    @OnClick(R.id.tv_contact_us)
    void onContactUs() {
        Utils.hideKeyboard(this);
        presenter.onNavigate(context, new Intent(this, ContactUsActivity.class), -1);
    }

    @OnClick(R.id.tv_about_us)
    void onAboutUS() {
        Utils.hideKeyboard(this);
        // Unlike the other entries, this one bypasses presenter.onNavigate and starts
        // WebViewActivity directly with a title and a fixed page address.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(IntentEnums.OPEN_FROM.NAME, getString(R.string.about_us))
                .putExtra(IntentEnums.URL.NAME, "https://app-backend.example/v2/cms/about-us"));
    }

    @OnClick(R.id.tv_logout)
    void onLogout() {

        // Nothing is sent until the positive button is pressed; cancel only closes the dialog.
        AlertDialog alertDialog = new AlertDialog(context, "", getString(R.string.logout_message), getString(R.string.logout), getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                // The dialog is dismissed before LOG_OUT is sent, so it does not stay up during
                // the request.
                dialog.dismiss();
                presenter.sendRequest(context, ApiCallInterface.LOG_OUT);
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onSuccess(Object response, int serviceCode, int flag) {
        presenter.onSuccess(context, response, serviceCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int serviceCode, int responseCode) {
        // Only the message and service code are passed on; field errors and the HTTP code are
        // dropped.
        presenter.onErrorMessage(context, null, message, serviceCode);
    }

    @Override
    public void retry(int serviceCode) {
        // Resends the same code, which for this screen is LOG_OUT.
        presenter.sendRequest(context, serviceCode);
    }

    @Override
    public void getDataFromService(Object response) {

    }

    @Override
    public View getProgressbar(int serviceCode) {
        // The same progress view serves every service code.
        return binding.progress;
    }

    @Override
    public void showProgress(View view, int serviceCode) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int serviceCode) {
        return null;
    }

    @Override
    public HashMap<String, Object> getParameters(int serviceCode) {
        // LOG_OUT is the only request this screen sends, and null is returned for every code, so
        // it carries no parameters from here.
        return null;
    }

    @Override
    public boolean validate(int serviceCode) {
        // Nothing needs checking before logout, so every request passes.
        return true;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void selectedImage(String imageUrl) {

    }

    @Override
    public void setOTPId(String otpId) {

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
