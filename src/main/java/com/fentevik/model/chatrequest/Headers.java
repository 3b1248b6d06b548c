/*
 * Carries a single Authorization header value through a plain setter and getter.
 */
package com.fentevik.model.chatrequest;

public class Headers {

    private String Authorization;

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public String getAuthorization() {
        return Authorization;
    }

}
