/*
 * Reports API results tagged with a request code.
 */
package com.fentevik.retrofit;

public interface OnApiCallListerner {
    void onSuccess(int status_code, int reqCode, Object commonResponseModel);

    void onError(int errorCode, int reqCode, String message);
}
