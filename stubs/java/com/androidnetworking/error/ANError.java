// Stand-in for Fast Android Networking (not served by any registry here): why a download failed: the HTTP status (0 when no answer came) and a detail word.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(int errorCode, String errorDetail, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " (HTTP " + errorCode + ")" : ""), cause);
    }
}
