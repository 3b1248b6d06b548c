/*
 * Read-only record for one purchased chat pack, listed under "chat_pack" in WalletModel. All ten
 * fields are strings with no initial value, so any key missing from the JSON makes its getter
 * return null. The class has no setters, so values come only from parsing.
 */
package com.fentevik.model;

import java.io.Serializable;

public class ChatBuyPlanModel implements Serializable {
    private String created_at;
    private String updated_at;
    private String id;
    private String expiry_date;
    private String coins;
    private String remaining_coins;
    private String price;
    private String type;
    private String user;
    private String plan;

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getId() {
        return id;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getCoins() {
        return coins;
    }

    public String getRemaining_coins() {
        return remaining_coins;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public String getPlan() {
        return plan;
    }
}
