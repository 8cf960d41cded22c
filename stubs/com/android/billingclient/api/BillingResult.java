// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. The answer
// code of a call to the local BillingClient stand-in (0 = OK, 1 = user canceled, 2 = service
// unavailable).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
