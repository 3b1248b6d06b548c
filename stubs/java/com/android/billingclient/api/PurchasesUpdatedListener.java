// Stand-in for the Google Play Billing Library (its Play service is not on this machine): receives the outcome of a purchase flow (purchases is null when nothing was bought).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
