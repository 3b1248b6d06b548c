/*
 * Maps each constant to the string key used to put and read Intent extras, so the sending and
 * receiving screens share one spelling.
 */
package com.fentevik.enums;

public enum IntentEnums {
    SIGNUP_DATA("signup_data"),
    OTP_ID("otp_id"),
    OTP("otp"),
    SOCIAL_NAME("social_name"),
    SERVICE_REQUEST("service_request"),
    SOCIAL_ID("social_id"),
    SOCIAL_EMAIL("social_email"),
    SOCIAL_TYPE("social_type"),
    CITY_NAME("city_name"),
    CITY_ID("city_id"),
    OPEN_FROM("openfrom"),
    USER_DATA("USER_DATA"),
    USER_ID("USER_ID"),
    USER_DATA_STRING("USER_DATA_STRING"),
    IS_CALLER("isCaller"),
    CALL_ID("call_id"),
    CHANNEL_ID("channel_id"),
    MINUTES_PER_COIN("minutes_per_coin"),
    URL("url"),
    VIDEO_PATH("video_path"),
    VIDEO_LIST("video_list"),
    VIDEO_POS("video_pos"),
    IMAGE("image");

    /**
     * NAME holds the literal key and is read directly, as MyFirebaseMessagingService does for its
     * call extras.
     */
    public String NAME;
    IntentEnums(String name) {
        this.NAME=name;
    }

}
