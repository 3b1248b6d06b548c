/*
 * Serves both as a plans response and as a single plan. It holds a list of plans under
 * "subscription_plans", the per-plan fields, and a nested "subscription" object. The plan strings
 * start as null and both lists start empty. @Expose affects parsing only when the Gson instance is
 * set to require it.
 */
package com.fentevik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionModel extends BaseModel implements Serializable {

    @Expose
    @SerializedName("subscription_plans")
    private List<SubscriptionModel> subscriptionPlans = new ArrayList<>();

    @Expose
    @SerializedName("description")
    private List<String> description = new ArrayList<>();

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("audio")
    private String audio;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("coins")
    private String coins;
    @Expose
    @SerializedName("expiry_days")
    private String expiryDays;

    /**
     * A single nested subscription; it is null unless present in the JSON or set through
     * setSubscription.
     */
    @Expose
    @SerializedName("subscription")
    private SubscriptionModel subscription;

    /**
     * Read from the JSON key "inapp_id" and kept as "plan1" when that key is missing. The getter
     * and setter call it productId.
     */
    @Expose
    @SerializedName("inapp_id")
    private String product_id = "plan1";

    public List<SubscriptionModel> getSubscriptionPlans() {
        return subscriptionPlans;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }

    public String getPrice() {
        return price;
    }

    public String getCoins() {
        return coins;
    }

    public String getExpiryDays() {
        return expiryDays;
    }

    public SubscriptionModel getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionModel subscription) {
        this.subscription = subscription;
    }

    public String getProductId() {
        return product_id;
    }

    public void setProductId(String productId) {
        this.product_id = productId;
    }
}
