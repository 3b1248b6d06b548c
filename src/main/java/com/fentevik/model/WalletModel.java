/*
 * Wallet response holding a coin count, call and chat expiry dates, the chat next plan activation
 * date, and purchased chat packs read from "chat_pack". The string fields are null when missing,
 * while the pack list starts empty.
 */
package com.fentevik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletModel extends BaseModel implements Serializable {
    private String coins;
    private String call_expiry_date;
    private String chat_expiry_date;
    private String chat_next_plan_activation_date;

    public String getCoins() {
        return coins;
    }

    public String getCall_expiry_date() {
        return call_expiry_date;
    }

    public String getChat_expiry_date() {
        return chat_expiry_date;
    }

    public String getChat_next_plan_activation_date() {
        return chat_next_plan_activation_date;
    }

    public ArrayList<ChatBuyPlanModel> getChatBuyPlanList() {
        return chatBuyPlanList;
    }

    @SerializedName("chat_pack")
    private ArrayList<ChatBuyPlanModel> chatBuyPlanList = new ArrayList<>();
}
