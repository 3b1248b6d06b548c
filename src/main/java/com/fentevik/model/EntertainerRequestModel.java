package com.fentevik.model;

import java.io.Serializable;

/**
 * The request to become an entertainer as sent; aadharCard and aadharCard_back are image URLs.
 * Nothing has a default, so missing keys read as null.
 */
public class EntertainerRequestModel implements Serializable {
    private String first_name;
    private String last_name;
    private String email;
    private String mobile_no;
    private String aadharCard;
    private String aadharCard_back;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAadharCard() {
        return aadharCard;
    }

    public String getAadharCard_back() {
        return aadharCard_back;
    }
}
