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

import com.fentevik.R;
import com.fentevik.databinding.ActivityBecomeAnEntertainerBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.ApiTask;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.fentevik.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Become entertainer page with form, to ask user data as entertainer details.
 */
public class BecomeAnEntertainerActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * Created at the end of onCreate. onActivityResult and every click handler rely on it being
     * set.
     */
    private UserPresentInterface presenter;

    private ActivityBecomeAnEntertainerBinding binding;
    /**
     * Paths of the picked ID images. Each stays empty until picked, and validate blocks the
     * request while either is empty.
     */
    private String frontImage = "", backImage = "";
    /**
     * Tells selectedImage which slot a picked file belongs to. It is set by whichever tap opened
     * the picker.
     */
    private boolean isFront = false;


    /**
     * on Create Method of our screen
     *
     * @param savedInstanceState previous saved instance state (if any)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setting Title/Binding/Icon/on click
        binding = DataBindingUtil.setContentView(this, R.layout.activity_become_an_entertainer);
        binding.toolbar.tvTitle.setText(getString(R.string.become_an_entertainer));
        setIconToBlack();
        ButterKnife.bind(this);

        //setting country code picker font and mobile number field
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins_regular);
        binding.tvCode.setTypeFace(typeface);
        // Ties the mobile field to the code picker so the number is read against the selected
        // country.
        binding.tvCode.registerCarrierNumberEditText(binding.etMobile);

        // if user send request then disable all field and show proper message.
        if (getMyPref().getUserModel().isRequestSent()) {
            ViewUtils.disableEnableView(false, binding.tvSendRequest, binding.etFirstName, binding.etLastName,
                    binding.etEmail, binding.etMobile);
            binding.tvCode.setCcpClickable(false);
            binding.tvSendRequest.setText(R.string.request_already_sent);
            binding.tvSendRequest.setBackground(ContextCompat.getDrawable(context, R.drawable.background_edittext_search));
        }

        //setting presenter
        presenter = new UserPresenter(this);
    }

    /**
     * On the activity result of any operation
     *
     * @param requestCode intent request code
     * @param resultCode  activity result code
     * @param data        data from the intent (if passed)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results come back through here, so the presenter must already exist before any
        // image can be chosen.
        presenter.onActivityResult(context, requestCode, resultCode, data);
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
     * on send request click method
     */
    @OnClick(R.id.tv_send_request)
    void onSendRequest() {
        Utils.hideKeyboard(this);
        // Code 37 must match the one getPamatersMap checks. Any other code yields an empty map.
        presenter.sendRequest(context, ApiCallInterface.BECOME_ENTERTAINER);
    }


    /**
     * Function to open Front side selection
     */
    @OnClick(R.id.rl_front)
    void onFrontSelect() {
        // Set before the picker opens, because the picked file arrives later through
        // selectedImage.
        isFront = true;
        Utils.hideKeyboard(this);

        // After a request is sent, the tap shows the stored front image rather than picking a new
        // one.
        if (getMyPref().getUserModel().isRequestSent()) {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra(IntentEnums.IMAGE.NAME, this.getMyPref().getUserModel().getRequestModel().getAadharCard());
            presenter.onNavigate(context, intent, -1);
        } else {
            presenter.selectImageVideo(context, false);
        }
    }

    /**
     * Method to open back side selection of image
     */
    @OnClick(R.id.rl_back)
    void onBackSelect() {
        // Same flow as onFrontSelect, for the back side.
        isFront = false;
        Utils.hideKeyboard(this);

        if (getMyPref().getUserModel().isRequestSent()) {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra(IntentEnums.IMAGE.NAME, this.getMyPref().getUserModel().getRequestModel().getAadharCard_back());
            presenter.onNavigate(context, intent, -1);
        } else {
            presenter.selectImageVideo(context, false);
        }
    }

    /**
     * Once use select any image, we need to get the response for uploading.
     *
     * @param imagePath provide image path as param
     */
    @Override
    public void selectedImage(String imagePath) {
        File selectImageFile = new File(imagePath);
        // Integer division truncates twice. For example, 6,291,455 bytes gives 6143 KB and then 5
        // MB, which passes, while 6,291,456 bytes gives 6 MB and is rejected.
        long selectImageFileSizeInMB = selectImageFile.length() / 1024; // Get size and convert bytes into Kb.
        selectImageFileSizeInMB = selectImageFileSizeInMB / 1024; // Get size and convert Kb into Mb

        // An oversized file leaves the previously picked path for that side unchanged.
        if (selectImageFileSizeInMB > 5)
            presenter.showValidationMessageDialog(context, getString(R.string.image_size_validation));
        else if (isFront) {
            frontImage = imagePath;
            binding.setFrontImage(imagePath);
        } else {
            backImage = imagePath;
            binding.setBackImage(imagePath);
        }
    }


    /**
     * Function to send data in hashMap
     *
     * @param requestCode provide request type
     * @return return hashmap which need to send to service
     */
    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestCode) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Fields are filled only for code 37, and values are sent as typed, without trimming.
        if (requestCode == ApiCallInterface.BECOME_ENTERTAINER) {

            map.put(RequestParam.BECOME_ENTERTAINER.first_name.name(), ApiTask.toRequestBody(binding.etFirstName.getText().toString()));
            map.put(RequestParam.BECOME_ENTERTAINER.last_name.name(), ApiTask.toRequestBody(binding.etLastName.getText().toString()));
            map.put(RequestParam.BECOME_ENTERTAINER.email.name(), ApiTask.toRequestBody(binding.etEmail.getText().toString()));

            map.put(RequestParam.BECOME_ENTERTAINER.mobile_no.name(), ApiTask.toRequestBody(binding.etMobile.getText().toString()));
            // The country code is read from the picker and sent apart from the mobile number.
            map.put(RequestParam.BECOME_ENTERTAINER.country_code.name(), ApiTask.toRequestBody(binding.tvCode.getSelectedCountryCode()));
        }
        return map;
    }

    /**
     * function to get Aadhar images
     *
     * @return returns the path of both images
     */
    @Override
    public List<String> getAadharImages() {
        // Index 0 is always the front image and index 1 the back. A side that was never picked is
        // an empty string.
        List<String> imagePathList = new ArrayList<>();
        imagePathList.add(frontImage);
        imagePathList.add(backImage);
        return imagePathList;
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
        // Passes an empty title along with the service message.
        presenter.onErrorMessage(context, "", message, serviceType);
    }

    /**
     * this will validate all the inputs based on type.
     *
     * @param requestCode provide which service user called
     * @return will return true when validation success.
     */
    @Override
    public boolean validate(int requestCode) {
        // Every empty field gets its own error. First name is checked last, so it takes focus
        // whenever it fails.
        boolean isValid = true;
        if (!StringUtils.isNotEmpty(binding.etMobile.getText().toString())) {
            binding.etMobile.setError(getString(R.string.please_enter_mobile_number));
            binding.etMobile.requestFocus();
            isValid = false;
        }

        if (!StringUtils.isNotEmpty(binding.etLastName.getText().toString())) {
            binding.etLastName.setError(getString(R.string.please_enter_last_name));
            binding.etLastName.requestFocus();
            isValid = false;
        }

        if (!StringUtils.isNotEmpty(binding.etFirstName.getText().toString())) {
            binding.etFirstName.setError(getString(R.string.please_enter_first_name));
            binding.etFirstName.requestFocus();
            isValid = false;
        }

        // Images are checked only once the text fields pass, so the image message never appears
        // alongside field errors.
        if (isValid) {
            if (!StringUtils.isNotEmpty(frontImage) || !StringUtils.isNotEmpty(backImage)) {
                showErrorMessage(getString(R.string.aadhar_image_select_validation_message));
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * This will get failed response from our service, to retry with previous data.
     *
     * @param requestCode provide request type to retry
     */
    @Override
    public void retry(int requestCode) {
        // Resends with the same code, so the form and images are read again at retry time.
        presenter.sendRequest(context, requestCode);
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


    //UNUSED Methods of interface
    @Override
    public void setOTPId(String otpId) {

    }

    @Override
    public void setCity(String cityName, String cityId) {

    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void getDataFromService(Object model) {

    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        return null;
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {

    }
}
