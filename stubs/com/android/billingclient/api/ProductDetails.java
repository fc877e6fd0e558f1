// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): a
// simulated store account that owns nothing and whose purchase flow ends unpaid. Only test code
// (same package, under src/test) may make it sell or own the product.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
