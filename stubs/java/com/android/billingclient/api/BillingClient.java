// Stand-in for the Google Play Billing Library (its Play service is not on this machine): connects, answers SKU details for the ids asked, and a purchase flow ends unpaid (USER_CANCELED) unless a test has set testPaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * All listeners are called on the main thread, after the call that asked returns. There is no
 * store to pay: a purchase flow reports USER_CANCELED with no purchases (the buyer left the
 * sheet unpaid). Only under {@link #testPaid} does it report OK with a Purchase for the SKU; such a
 * one-off (INAPP) purchase is owned until consumed, and buying the same SKU again before that
 * reports ITEM_ALREADY_OWNED.
 */
public class BillingClient {

    /** Set only by tests: when true, purchase flows complete as paid. The app never sets it. */
    public static volatile boolean testPaid = false;

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Unconsumed one-off purchases of this process: SKU to purchase token. */
    private static final Map<String, String> OWNED = new HashMap<>();

    private static final int DISCONNECTED = 0, CONNECTED = 1, CLOSED = 2;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchasesEnabled) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        final BillingResult result;
        if (state == CLOSED) {
            result = result(BillingResponseCode.DEVELOPER_ERROR);
        } else {
            state = CONNECTED;
            result = result(BillingResponseCode.OK);
        }
        main.post(() -> stateListener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        state = CLOSED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(describe(sku, params.getSkuType()));
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /** Opens the (absent) purchase sheet; its outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        final SkuDetails sku = params.getSkuDetails();
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (!testPaid) {
            outcome = result(BillingResponseCode.USER_CANCELED);
            purchases = null;
        } else {
            synchronized (OWNED) {
                boolean oneOff = SkuType.INAPP.equals(sku.getType());
                if (oneOff && OWNED.containsKey(sku.getSku())) {
                    outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED);
                    purchases = null;
                } else {
                    Purchase purchase = newPurchase(sku.getSku());
                    if (oneOff) OWNED.put(sku.getSku(), purchase.getPurchaseToken());
                    outcome = result(BillingResponseCode.OK);
                    purchases = Collections.singletonList(purchase);
                }
            }
        }
        main.post(() -> listener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        final String token = params.getPurchaseToken();
        final BillingResult outcome;
        if (!isReady()) {
            outcome = disconnected();
        } else {
            synchronized (OWNED) {
                outcome = OWNED.values().remove(token)
                        ? result(BillingResponseCode.OK)
                        : result(BillingResponseCode.ITEM_NOT_OWNED);
            }
        }
        main.post(() -> responseListener.onConsumeResponse(outcome, token));
    }

    // ---- internals ----

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /** Details made from the id: "coins_100" is titled "Coins 100 (App)", priced from a hash of the id. */
    private SkuDetails describe(String sku, String type) {
        StringBuilder title = new StringBuilder();
        for (String word : sku.split("[_\\-.\\s]+")) {
            if (word.isEmpty()) continue;
            if (title.length() > 0) title.append(' ');
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        long cents = 99 + 100L * Math.floorMod(sku.hashCode(), 20);
        try {
            return new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("title", title + " (" + appName + ")")
                    .put("description", title.toString())
                    .put("price", String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100))
                    .put("price_amount_micros", cents * 10_000L)
                    .put("price_currency_code", "USD")
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Purchase newPurchase(String sku) {
        String order = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        try {
            return new Purchase(new JSONObject()
                    .put("orderId", "GPA." + order.substring(0, 4) + "-" + order.substring(4, 8) + "-"
                            + order.substring(8, 12) + "-" + order.substring(12, 17))
                    .put("packageName", context.getPackageName())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("acknowledged", false)
                    .toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
