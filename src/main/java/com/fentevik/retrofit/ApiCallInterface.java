/*
 * Declares the server endpoints as a Retrofit service interface, together with the integer request
 * codes that ApiTask.sendRequest matches to pick which endpoint to call. Most endpoints take a
 * HashMap that Retrofit sends as url-encoded form fields. The upload endpoints are multipart and
 * take OkHttp parts, userTip sends its map as the request body, and appConfig is the only GET. All
 * methods except userListCall return an RxJava Observable, which Retrofit's Rx adapter turns into
 * a request that starts when subscribed; userListCall returns a Call for the same endpoint as
 * userList.
 */
package com.fentevik.retrofit;

import com.fentevik.model.AppConfigDataModel;
import com.fentevik.model.BaseModel;
import com.fentevik.model.CallHistoryModel;
import com.fentevik.model.CityModel;
import com.fentevik.model.OTPModel;
import com.fentevik.model.OnLineStatusModel;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.model.VideoUploadResponse;
import com.fentevik.model.WalletModel;
import com.fentevik.model.chatrequest.FileUploadResponse;
import com.fentevik.tips.TipDataModel;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiCallInterface {

    /**
     * HTTP 401 Unauthorized status, kept beside the request codes although it describes a response
     * rather than selecting a request.
     */
    int TOKEN_EXPIRED = 401;

    /**
     * Request codes for ApiTask.sendRequest. Each value must stay unique, because sendRequest
     * tests every code in a separate if rather than an else-if chain, so two equal codes would
     * fire two requests into the same callback.
     */
    int LOG_IN = 1;
    int PRE_SIGN_UP = 2;
    int SIGN_UP = 3;
    /**
     * EDIT_PROFILE, UPLOAD_FILE, VIDEO_UPLOAD, VIDEO_THUMB_UPLOAD and BECOME_ENTERTAINER are
     * handled only by the multipart sendRequest overloads; passed to the map overload they start
     * no request.
     */
    int EDIT_PROFILE = 4;
    int FORGOT_PASSWORD = 5;
    int CHANGE_PASSWORD = 6;
    int CITY_LIST = 7;
    int SEND_OTP = 8;
    int VERIFY_OTP = 9;
    int CHECK_SOCIAL = 10;
    int SIGN_UP_SOCIAL = 11;
    int SEND_OTP_SOCIAL = 12;
    int USER_LIST = 13;
    int LOG_OUT = 14;
    int RESEND_VERIFICATION_MAIL = 15;
    int UPLOAD_FILE = 16;
    int CALL_HISTORY = 17;
    int CHAT_SUBSCRIPTION_PLANS = 18;
    int CHAT_SUBSCRIPTION_PLAN_BUY = 19;
    int MY_WALLET = 20;
    int FOLLOW_REQUEST = 21;
    int FOLLOWER_LIST = 22;
    int FOLLOWING_LIST = 23;
    int UPDATE_ONLINE_STATUS = 24;
    int UPDATE_DEVICE_TOKEN = 25;
    int GET_PROFILE = 26;
    int CALL_SUBSCRIPTION_PLAN_BUY = 27;
    int GET_ONLINE_STATUS = 28;
    int CONTACT_US = 29;
    int CLEAR_CALL_LOG = 30;
    int VIDEO_UPLOAD = 31;
    int ENTERTAINERS_VIDEO = 32;
    int LIKE_VIDEO = 33;
    int USER_VIDEO_LIST = 34;
    int REPORT_VIDEO = 35;
    int VIDEO_THUMB_UPLOAD = 36;
    int BECOME_ENTERTAINER = 37;
    int CHAT_DELETE=38;
    int DELETE_VIDEO=39;
    int LIKED_VIDEO=40;
    int USER_TIP=41;
    int APP_CONFIG=42;

    @POST("user/pre_check_signup")
    @FormUrlEncoded
    Observable<UserModel> preSignup(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/login")
    Observable<UserModel> logIn(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/signup")
    Observable<UserModel> signup(@FieldMap HashMap<String, Object> hmap);

    /**
     * Each PartMap entry becomes a named part. partImg may be null, and Retrofit then omits it;
     * this is how ApiTask sends a profile edit without a picture when the file path is empty.
     */
    @Multipart
    @POST("user/update_profile")
    Observable<UserModel> editProfile(@PartMap HashMap<String, RequestBody> hmap, @Part MultipartBody.Part partImg);

    @FormUrlEncoded
    @POST("user/forgot_password")
    Observable<BaseModel> forgotPassword(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/change_password")
    Observable<BaseModel> changePassword(@FieldMap HashMap<String, Object> hmap);

    /**
     * Has no parameters, so the POST goes out with an empty body; logOut and myWallet work the
     * same way.
     */
    @POST("city/list")
    Observable<CityModel> getCityList();

    @FormUrlEncoded
    @POST("otp/send")
    Observable<OTPModel> sendOtp(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("otp/verify")
    Observable<UserModel> verifyOtp(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/check_social")
    Observable<UserModel> checkSocial(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/signup_with_social")
    Observable<UserModel> socialSignup(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/user_list")
    Observable<UserModel> userList(@FieldMap HashMap<String, Object> hmap);

    /**
     * Same endpoint as userList but returns a Retrofit Call, which the caller must enqueue or
     * execute itself; ApiTask.sendRequest never routes to it.
     */
    @FormUrlEncoded
    @POST("user/user_list")
    Call<UserModel> userListCall(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("call/history")
    Observable<CallHistoryModel> callHistory(@FieldMap HashMap<String, Object> hmap);

    @POST("user/logout")
    Observable<BaseModel> logOut();

    @FormUrlEncoded
    @POST("user/resend_verification_email")
    Observable<BaseModel> sendVarificationMail(@FieldMap HashMap<String, Object> hmap);

    @Multipart
    @POST("upload")
    Observable<FileUploadResponse> uploadChatFile(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("subscriptionplans/list")
    Observable<SubscriptionModel> getSubscriptionPlans(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("subscriptionplans/buy")
    Observable<SubscriptionModel> subscriptionPlanBuy(@FieldMap HashMap<String, Object> hmap);

    @POST("user/wallet")
    Observable<WalletModel> myWallet();

    @FormUrlEncoded
    @POST("user/follow_unfollow")
    Observable<BaseModel> followUnFollow(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/followers")
    Observable<UserModel> followerList(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/followings")
    Observable<UserModel> followingList(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/update_online_status")
    Observable<BaseModel> updateOnlineStatus(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/is_online")
    Observable<OnLineStatusModel> getOnlineStatus(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("devicetoken/update")
    Observable<BaseModel> updateDeviceToken(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/profile")
    Observable<UserModel> getProfile(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/contact_us")
    Observable<BaseModel> contactUs(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("call/clear_logs")
    Observable<BaseModel> clearCallLog(@FieldMap HashMap<String, Object> hmap);

    @Multipart
    @POST("user/videoUpload")
    Observable<VideoUploadResponse> uploadVideo(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/videoList")
    Observable<VideoDataModel> entertainersVideo(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/userVideoList")
    Observable<VideoDataModel> userVideoList(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("like/add")
    Observable<BaseModel> likeDislikeVideo(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("report/add")
    Observable<BaseModel> reportVideo(@FieldMap HashMap<String, Object> hmap);

    /**
     * The video id travels in the query string, while the image travels as the single multipart
     * part.
     */
    @Multipart
    @POST("user/thumbImageUpload")
    Observable<BaseModel> uploadThumbVideo(@Query("id") String id, @Part MultipartBody.Part thumb);

    /**
     * Retrofit adds every element of the array as its own part, after the PartMap entries.
     */
    @Multipart
    @POST("request/add")
    Observable<BaseModel> becomeEntertainer(@PartMap HashMap<String, RequestBody> hmap, @Part MultipartBody.Part[] aadharCard);

    @FormUrlEncoded
    @POST("chat/delete")
    Observable<BaseModel> chatDelete(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/videoDelete")
    Observable<BaseModel> deleteVideo(@FieldMap HashMap<String, Object> hmap);

    @FormUrlEncoded
    @POST("user/likedVideos")
    Observable<VideoDataModel> likedVideos(@FieldMap HashMap<String, Object> hmap);

    @POST("user/transact")
    Observable<TipDataModel> userTip(@Body HashMap<String, Object> hmap);

    /**
     * The only GET endpoint; it takes no parameters.
     */
    @GET("app/config")
    Observable<AppConfigDataModel> appConfig();

}
