/*
 * Common base for JSON server responses: a status flag, a message read from response_msg and a
 * field-error list read from "errors". Defaults of false, "" and an empty list apply when keys are
 * absent.
 */
package com.fentevik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseModel implements Serializable {
    boolean status = false;
    String response_msg = "";

    @SerializedName("errors")
    List<Errors> errorList = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return response_msg;
    }

    public List<Errors> getErrorList() {
        return errorList;
    }

    public static class Errors implements Serializable {
        String field = "";
        String error = "";

        public String getField() {
            return field;
        }

        public String getError() {
            // Replaces every "This" with the field name; for field "email", "This is required"
            // becomes "email is required".
            return error.replace("This", field);
        }
    }
}
