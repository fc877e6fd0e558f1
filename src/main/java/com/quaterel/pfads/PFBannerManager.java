package com.quaterel.pfads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

/**
 * Manages the display of the banner ad on the designated container.
 */
class PFBannerManager {

    /**
     * Render a Start.io Banner inside {@code container}. When the format is not
     * allowed, or the banner fails to load, the container is cleared and hidden.
     */
    static void showStartIoBanner(Activity activity, FrameLayout container, PFBannerPosition position) {
        // global_ads_enabled / show_banner gate.
        if (!PFConfigManager.isAdFormatAllowed(activity, "banner")) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }
        // Clearing first means repeated calls never stack banners.
        container.removeAllViews(); // idempotent on foreground resume

        Banner banner = new Banner(activity, new BannerListener() {
            @Override public void onReceiveAd(View view) { }
            @Override public void onFailedToReceiveAd(View view) {
                // No fill: hide + collapse so no empty row is left behind.
                container.post(() -> {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                });
            }
            @Override public void onImpression(View view) { }
            @Override public void onClick(View view) { }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any position other than TOP, null included, anchors the banner to the bottom.
        lp.gravity = (position == PFBannerPosition.TOP ? Gravity.TOP : Gravity.BOTTOM)
                | Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(lp);
        container.addView(banner);
        banner.loadAd();
    }
}
