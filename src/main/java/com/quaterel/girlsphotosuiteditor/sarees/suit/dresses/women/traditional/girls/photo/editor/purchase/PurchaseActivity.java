/*
 * Runs a one-time in-app purchase through Play Billing. onCreate connects the BillingClient, and
 * the buy and restore taps each check that it is ready before an asynchronous query. A finished
 * billing flow reaches onPurchasesUpdated, and restore reaches its own callback. Both hand the
 * purchases to grantIfPurchased, which acknowledges if needed, stores the state in Prefs and
 * finishes the screen. onDestroy ends the connection.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.ActivityPurchaseBinding;
import com.quaterel.pfads.PFAds;

import java.util.Collections;
import java.util.List;

/**
 * The lifetime premium purchase. A completed purchase (or one found by restore) sets premium and
 * the go-back flag, turns the ad library's ad-free flag on and closes the screen, so the sticker
 * editor that opened it closes too on return.
 */
public class PurchaseActivity extends AppCompatActivity {
    /**
     * Requested as an INAPP product in buyLifetime and searched for in each purchase's product
     * list in grantIfPurchased.
     */
    static final String LIFETIME_PRODUCT_ID = "lifetime_premium";

    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPurchaseBinding binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        binding.llLifetime.setOnClickListener(v -> buyLifetime());
        binding.restore.setOnClickListener(v -> restore());
        // The listener receives the result of every billing flow launched from buyLifetime. With
        // pending purchases enabled, a purchase can arrive in the PENDING state, which
        // grantIfPurchased skips.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        // The setup result is not used here. Readiness is checked with isReady at each tap, so a
        // tap before the connection completes shows billing_unavailable.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void buyLifetime() {
        if (!billingClient.isReady()) {
            Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(LIFETIME_PRODUCT_ID)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (billingResult, productDetailsList) -> {
                    // An error or an empty product list ends the attempt without any message.
                    // isFinishing stops a flow from opening over a screen that is closing.
                    if (isFinishing() || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || productDetailsList.isEmpty()) {
                        return;
                    }
                    // Only one product was requested, so the first entry is the one to buy.
                    ProductDetails details = productDetailsList.get(0);
                    BillingFlowParams.ProductDetailsParams item = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .build();
                    // The outcome of the flow comes to onPurchasesUpdated, not to this callback.
                    billingClient.launchBillingFlow(this,
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(item)).build());
                });
    }

    private void restore() {
        if (!billingClient.isReady()) {
            Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks for the INAPP purchases the account already owns.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    // grantIfPurchased finishes the screen when it grants, so the toast shows only
                    // when no purchased lifetime product is found.
                    if (!grantIfPurchased(purchases) && !isFinishing()) {
                        Toast.makeText(this, R.string.no_purchase_found, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or one that ends with the purchase still pending, all fall
        // through to the toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && grantIfPurchased(purchases)) {
            return;
        }
        Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
    }

    /** Grants premium for a purchased lifetime product, acknowledging it first if needed. */
    private boolean grantIfPurchased(List<Purchase> purchases) {
        // A failed or cancelled flow can deliver a null list.
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            // Skips purchases that are pending or for other products.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                    || !purchase.getProducts().contains(LIFETIME_PRODUCT_ID)) {
                continue;
            }
            if (!purchase.isAcknowledged()) {
                // The acknowledgement is sent without waiting, and its callback is empty. Premium
                // is granted here whatever the acknowledgement result turns out to be.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> { });
            }
            Prefs prefs = new Prefs(this);
            prefs.setPremium(1);
            prefs.setIsGoBack(true);
            PFAds.setAdFree(this, true);
            Toast.makeText(this, R.string.purchase_done, Toast.LENGTH_SHORT).show();
            // Only the first matching purchase is handled. Returning true tells both callers not
            // to show their failure toast.
            finish();
            return true;
        }
        return false;
    }

    /**
     * The screen below reads the go-back flag as it resumes, before this one is destroyed; cleared
     * here so that a purchase made from the picker does not close the sticker editor opened later.
     */
    @Override
    protected void onDestroy() {
        new Prefs(this).setIsGoBack(false);
        // Ends the billing connection once the screen is destroyed.
        billingClient.endConnection();
        super.onDestroy();
    }
}
