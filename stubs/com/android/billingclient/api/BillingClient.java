// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here, so the app
// stays unpaid. It connects and gives placeholder prices for the app's three products, owns no
// purchases, and a purchase flow cannot be completed (SERVICE_UNAVAILABLE, also told to the
// PurchasesUpdatedListener). Only a test's own call (recordPurchase) puts a purchase in it.
// Callbacks run at once on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class BillingClient {
    private static final int OK = 0;
    private static final int SERVICE_UNAVAILABLE = 2;
    /** Product id, type, placeholder price. */
    private static final String[][] PRODUCTS = {
            {"subscription_monthly", "subs", "$2.99"},
            {"subscription_yearly", "subs", "$19.99"},
            {"one_time_purchase", "inapp", "$29.99"},
    };
    private static final List<Purchase> recordedPurchases = new ArrayList<>();
    private static final Set<BillingClient> connectedClients =
            Collections.newSetFromMap(new WeakHashMap<BillingClient, Boolean>());

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectedClients.add(this);
        stateListener.onBillingSetupFinished(new BillingResult(OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            for (String[] product : PRODUCTS) {
                if (product[0].equals(sku) && product[1].equals(params.type)) {
                    details.add(new SkuDetails(product[0], product[2]));
                }
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : recordedPurchases) {
            if (type.equals(typeOf(purchase.getSku()))) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(SERVICE_UNAVAILABLE);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : recordedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    /**
     * Test hook: records a completed purchase, as the store would after a user paid. It is told to
     * the PurchasesUpdatedListener of every connected client and answered by queryPurchases from
     * then on.
     */
    public static void recordPurchase(Purchase purchase) {
        recordedPurchases.add(purchase);
        for (BillingClient client : new ArrayList<>(connectedClients)) {
            if (client.listener != null) {
                client.listener.onPurchasesUpdated(new BillingResult(OK), Collections.singletonList(purchase));
            }
        }
    }

    /** Test hook: forgets the recorded purchases and the connected clients. */
    public static void reset() {
        recordedPurchases.clear();
        connectedClients.clear();
    }

    private static String typeOf(String sku) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(sku)) {
                return product[1];
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * This does nothing here, and build() never checks it. Play Billing's build() instead
         * throws IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener set, and the context given to newBuilder is dropped. Play
         * Billing's build() throws IllegalArgumentException for a missing listener or context.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
