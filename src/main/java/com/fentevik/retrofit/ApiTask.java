/*
 * Turns a request code and its parameters into one call on the ApiCallInterface proxy and
 * subscribes the given callback to it. The constructor builds the proxy once from the
 * application's Retrofit instance. The four sendRequest overloads then differ by payload: a form
 * map, a map plus one file path, a query id plus one file path, or a map plus a list of file
 * paths. Each overload moves the network work to the RxJava IO scheduler and delivers results on
 * the Android main thread. The private helpers turn file paths into OkHttp multipart parts with an
 * image or video media type.
 */
package com.fentevik.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.fentevik.AppClass;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiTask {
    Context context;
    /**
     * Retrofit-generated proxy, created once per ApiTask and shared by all four overloads.
     */
    private ApiCallInterface callapi;

    /**
     * Needs AppClass rather than any Context because the Retrofit instance comes from its
     * getRetrofitInstance. Creating the proxy here means every request from this ApiTask uses that
     * instance's base URL, client and converters.
     */
    public ApiTask(AppClass context) {

        this.context = context;
        callapi = context.getRetrofitInstance().create(ApiCallInterface.class);
    }

    /**
     * Each code is checked in its own if, so the order of the checks does not matter. A code that
     * matches none, including the multipart-only codes, returns without starting a request or
     * calling the callback. subscribeWith returns the same callback it was given, so the result is
     * dropped and CheckResult is suppressed; the callback is the only handle left on the running
     * request.
     */
    @SuppressLint("CheckResult")
    public void sendRequest(HashMap<String, Object> hmap, int requestCode, DisposableCallback callback) {

        if (requestCode == ApiCallInterface.LOG_IN) {
            // subscribeOn(io) runs the blocking HTTP call off the main thread, and
            // observeOn(mainThread) makes the callback's methods run on the UI thread, so the
            // callback can update views directly. Every branch below uses the same chain.
            callapi.logIn(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.SIGN_UP) {
            callapi.signup(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.PRE_SIGN_UP) {
            callapi.preSignup(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CITY_LIST) {
            // getCityList, logOut, myWallet and appConfig take no map, so hmap is ignored for
            // those codes and may be null.
            callapi.getCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.FORGOT_PASSWORD) {
            callapi.forgotPassword(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        // Two codes share one endpoint, so the server receives nothing that says which code was
        // used unless hmap carries it.
        if (requestCode == ApiCallInterface.SEND_OTP || requestCode == ApiCallInterface.SEND_OTP_SOCIAL) {
            callapi.sendOtp(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.VERIFY_OTP) {
            callapi.verifyOtp(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CHECK_SOCIAL) {
            callapi.checkSocial(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.SIGN_UP_SOCIAL) {
            callapi.socialSignup(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.REPORT_VIDEO) {
            callapi.reportVideo(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.USER_LIST) {
            callapi.userList(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CALL_HISTORY) {
            callapi.callHistory(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CLEAR_CALL_LOG) {
            callapi.clearCallLog(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.LOG_OUT) {
            callapi.logOut().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.RESEND_VERIFICATION_MAIL) {
            callapi.sendVarificationMail(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CHANGE_PASSWORD) {
            callapi.changePassword(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CHAT_SUBSCRIPTION_PLANS) {
            callapi.getSubscriptionPlans(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        // Chat and call plan purchases share subscriptionPlanBuy; only the map contents can differ
        // between them.
        if (requestCode == ApiCallInterface.CHAT_SUBSCRIPTION_PLAN_BUY || requestCode == ApiCallInterface.CALL_SUBSCRIPTION_PLAN_BUY) {
            callapi.subscriptionPlanBuy(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.FOLLOW_REQUEST) {
            callapi.followUnFollow(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.MY_WALLET) {
            callapi.myWallet().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.FOLLOWER_LIST) {
            callapi.followerList(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }
        if (requestCode == ApiCallInterface.FOLLOWING_LIST) {
            callapi.followingList(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.GET_ONLINE_STATUS) {
            callapi.getOnlineStatus(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.UPDATE_ONLINE_STATUS) {
            callapi.updateOnlineStatus(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }


        if (requestCode == ApiCallInterface.UPDATE_DEVICE_TOKEN) {
            callapi.updateDeviceToken(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.GET_PROFILE) {
            callapi.getProfile(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.CONTACT_US) {
            callapi.contactUs(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.ENTERTAINERS_VIDEO) {
            callapi.entertainersVideo(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.USER_VIDEO_LIST) {
            callapi.userVideoList(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.LIKE_VIDEO) {
            callapi.likeDislikeVideo(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if(requestCode==ApiCallInterface.CHAT_DELETE){
            callapi.chatDelete(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if(requestCode==ApiCallInterface.USER_TIP){
            // USER_TIP is the one branch whose map goes out through @Body rather than as form
            // fields.
            callapi.userTip(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if(requestCode==ApiCallInterface.APP_CONFIG){
            callapi.appConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if(requestCode==ApiCallInterface.DELETE_VIDEO){
            callapi.deleteVideo(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

        if (requestCode == ApiCallInterface.LIKED_VIDEO) {
            callapi.likedVideos(hmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }
    }

    /**
     * EDIT_PROFILE sends hmap together with one image part, while UPLOAD_FILE and VIDEO_UPLOAD
     * ignore hmap and send only the file. The part name comes from the name() of a RequestParam
     * constant, so renaming that constant changes the field name the server sees. An empty or null
     * filepath yields a null part, and for EDIT_PROFILE Retrofit then leaves the picture out.
     */
    @SuppressLint("CheckResult")
    public void sendRequest(HashMap<String, RequestBody> hmap, String filepath, int requestCode, DisposableCallback callback) {

        if (requestCode == ApiCallInterface.EDIT_PROFILE) {
            callapi.editProfile(hmap, createMultipartBody(RequestParam.EDIT_PROFILE.profile_pic.name(), filepath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }
        if (requestCode == ApiCallInterface.UPLOAD_FILE) {
            callapi.uploadChatFile(createMultipartBody(RequestParam.CHAT.file.name(), filepath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }
        if (requestCode == ApiCallInterface.VIDEO_UPLOAD) {
            callapi.uploadVideo(createMultipartBodyForVideo(RequestParam.UPLOAD_VIDEO.video.name(), filepath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

    }

    @SuppressLint("CheckResult")
    public void sendRequest(String id , String filepath, int requestCode, DisposableCallback callback) {

        if (requestCode == ApiCallInterface.VIDEO_THUMB_UPLOAD) {
            callapi.uploadThumbVideo(id,createMultipartBodyForVideo(RequestParam.UPLOAD_VIDEO.video.name(), filepath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }

    }

    /**
     * filepathList becomes one part per path, all under the key taken from
     * RequestParam.BECOME_ENTERTAINER.aadharCard, while hmap carries the text parts; an empty list
     * sends no file parts.
     */
    @SuppressLint("CheckResult")
    public void sendRequest(HashMap<String, RequestBody> hmap, List<String> filepathList, int requestCode, DisposableCallback callback) {

        if (requestCode == ApiCallInterface.BECOME_ENTERTAINER) {
            callapi.becomeEntertainer(hmap, getMultiPartBodyForMultipleImages(filepathList, RequestParam.BECOME_ENTERTAINER.aadharCard.name())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        }
    }

    /**
     * Wraps a plain string as a text/plain body for the PartMap arguments of the multipart
     * overloads; OkHttp appends a UTF-8 charset because the media type names none. Because the
     * method is static, a map can be built before any ApiTask exists.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A null or empty path returns null, so the request can go out without a file. Otherwise the
     * part's filename is the last path segment; for example, "/sdcard/pic/me.jpg" gives filename
     * "me.jpg" under paramName. OkHttp's file body opens the file only when the request is
     * written, so a missing file fails later as an error delivered to the callback. Any exception
     * caught here is printed and null is returned.
     */
    private MultipartBody.Part createMultipartBody(String paramName, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            MultipartBody.Part part = null;
            File file = new File(filePath);
            try {
                RequestBody requestFile = createRequestBody(file);
                part = MultipartBody.Part.createFormData(paramName, file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return part;
        } else {
            return null;
        }
    }

    private MultipartBody.Part createMultipartBodyForVideo(String paramName, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            MultipartBody.Part part = null;
            File file = new File(filePath);
            try {
                RequestBody requestFile = createRequestBodyForVideo(file);
                part = MultipartBody.Part.createFormData(paramName, file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return part;
        } else {
            return null;
        }
    }

    private RequestBody createRequestBody(File file) {

        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    private RequestBody createRequestBodyForVideo(File file) {

        return RequestBody.create(MediaType.parse("video/*"), file);
    }

    /**
     * Builds one part per path named paramName[i] and keeps every index, filling an empty path
     * with an empty part instead of skipping it. For paramName "photo" and paths ["a.jpg", "",
     * "b.jpg"], it yields photo[0] with a.jpg, photo[1] with an empty body and empty filename, and
     * photo[2] with b.jpg. A null entry throws NullPointerException at the equals call.
     */
    private MultipartBody.Part[] createDynamicMultipartArrayBody(List<String> aImagePath, String paramName) {
        MultipartBody.Part[] multipartBody = new MultipartBody.Part[aImagePath.size()];
        for (int i = 0; i < aImagePath.size(); i++) {
            if (!aImagePath.get(i).equals("")) {
                File file = new File(aImagePath.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                multipartBody[i] = MultipartBody.Part.createFormData(paramName + "[" + i + "]", file.getName(), requestFile);
            } else {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                multipartBody[i] = MultipartBody.Part.createFormData(paramName + "[" + i + "]", "", requestFile);
            }
        }
        return multipartBody;
    }

    private MultipartBody.Part getImagePart(String key, File file) {
        // MultipartBody.FORM is multipart/form-data, so this part carries that Content-Type rather
        // than an image type.
        RequestBody mFile = RequestBody.create(MultipartBody.FORM, file);
        return MultipartBody.Part.createFormData(key, file.getName(), mFile);
    }

    /**
     * Unlike createDynamicMultipartArrayBody, every part gets the same key with no index, and no
     * path is skipped. For example, ["x/a.jpg", "y/b.jpg"] with key "aadharCard" yields two parts,
     * both named aadharCard, with filenames a.jpg and b.jpg. An empty list gives an empty array.
     */
    private MultipartBody.Part[] getMultiPartBodyForMultipleImages(List<String> photoList, String key) {
        MultipartBody.Part[] params = new MultipartBody.Part[photoList.size()];
        for (int i = 0; i < photoList.size(); i++) {
            File file = new File(photoList.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            params[i] = MultipartBody.Part.createFormData(key, file.getName(), fileBody);
        }
        return params;
    }

}
