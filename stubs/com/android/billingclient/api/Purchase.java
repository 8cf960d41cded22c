// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. A completed
// purchase; the stand-in has none unless a test records one (BillingClient.recordPurchase).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final boolean autoRenewing;
    boolean acknowledged;

    /** A purchased product (state PURCHASED), as a test records it. */
    public Purchase(String sku, String purchaseToken, boolean autoRenewing) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** 1 = PURCHASED. */
    public int getPurchaseState() {
        // Always PURCHASED here, where Play Billing can also give PENDING (2).
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /**
     * Made from these fields here, while Play Billing returns the store's signed purchase JSON.
     */
    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + purchaseToken
                + "\",\"autoRenewing\":" + autoRenewing + ",\"acknowledged\":" + acknowledged + "}";
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
