// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): a
// simulated store account that owns nothing and whose purchase flow ends unpaid. Only test code
// (same package, under src/test) may make it sell or own the product.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
