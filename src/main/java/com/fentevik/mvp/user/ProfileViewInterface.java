/*
 * Declares the callbacks a profile or sign-in screen gives UserPresenter. The screen supplies
 * multipart request fields and the chosen image, and receives social account details, an OTP id, a
 * birth date, a city and raw service data.
 */
package com.fentevik.mvp.user;

import com.fentevik.mvp.BaseViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public interface ProfileViewInterface extends BaseViewInterface {
    /**
     * a request's parameters for request
     */
    HashMap<String, RequestBody> getPamatersMap(int serviceRequest);

    void getSocialDetails(String social_id, String full_name, String email, String image);

    void selectedImage(String selectImage);

    String getSelectedImage();

    void setOTPId(String otpId);

    void setDateOfBirth(String dob);

    void setCity(String cityName,String cityId);

    void getDataFromService(Object data);

    /**
     * get list of image add aadhar
     * */
    default List<String> getAadharImages() {
        // Empty by default, so BECOME_ENTERTAINER requests pass an empty image list unless the
        // view overrides this.
        return new ArrayList<>();
    }
}
