/*
 * Response that adds one online flag, read from is_online and false by default, to the base status
 * fields.
 */
package com.fentevik.model;

public class OnLineStatusModel extends BaseModel {

    private boolean is_online = false;


    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

}
