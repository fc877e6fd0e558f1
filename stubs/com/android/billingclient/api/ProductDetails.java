// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): a
// simulated store account that owns nothing and whose purchase flow ends unpaid. Only test code
// (same package, under src/test) may make it sell or own the product.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
