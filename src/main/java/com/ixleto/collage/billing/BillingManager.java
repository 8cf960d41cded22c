/*
 * Drives Google Play Billing purchases and entitlement checks for two subscriptions and one
 * one-time product, and stores the results as PrefUtils flags. startBilling shows a bottom dialog
 * and connects the client; on success, queryProducts fetches the chosen product's details and
 * launches the purchase flow. Purchase results come back through onPurchasesUpdated into
 * handlePurchase, which records the entitlement, acknowledges the purchase and logs analytics.
 * checkSubscriptions and verifyVipStatus each connect, refresh the one-time purchase, cache
 * subscription prices and rebuild the subscription flag from owned purchases; verifyVipStatus also
 * reports the outcome in toasts. The dialog view fields are reassigned on every showPurchaseDialog
 * call and are read later from billing callbacks by showFailure.
 */
package com.ixleto.collage.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.utils.NetworkUtils;
import com.ixleto.collage.utils.PrefUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * One listener is shared by every acknowledgement call. It only logs the response code and
     * ignores a null result, so acknowledgement failures never change any stored flag.
     */
    private AcknowledgePurchaseResponseListener purchaseListener;
    /**
     * Views of the most recently shown purchase dialog. They stay null until showPurchaseDialog
     * runs, and any of them can be null if the inflated layout has no view with that id.
     */
    private Dialog dialog;
    private TextView messageText;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private Button confirmButton;
    /**
     * Hosts both the dialog and the billing flow. startBilling only shows UI when it is non-null
     * and not finishing.
     */
    private Activity activity;
    /**
     * Built once in the constructor. startBilling, checkSubscriptions and verifyVipStatus each
     * call startConnection on it before querying.
     */
    private BillingClient billingClient;

    public BillingManager(Activity activity) {
        this.activity = activity;
        BillingClient.Builder bookerBuilder = BillingClient.newBuilder(activity);
        // Pending purchases must be enabled before build(); the billing library rejects a client
        // built without this.
        bookerBuilder.enablePendingPurchases();
        // Routes the results of every launched purchase flow on this client to onPurchasesUpdated.
        bookerBuilder.setListener(this);
        billingClient = bookerBuilder.build();
        purchaseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult == null) {
                    return;
                }
                String result = "acknowedgePurchase:  " + billingResult.getResponseCode();
                Log.e("BillingManager", result);
            }
        };
    }

    /**
     * Switches the dialog from its loading panel back to its content panel and shows R.string.il.
     * It is called from billing callbacks when setup fails, the connection drops or the product
     * query fails. Any exception is caught and printed so a callback never crashes; for example, a
     * null panel when no dialog was ever shown.
     */
    private void showFailure() {
        try {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            if (messageText != null) {
                messageText.setText(R.string.il);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a purchase of productType, where 0 is subscription_yearly, 1 is subscription_monthly
     * and 2 is one_time_purchase. The dialog is shown first, so an offline user sees R.string.fd
     * in it and the method stops there. When online, the content panel is swapped for the loading
     * panel while the connection and the product query run.
     */
    public void startBilling(final int productType) {
        // With no usable activity, no dialog is shown, but the connection and the product query
        // still proceed below.
        if (activity != null && !activity.isFinishing()) {
            showPurchaseDialog(activity, R.layout.bn);
            if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
                return;
            }
            // This is guarded because findViewById may have returned null for either panel.
            if (contentLayout != null && loadingLayout != null) {
                contentLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("BillingManager", "billingSetUp  " + billingResult.getResponseCode());
                // Response code 0 is BillingResponseCode.OK. Only then is the product queried; any
                // other code restores the dialog with the failure message.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts(productType);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection also resets the dialog. No reconnect is attempted here.
                showFailure();
            }
        });
    }

    /**
     * Rebuilds entitlement state with no UI. It refreshes the one-time purchase flag, caches
     * subscription prices, then sets the subscription flag from owned subscriptions. Nothing
     * happens if setup fails or the service disconnects.
     */
    public void checkSubscriptions() {
        if (billingClient == null) {
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    // The client is connected at this point, which refreshInAppPurchases relies on
                    // because it queries without connecting first.
                    refreshPurchases();
                    // Both subscription SKUs are queried together so their prices can be stored as
                    // a single string.
                    List<String> skuList = new ArrayList<>();
                    skuList.add("subscription_monthly");
                    skuList.add("subscription_yearly");
                    SkuDetailsParams.Builder params = SkuDetailsParams
                            .newBuilder();
                    params.setSkusList(skuList);
                    params.setType("subs");

                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    if (billingResult.getResponseCode() == 0) {
                                        if (skuDetailsList == null) {
                                            return;
                                        }
                                        StringBuilder priceList = new StringBuilder();
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String currentPrice = skuDetails.getIntroductoryPrice();
                                            String normalPrice = skuDetails.getPrice();
                                            String originPrice = skuDetails.getOriginalPrice();
                                            Log.e("BillingManager", "get price: current: " + currentPrice + " normal price: " + normalPrice + " origin price: " + originPrice);
                                            // Only the regular price is stored; the introductory
                                            // and original prices are only logged. Prices are
                                            // joined in list order, each followed by a pipe, so
                                            // two prices A and B give "A|B|".
                                            priceList.append(normalPrice).append("|");
                                        }
                                        // An empty result leaves the previously stored prices
                                        // unchanged.
                                        if (!TextUtils.isEmpty(priceList.toString())) {
                                            PrefUtils.setPrices(priceList.toString());
                                        }

                                    }

                                }
                            });

                    // queryPurchases returns its result directly, so this runs without waiting for
                    // the asynchronous price query above.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                    if (purchasesResult != null && purchasesResult.getPurchasesList() != null && (purchasesResult.getPurchasesList() == null || purchasesResult.getPurchasesList().size() != 0)) {
                        for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                            Log.e("BillingManager", "billingSetUp test " + purchasesResult.getPurchasesList().get(i).getOriginalJson() + "\n" + purchasesResult.getPurchasesList().get(i).isAutoRenewing());
                            // Each owned subscription overwrites the flag, so the last one in the
                            // list decides it. For example, an auto-renewing yearly followed by a
                            // non-renewing monthly ends as false.
                            if (purchasesResult.getPurchasesList().get(i).isAutoRenewing()) {
                                PrefUtils.setAlreadyBought(true);
                            } else {
                                PrefUtils.setAlreadyBought(false);
                            }
                        }
                    } else {
                        // A null result or an empty list of owned subscriptions clears the flag.
                        PrefUtils.setAlreadyBought(false);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Maps index to one product ID and fetches its details with the matching type: "inapp" for 2,
     * "subs" otherwise. It then launches the purchase flow for the returned entry with that ID.
     * Only 0, 1 and 2 select a product. It is reached from startBilling's setup callback once the
     * client is connected.
     */
    protected void queryProducts(final int index) {
        List<String> skuList = new ArrayList<>();
        String sku = null;
        if (index == 1) {
            sku = "subscription_monthly";
            skuList.add("subscription_monthly");
        } else if (index == 0) {
            sku = "subscription_yearly";
            skuList.add("subscription_yearly");
        } else if (index == 2) {
            sku = "one_time_purchase";
            skuList.add("one_time_purchase");
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        if (index == 2) {
            params.setSkusList(skuList);
            params.setType( "inapp");
        } else {
            params.setSkusList(skuList);
            params.setType( "subs");
        }

        // Copied into a final local so the anonymous listener can capture it.
        final String finalSku = sku;
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        Log.e("BillingManager", "queryComsums onSkuDetailsResponse");
                        // On success, the dialog is dismissed before the purchase screen opens. An
                        // empty list still dismisses the dialog but launches nothing.
                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String skuId = skuDetails.getSku();
                                Log.e("BillingManager", "queryComsums sku:  " + skuId);
                                // Matching by ID means only the requested product's details start
                                // a flow.
                                if (finalSku.equals(skuId)) {
                                    launchBillingFlow(activity, skuDetails);
                                }
                            }
                        } else {
                            showFailure();
                        }

                    }
                });
    }

    /**
     * Runs the same check as checkSubscriptions but needs a network and reports the outcome with
     * toasts. An auto-renewing subscription shows R.string.b5. Otherwise the one-time purchase is
     * checked with toasts enabled, which shows b5 or b4.
     */
    public void verifyVipStatus() {
        // When offline, only the R.string.fd toast is shown and no billing call is made.
        if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
            Toast.makeText(PhotoCollageApp.getInstance(), R.string.fd, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (billingClient == null) {
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    // Runs silently first; the toasting checks below repeat it when no
                    // auto-renewing subscription is found.
                    refreshPurchases();
                    List<String> skuList = new ArrayList<>();
                    skuList.add("subscription_monthly");
                    skuList.add("subscription_yearly");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    params.setSkusList(skuList);
                    params.setType( "subs");
                    // Caches prices exactly as checkSubscriptions does.
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    if (billingResult.getResponseCode() == 0) {
                                        if (skuDetailsList == null) {
                                            return;
                                        }

                                        StringBuilder priceList = new StringBuilder();
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String currentPrice = skuDetails.getIntroductoryPrice();
                                            String normalPrice = skuDetails.getPrice();
                                            String originPrice = skuDetails.getOriginalPrice();
                                            Log.e("BillingManager", "get price: current: " + currentPrice + " normal price: " + normalPrice + " origin price: " + originPrice);
                                            priceList.append(normalPrice).append("|");
                                        }
                                        if (!TextUtils.isEmpty(priceList.toString())) {
                                            PrefUtils.setPrices(priceList.toString());
                                        }

                                    }

                                }
                            });

                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                    if (purchasesResult != null && purchasesResult.getPurchasesList() != null &&
                            (purchasesResult.getPurchasesList() == null || purchasesResult.getPurchasesList().size() != 0)) {
                        for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                            Log.e("BillingManager", "billingSetUp test " + purchasesResult.getPurchasesList().get(i).getOriginalJson() + "\n" + purchasesResult.getPurchasesList().get(i).isAutoRenewing());

                            if (purchasesResult.getPurchasesList().get(i).isAutoRenewing()) {
                                PrefUtils.setAlreadyBought(true);
                                Toast.makeText(PhotoCollageApp.getInstance(), R.string.b5, Toast.LENGTH_LONG).show();
                            } else {
                                // Called once for each non-auto-renewing entry, each call
                                // re-checking the one-time purchase and showing its toast.
                                PrefUtils.setAlreadyBought(false);
                                refreshInAppPurchases(true);
                            }
                        }
                    } else {
                        // With no owned subscriptions, the method falls back to the one-time
                        // purchase check with toasts.
                        PrefUtils.setAlreadyBought(false);
                        refreshInAppPurchases(true);

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * The silent form of refreshInAppPurchases. Both methods expect an already connected client,
     * which their callers inside setup callbacks provide.
     */
    public void refreshPurchases() {
        refreshInAppPurchases(false);
    }

    /**
     * Caches the one-time product's price and sets the purchase flag from owned in-app purchases.
     * With showToast true, it also shows b5 for a purchased entry and b4 otherwise.
     */
    public void refreshInAppPurchases(final boolean showToast) {
        List<String> skuList = new ArrayList<>();
        skuList.add("one_time_purchase");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList);
        params.setType( "inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == 0) {
                            if (skuDetailsList == null) {
                                return;
                            }
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String price = skuDetails.getPrice();
                                // Each entry overwrites the stored price; with a single SKU
                                // requested, one price is kept.
                                PrefUtils.setPurchasePrice(price);
                            }
                        }
                    }
                });
        // Read directly rather than in the price callback, so the flag is updated without waiting
        // for the price.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        // A null or empty list means nothing is owned: the flag is cleared, and the b4 toast is
        // shown if requested.
        if (purchasesResult.getPurchasesList() == null || purchasesResult.getPurchasesList().size() <= 0) {
            PrefUtils.setPurchaseBuy(false);
            if (showToast)
                Toast.makeText(PhotoCollageApp.getInstance(), R.string.b4, Toast.LENGTH_LONG).show();
            return;
        } else {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                Log.e("BillingManager", "billingSetUpINApp test " + purchasesResult.getPurchasesList().get(i).getOriginalJson() + "\n" + purchasesResult.getPurchasesList().get(i).getPurchaseState());

                // State 1 is PurchaseState.PURCHASED, so a pending purchase clears the flag. Every
                // entry overwrites the flag and may show a toast, so the last entry decides it.
                if (purchasesResult.getPurchasesList().get(i).getPurchaseState() == 1) {
                    PrefUtils.setPurchaseBuy(true);
                    if (showToast)
                        Toast.makeText(PhotoCollageApp.getInstance(), R.string.b5, Toast.LENGTH_LONG).show();
                } else {
                    PrefUtils.setPurchaseBuy(false);
                    if (showToast)
                        Toast.makeText(PhotoCollageApp.getInstance(), R.string.b4, Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * Receives every purchase flow result, because the constructor registered this object as the
     * listener. Only an OK code with a non-null list reaches handlePurchase; cancellations and
     * errors are dropped without UI.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            String head = "onPurchasesUpdated:  " + billingResult.getResponseCode();
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Opens the purchase screen for skuDetails over activity. The purchase outcome arrives later
     * in onPurchasesUpdated, not in the result returned here.
     */
    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.setSkuDetails(skuDetails);
        BillingFlowParams billingFlowParams = params.build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        String result = "billingResult:  " + billingResult.getResponseCode();
    }

    /**
     * For a purchased state, records the entitlement flag for the SKU, acknowledges it if needed,
     * then stores a VIP type and logs a success event. Any other state only logs a failure event,
     * and only for the two subscriptions.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if ("subscription_yearly".equals(purchase.getSku()) ||
                    "subscription_monthly".equals(purchase.getSku())) {
                PrefUtils.setAlreadyBought(true);
            }
            if ("one_time_purchase".equals(purchase.getSku())) {
                PrefUtils.setPurchaseBuy(true);
            }
            if (!purchase.isAcknowledged()) {
                // Acknowledge purchases that have not been acknowledged yet.

                AcknowledgePurchaseParams.Builder ackPurchaseBuilder = AcknowledgePurchaseParams.newBuilder();
                ackPurchaseBuilder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams params = ackPurchaseBuilder.build();
                // The flags above are already set whether or not this acknowledgement succeeds.
                billingClient.acknowledgePurchase(params, purchaseListener);
            }
            // A SKU outside the three known IDs sets no VIP type and logs no event.
            if ("subscription_yearly".equals(purchase.getSku())) {
                PrefUtils.setVipType("vip_type_yearly");
                AnalyticsLogger.getInstance().logEvent("vip_yearly_subscribe_success");
            } else if ("subscription_monthly".equals(purchase.getSku())) {
                PrefUtils.setVipType("vip_type_monthly");
                AnalyticsLogger.getInstance().logEvent("vip_monthly_subscribe_success");
            } else if ("one_time_purchase".equals(purchase.getSku())) {
                PrefUtils.setVipType("vip_type_otp");
                AnalyticsLogger.getInstance().logEvent("vip_otp_success");
            }
        } else {
            // A non-purchased one-time product logs no event.
            if ("subscription_yearly".equals(purchase.getSku())) {
                AnalyticsLogger.getInstance().logEvent("vip_yearly_subscribe_fail");
            } else if ("subscription_monthly".equals(purchase.getSku())) {
                AnalyticsLogger.getInstance().logEvent("vip_monthly_subscribe_fail");
            }
        }
    }

    /**
     * Builds and shows a bottom-anchored dialog from layout and stores its views in the fields
     * read by startBilling and showFailure. Each call creates a new dialog and replaces the
     * fields; any earlier dialog is not dismissed here.
     */
    private void showPurchaseDialog(Activity context, int layout) {
        dialog = new Dialog(context, R.style.ff);
        View contentView = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ty);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width, with the
        // height of its content.
        dialogWindow.setLayout(-1, -2);
        confirmButton = contentView.findViewById(R.id.gs);
        loadingLayout = contentView.findViewById(R.id.p7);
        messageText = contentView.findViewById(R.id.gb);
        // When offline, the message becomes R.string.fd; startBilling then returns, leaving this
        // dialog as the only feedback.
        if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
            messageText.setText(R.string.fd);
        }
        // The content panel is looked up with an id from the Material library's R class, not the
        // app's own.
        contentLayout = contentView.findViewById(com.google.android.material.R.id.content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the button's only action; it does not stop a connection or query
                // already started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
