/*
 * Response that adds an OTP id and an OTP value to the base status fields; both are null when
 * absent.
 */
package com.fentevik.model;

public class OTPModel extends BaseModel {

    private String otp_id;

    public String getOtp_id() {
        return otp_id;
    }

    public String getOtp() {
        return otp;
    }

    private String otp;

}
