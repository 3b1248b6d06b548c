// Stand-in for the Google Play Billing Library (its Play service is not on this machine): told when the stand-in BillingClient has connected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
