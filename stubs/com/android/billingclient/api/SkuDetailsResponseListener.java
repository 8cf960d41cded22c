// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. Told the
// placeholder product details of the local BillingClient stand-in.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
