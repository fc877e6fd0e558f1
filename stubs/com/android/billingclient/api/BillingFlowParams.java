// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): a
// simulated store account that owns nothing and whose purchase flow ends unpaid. Only test code
// (same package, under src/test) may make it sell or own the product.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> items;

    private BillingFlowParams(List<ProductDetailsParams> items) {
        this.items = items;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> items;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> items) {
            this.items = items;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(items);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
