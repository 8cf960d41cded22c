// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. Told that
// the local BillingClient stand-in marked a purchase acknowledged.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
