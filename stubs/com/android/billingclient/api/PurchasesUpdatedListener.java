// Stand-in for Play Billing (com.android.billingclient.api): no Google Play store here. Told the
// outcome of a purchase flow, and of a purchase that a test records in the stand-in.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
