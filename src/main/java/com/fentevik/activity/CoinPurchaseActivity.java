/*
 * Shows coin packages and the wallet balance, and sells a package as a consumable in-app product
 * through Google Play Billing. Request 18 loads packages, and request 20 is sent one second after
 * every resume. notifyAdapterChanges tells the two replies apart by type: a SubscriptionModel
 * refills the package list, and anything else is read as a WalletModel that updates the coin
 * balance and expiry date. A tapped package goes through product query, purchase screen, request
 * 27 and consume, with purchase data kept in fields that getParameters sends.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.fentevik.databinding.ActivityCoinPurchaseBinding;
import com.fentevik.model.BaseModel;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.WalletModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinPurchaseActivity extends BaseActivity implements EntertainerViewInterface,
        RecyclerViewClickListener {

    private ActivityCoinPurchaseBinding binding;
    /**
     * Shared with the package adapter, so it is changed in place and never reassigned.
     */
    private List<SubscriptionModel> subscriptionPlans = new ArrayList<>();
    private EntertainerPresentInterface presenter;

    /**
     * Rebuilt on every package tap; the latest client serves the connection, the flow and the
     * consume.
     */
    private BillingClient billingClient;
    private BillingFlowParams billingFlowParams;

    private String purchaseToken, packageName, orderId, productId;
    /**
     * Starts empty, so a request 27 sent before any tap carries an empty plan value.
     */
    private String planId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_purchase);
        ButterKnife.bind(this);


        presenter = new EntertainerPresenter(this);
        presenter.setupRecyclerView(binding.rvPackage, new LinearLayoutManager(context),
                new SubscriptionPlanAdapter(context, subscriptionPlans, this));

        // 18 is neither 19 nor 27, so getParameters sends only the call type key for it.
        presenter.sendRequest(context, 18);
        setIconToBlack();
        setStatusBarColor(R.color.color_F5F5F5);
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
        SubscriptionModel dto  = ((SubscriptionModel) bundle);
        planId=dto.getId();
        // Must run before startConnection below, since it creates the client used there.
        initPaymetntForPlan();

        List<String> skuList = new ArrayList<>();
        // The product id is read from the list at the tapped position; planId comes from the
        // passed object.
        skuList.add(subscriptionPlans.get(position).getProductId());
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // No details means no purchase screen, and the connection
                                    // stays open.
                                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                                        return;
                                    }
                                    billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    launchBillingFlow();
                                }
                            });
                } else {
                    // A failed setup ends the connection, and the tap has no further effect.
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

        // Every object that is not a SubscriptionModel is cast to WalletModel, so no third reply
        // type can arrive here.
        if (object instanceof SubscriptionModel) {
            subscriptionPlans.clear();
            subscriptionPlans.addAll(((SubscriptionModel) object).getSubscriptionPlans());
            binding.rvPackage.getAdapter().notifyDataSetChanged();
        } else {
            WalletModel walletModel = ((WalletModel) object);
            // The stored user is read, its coin balance changed and written back, so other screens
            // reading preferences see the new balance.
            UserModel user = getMyPref().getUserModel();
            user.setCoin_balance(walletModel.getCoins());
            getMyPref().setUserModel(user);
            binding.tvCoins.setText(walletModel.getCoins());
            // The expiry line shows only when the wallet has a non-empty expiry value; otherwise
            // it is hidden so an older value does not remain.
            if (StringUtils.isNotEmpty(walletModel.getCall_expiry_date())) {

                binding.tvExpDate.setVisibility(View.VISIBLE);
                // Reformats the expiry from "yyyy-MM-dd HH:mm:ss" to day, short month name and
                // year, and inserts it into the expires string resource.
                binding.tvExpDate.setText(getString(R.string.expires_by_15th_aug_2020,
                        DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss",
                                "dd MMM yyyy", walletModel.getCall_expiry_date(), false)));
            } else {
                binding.tvExpDate.setVisibility(View.GONE);
            }
        }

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
        // Actions 19 and 27 carry the four purchase fields. Here 27 is the one that adds "plan"
        // with planId, while 19 and all other actions get the call type under "type". So request
        // 27 after a purchase has five entries.
        if (action == 19 || action == 27) {
            params.put("productId", productId);
            params.put("orderId", orderId);
            params.put("purchaseToken", purchaseToken);
            params.put("packageName", packageName);
        }
        if (action == 27) {
            params.put(RequestParam.PLAN.plan.name(), planId);
        } else
        {
            params.put(RequestParam.PLAN.type.name(),RequestParam.PLAN.Call.name());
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

    /**
     * Request 20 is the only code for which the progress bar is not shown.
     */
    @Override
    public void showProgress(View progress, int requestCode) {
        // the balance refresh from onResume runs without a visible progress bar
        if (requestCode != 20)
            progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The one-second delay runs on every resume, the first one after onCreate included. The
        // finishing and presenter checks stop a late request once the screen is closing.
        new Handler().postDelayed(() -> {
            if (!isFinishing() && presenter != null) {
                presenter.sendRequest(context, 20);
            }
        }, 1000);
    }

    private void initPaymetntForPlan()
    {
        // Purchase results arrive in this listener; enablePendingPurchases is set before build.
        billingClient = BillingClient
                .newBuilder(context)
                .setListener((billingResult1, purchases) -> {
                    if ((billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {
                        // Only the first purchase is read; its fields are set before request 27 so
                        // getParameters can send them.
                        Purchase purchase = purchases.get(0);
                        purchaseToken = purchase.getPurchaseToken();
                        packageName = purchase.getPackageName();
                        orderId = purchase.getOrderId();
                        productId = purchase.getSku();
                        presenter.sendRequest(context, 27);
                        // Consuming the token makes the coin package purchasable again.
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchases.get(0).getPurchaseToken())
                                        .build();
                        // The connection is closed once the consume result arrives, whether or not
                        // it succeeded.
                        ConsumeResponseListener listener = (billingResult, purchaseToken1) -> billingClient.endConnection();
                        billingClient.consumeAsync(consumeParams, listener);
                    } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Cancel, already-owned and other failures are only logged and close the
                        // connection, with no request sent.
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
        // Does nothing until both a client and product details exist.
        if(billingClient!=null && billingFlowParams!=null) {
            billingClient.launchBillingFlow(context, billingFlowParams);
        }
    }


}
