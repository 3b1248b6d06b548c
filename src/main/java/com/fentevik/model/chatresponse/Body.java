package com.fentevik.model.chatresponse;

import com.fentevik.model.UserModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a socket ack. Each route fills only its own part: msg for a sent message,
 * conversationMessages for a thread page, senderDetail and total_unread for the conversation list,
 * responseMsg for a refusal.
 */
public class Body implements Serializable {

    @SerializedName("conversationMessages")
    @Expose
    private List<Message> conversationMessages = new ArrayList<>();
    @SerializedName("senderDetail")
    @Expose
    private List<UserModel> senderDetail = new ArrayList<>();
    @SerializedName("msg")
    @Expose
    private Message msg;
    @SerializedName("responseMsg")
    @Expose
    private String responseMsg = "";
    /**
     * A count as text, "0" when absent.
     */
    @SerializedName("total_unread")
    @Expose
    private String total_unread = "0";

    public List<Message> getConversationMessages() {
        return conversationMessages;
    }

    public List<UserModel> getSenderDetail() {
        return senderDetail;
    }

    public Message getMsg() {
        return msg;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTotal_unread() {
        return total_unread;
    }
}
