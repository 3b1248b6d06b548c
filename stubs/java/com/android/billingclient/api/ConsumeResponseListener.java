// Stand-in for the Google Play Billing Library (its Play service is not on this machine): receives the outcome of consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
