// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. A product of
// the local BillingClient stand-in with a plain placeholder price; no offer, so the original and
// introductory prices are the price itself.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return price;
    }

    public String getIntroductoryPrice() {
        return price;
    }
}
