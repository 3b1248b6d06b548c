/*
 * Describes one call record with its times, duration, coin figures and statuses, all held as
 * strings, and the caller and receiver held as UserModel objects. The class has getters only, so
 * its fields can be filled only from inside the class or by reflection. It implements
 * Serializable, so a whole record can go through Java serialization.
 */
package com.fentevik.socket;

import com.fentevik.model.UserModel;

import java.io.Serializable;

public class CallReceiverModel implements Serializable {
    /**
     * Every string field starts as "", so its getter returns an empty string when nothing set it.
     * caller and receiver have no default and stay null.
     */
    private String created_at = "";
    private String updated_at = "";
    private String id = "";
    private String call_type = "";
    private String channel_id = "";
    private String start_time = "";
    private String end_time = "";
    private String seconds = "";

    private String coins = "";
    private String minutes_per_coin = "";

    private String call_status = "";
    private String status = "";

    private UserModel caller;
    private UserModel receiver;

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getId() {
        return id;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getStatus() {
        return status;
    }

    public UserModel getCaller() {
        return caller;
    }

    public UserModel getReceiver() {
        return receiver;
    }

    public String getCoins() {
        return coins;
    }

    public String getMinutes_per_coin() {
        return minutes_per_coin;
    }

    public String getCall_status() {
        return call_status;
    }
}
