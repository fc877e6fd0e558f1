package com.android.billingclient.api;

/** The billing stand-in's test-only switches: make its store take the payment or its account own a product. */
public final class StandInStore {
    private StandInStore() {}

    public static void acceptPayment() {
        BillingClient.paymentAccepted = true;
    }

    public static void own(String productId) {
        BillingClient.ownedPurchases.add(new Purchase(productId));
    }

    /** The stand-in's state is static and outlives a test: back to unpaid with nothing owned. */
    public static void reset() {
        BillingClient.paymentAccepted = false;
        BillingClient.ownedPurchases.clear();
    }
}
