/*
 * Shows chat subscription plans in a list and sells the chosen plan through Google Play Billing as
 * a one-time in-app product. Request 18 is sent at start, and notifyAdapterChanges replaces the
 * plan list in place. Tapping a row builds a new BillingClient, queries that product and launches
 * the purchase screen. A successful purchase stores its token, order, package and product ids in
 * fields, sends request 19 and then consumes the purchase. getParameters turns those fields, the
 * tapped plan id and the chat type into request parameters.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.fentevik.R;
import com.fentevik.adapter.SubscriptionPlanAdapter;
import com.fentevik.databinding.ActivityChatSubscriptionPlansBinding;
import com.fentevik.model.BaseModel;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.Logger;
import com.fentevik.utils.RecyclerViewClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the presenter's view callbacks and as the click listener that the plan adapter
 * calls for each row.
 */
public class ChatSubscriptionPlansActivity extends BaseActivity implements EntertainerViewInterface,
        RecyclerViewClickListener {

    private ActivityChatSubscriptionPlansBinding binding;
    /**
     * The adapter gets this same list instance, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<SubscriptionModel> subscriptionPlans = new ArrayList<>();
    private EntertainerPresentInterface presenter;

    /**
     * Replaced with a fresh client on every plan tap; the purchase listener and launchBillingFlow
     * use whichever client was built last.
     */
    private BillingClient billingClient;
    /**
     * Set only once product details come back; launchBillingFlow does nothing while it is still
     * null.
     */
    private BillingFlowParams billingFlowParams;

    /**
     * Written by the purchase listener and read by getParameters for actions 19 and 27; they stay
     * null until a purchase succeeds.
     */
    private String purchaseToken, packageName, orderId, productId;
    /**
     * Starts empty, so a request 19 sent before any tap carries an empty plan value.
     */
    private String planId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_subscription_plans);
        ButterKnife.bind(this);

        setIconToBlack();
        presenter = new EntertainerPresenter(this);
        presenter.setupRecyclerView(binding.rvPlans, new LinearLayoutManager(context),
                new SubscriptionPlanAdapter(context, subscriptionPlans, this));

        // getParameters puts only the chat type key for this request, because 18 is neither 19 nor
        // 27.
        presenter.sendRequest(context, 18);
    }

    @OnClick({R.id.iv_back})
    void onBack() {
        onBackPressed();
    }

    @Override
    public boolean validate(int action) {
        return true;
    }

    @Override
    public void onClick(int action, int position, Object bundle) {
        // The adapter is expected to pass the tapped SubscriptionModel as the third argument; any
        // other type fails this cast.
        SubscriptionModel dto  = ((SubscriptionModel) bundle);
        planId=dto.getId();
        // Has to run before startConnection below, because it creates the client that the
        // connection and the query use.
        initPaymetntForPlan();

        List<String> skuList = new ArrayList<>();
        // The product id comes from the list entry at the tapped position, while planId comes from
        // the object the adapter passed.
        skuList.add(subscriptionPlans.get(position).getProductId());
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // Setup is asynchronous, so the product query is only made from inside the OK callback.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // With no matching product the purchase screen is never shown
                                    // and the connection is left open.
                                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                                        return;
                                    }
                                    // Only one product id was requested, so only the first details
                                    // entry is used.
                                    billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    launchBillingFlow();
                                }
                            });
                } else {
                    // Any setup result other than OK closes the client, and nothing further
                    // happens for this tap.
                    billingClient.endConnection();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                billingClient.endConnection();
            }
        });
    }

    @Override
    public void notifyAdapterChanges(Object object) {
        // Clears and refills the same list the adapter holds, then redraws; the object must be a
        // SubscriptionModel.
        subscriptionPlans.clear();
        subscriptionPlans.addAll(((SubscriptionModel) object).getSubscriptionPlans());
        binding.rvPlans.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object object, int action, int position) {
        presenter.onSuccess(context, object, action);
    }

    @Override
    public void onError(String error, List<BaseModel.Errors> errorList, int action, int position) {
        presenter.onErrorMessage(context, null, error, action);
    }

    @Override
    public HashMap<String, Object> getParameters(int action) {
        HashMap<String, Object> params = new HashMap<>();
        // Actions 19 and 27 both carry the four purchase fields. For 19 the key "plan" (the enum
        // constant's name) gets planId, so it has five entries; 27 and every other action get the
        // chat type under "type" instead.
        if (action == 19 || action == 27) {
            params.put("productId", productId);
            params.put("orderId", orderId);
            params.put("purchaseToken", purchaseToken);
            params.put("packageName", packageName);
        }
        if (action == 19) {
            params.put(RequestParam.PLAN.plan.name(), planId);
        } else
        {
            params.put(RequestParam.PLAN.type.name(),RequestParam.PLAN.Chat.name());
        }
        return params;
    }

    @Override
    public void retry(int requestCode) {
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        return binding.progress;
    }

    @Override
    public void showProgress(View progress, int requestCode) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    private void initPaymetntForPlan()
    {
        // Purchase results for the billing flow arrive in this listener on the client built here.
        // enablePendingPurchases is called before build.
        billingClient = BillingClient
                .newBuilder(context)
                .setListener((billingResult1, purchases) -> {
                    if ((billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {
                        // Only the first purchase in the list is read.
                        Purchase purchase = purchases.get(0);
                        purchaseToken = purchase.getPurchaseToken();
                        packageName = purchase.getPackageName();
                        orderId = purchase.getOrderId();
                        productId = purchase.getSku();
                        // getParameters reads the fields set just above for this action, so they
                        // are filled before the request is sent.
                        presenter.sendRequest(context, 19);
                        // Consuming the purchase token lets the same in-app product be bought
                        // again on a later tap.
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchaseToken)
                                        .build();
                        // The connection is closed when the consume result arrives, whatever that
                        // result is.
                        ConsumeResponseListener listener = (billingResult, purchaseToken1) -> billingClient.endConnection();
                        billingClient.consumeAsync(consumeParams, listener);
                    } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Cancel, already-owned and every other failure are only logged, and the
                        // connection is closed; no request is sent.
                        Logger.e("USER_CANCELED Code " + billingResult1.getResponseCode() + " SKU " + new Gson().toJson(purchases));
                        billingClient.endConnection();
                    } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        Logger.e("ITEM_ALREADY_OWNED Code " + billingResult1.getResponseCode() + " SKU " + new Gson().toJson(purchases));
                        billingClient.endConnection();
                    } else {
                        Logger.e("ERROR Code " + billingResult1.getResponseCode() + " SKU " + new Gson().toJson(purchases));
                        billingClient.endConnection();
                    }
                })
                .enablePendingPurchases().build();
    }

    public void launchBillingFlow() {
        // Guards against a tap whose product query never returned details.
        if(billingClient!=null && billingFlowParams!=null) {
            billingClient.launchBillingFlow(context, billingFlowParams);
        }
    }

}
