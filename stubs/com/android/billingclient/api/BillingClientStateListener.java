// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. Told when
// the local BillingClient stand-in has connected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
