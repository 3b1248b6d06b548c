/*
 * Call record carrying the receiver user, channel, timing and coin values as strings, plus
 * elapsedTime, isCaller and hasReceived, which default to 0 and false. Every string field defaults
 * to "", so unset values read as empty rather than null. Each field has a matching getter and
 * setter.
 */
package com.fentevik.model;

public class CallModel extends BaseModel {

    /**
     * The only field without a default; it stays null until the parsed data or setReceiver
     * supplies it.
     */
    private UserModel receiver;
    private String created_at = "";
    private String updated_at = "";
    private String id = "";
    private String call_type = "";
    private String channel_id = "";
    private String start_time = "";
    private String end_time = "";
    /**
     * seconds, coins and minutes_per_coin are held as text, so callers must parse them before
     * doing arithmetic.
     */
    private String seconds = "";
    private String coins = "";
    private String minutes_per_coin = "";
    /**
     * A long counter, unlike the text-based timing fields above; it starts at 0.
     */
    private long elapsedTime=0;
    /**
     * The getter is isCaller() and the setter setCaller. Gson maps the JSON key "isCaller" to this
     * field by its name.
     */
    private boolean isCaller=false;
    private boolean hasReceived=false;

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

    public UserModel getReceiver() {
        return receiver;
    }

    public String getCoins() {
        return coins;
    }

    public String getMinutes_per_coin() {
        return minutes_per_coin;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setMinutes_per_coin(String minutes_per_coin) {
        this.minutes_per_coin = minutes_per_coin;
    }

    public void setReceiver(UserModel receiver) {
        this.receiver = receiver;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public void setCaller(boolean caller) {
        isCaller = caller;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public boolean isHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }
}
