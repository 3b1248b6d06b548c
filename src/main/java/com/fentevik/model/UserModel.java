/*
 * Describes one user and also the response that wraps users. It holds profile fields, an optional
 * nested "userdata" user, and a user list read from "users", "followings" or "followers". Strings
 * default to "", so most getters do not return null. Several getters derive values instead of
 * returning raw fields: a formatted birth date, an age label, a full name, and "0" fallbacks for
 * the wallet and the follower counts.
 */
package com.fentevik.model;

import com.fentevik.model.chatresponse.LastMessage;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserModel extends BaseModel implements Serializable {

    private String created_at = "";
    private String updated_at = "";
    private String id = "";
    private String first_name = "";
    private String last_name = "";
    private String email = "";
    private String country_code = "";
    private String mobile_no = "";
    private String gender = "";
    private String dob = "";
    private String profile_pic = "";
    private String facebook_id = "";
    private String google_id = "";
    private String about_me = "";
    private String my_referral_code = "";
    private String minutes_per_coin = "";
    private String audio_coin_minutes = "";
    private String video_coin_minutes = "";
    private String followers_count = "";
    private String followings_count = "";
    private String wallet = "";
    private String coin_balance = "";
    private String hashtag = "";
    private String unread_count = "";
    /**
     * token, the boolean flags and entertainer are package-private while the other fields are
     * private; Gson fills both kinds.
     */
    String token = "";
    boolean is_online = false;
    boolean follow_status = false;
    boolean isRequestSent = false;
    boolean is_blocked = false;
    /**
     * Has no initialiser, so it is false until setOpen changes it.
     */
    private boolean open;



    @SerializedName("userdata")
    private UserModel userData;

    @Expose
    @SerializedName("last_msg")
    private LastMessage lastMessage;

    /**
     * Gson accepts any of these keys; when several appear in one object, the last one read wins.
     */
    @SerializedName(value = "users", alternate = {"followings", "followers"})
    private List<UserModel> userList = new ArrayList<>();

    /**
     * Read from is_entertainer. SearchFragment uses it through isEntertainer to choose the search
     * type filter.
     */
    @SerializedName("is_entertainer")
    boolean entertainer = false;

    /**
     * cityModel and requestModel have no defaults and are null when missing.
     */
    @SerializedName("city")
    private CityModel cityModel;

    @Expose
    @SerializedName("request")
    private EntertainerRequestModel requestModel;

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getDobFormate() {
        // Reformats from the pattern yyyy-MM-dd to dd MMMM yyyy through DateUtils. An empty dob
        // returns "" without calling it.
        if (StringUtils.isNotEmpty(dob)) {
            return DateUtils.changeDateFormat("yyyy-MM-dd", "dd MMMM yyyy", dob, false);
        }
        return "";
    }


    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public String getWallet() {
        // An empty wallet reads as "0". Follower and following counts use the same fallback, but
        // coin_balance and unread_count do not.
        return StringUtils.isNotEmpty(wallet) ? wallet : "0";
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public CityModel getCityModel() {
        return cityModel;
    }


    public String getFullName() {
        // Always joins with one space, so first name "Ana" with an empty last name gives "Ana ".
        return first_name + " " + last_name;
    }

    public String getAge() {
        // Appends " years" to the number from DateUtils.getAge; 25 becomes "25 years".
        int year = DateUtils.getAge(dob);
        return year + " years";
    }

    public String getToken() {
        return token;
    }

    public String getAbout_me() {
        return about_me;
    }

    public UserModel getUserData() {
        return userData;
    }

    public List<UserModel> getUserList() {
        return userList;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public boolean isEntertainer() {
        return entertainer;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public String getMinutes_per_coin() {
        return minutes_per_coin;
    }

    public String getAudio_coin_minutes() {
        return audio_coin_minutes;
    }

    public String getVideo_coin_minutes() {
        return video_coin_minutes;
    }

    public boolean isFollow_status() {
        return follow_status;
    }

    public void setFollow_status(boolean follow_status) {
        this.follow_status = follow_status;
    }

    public boolean isIs_blocked() {
        return is_blocked;
    }

    public String getFollowers_count() {
        return StringUtils.isNotEmpty(followers_count) ? followers_count : "0";
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public String getFollowings_count() {
        return StringUtils.isNotEmpty(followings_count) ? followings_count : "0";
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }


    public String getCoin_balance() {
        return coin_balance;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public void setCoin_balance(String coin_balance) {
        this.coin_balance = coin_balance;
    }

    public String getMy_referral_code() {
        return my_referral_code;
    }

    public boolean isRequestSent() {
        // Backed by the isRequestSent field, which Gson reads from a JSON key of the same name.
        return isRequestSent;
    }

    public boolean isOpen() {
        return open;
    }


    public void setOpen(boolean open) {
        this.open = open;
    }


    public EntertainerRequestModel getRequestModel() {
        return requestModel;
    }

    public String getHashtag() {
        return hashtag;
    }
}
