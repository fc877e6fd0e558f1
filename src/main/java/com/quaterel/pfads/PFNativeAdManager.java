/*
 * Fills a host-supplied FrameLayout with one native ad from either AdMob or Start.io, chosen by
 * PFAds, using the same pf_native_ad_layout for both. The AdMob path keeps the latest ad in a
 * static field and destroys the previous one whenever a new one arrives. It also records the
 * consent generation at request time and drops any ad that arrives after consent has changed. A
 * weak reference to the last AdMob container lets onConsentWithdrawn clear it later. The Start.io
 * path maps its ad fields onto the same views and does not keep the ad. Every load-failure branch
 * collapses the container through hide.
 */
package com.quaterel.pfads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PFNativeAdManager {

    private static final String TAG = "PFNativeAdManager";

    /**
     * Holds only the AdMob ad currently on screen; Start.io ads are never stored here.
     */
    private static NativeAd currentNativeAd;

    /**
     * Weak, so the manager does not keep the container's view tree alive. Each AdMob load
     * overwrites it, so only the most recent container can be cleared.
     */
    private static WeakReference<FrameLayout> lastAdMobContainer;

    /**
     * GONE rather than INVISIBLE, so an empty slot takes no layout space.
     */
    private static void hide(FrameLayout container) {
        container.removeAllViews();
        container.setVisibility(android.view.View.GONE);
    }

    /**
     * A null activity or container makes this a no-op. When AdMob is active but may not request
     * ads, the container is collapsed instead of left showing old content.
     */
    public static void loadAndShowNative(Activity activity, final FrameLayout container, String adUnitId) {
        if (activity == null || container == null) {
            return;
        }
        if (PFAds.isUsingAdMob()) {
            if (!PFAds.canRequestAdMobAds()) {
                hide(container);
                return;
            }
            loadAdMobNative(activity, container, adUnitId);
        } else {
            loadStartIoNative(activity, container);
        }
    }

    private static void loadAdMobNative(Activity activity, FrameLayout container, String adUnitId) {
        if (adUnitId == null) return;
        // Captured before the request. If consent changes before the ad arrives,
        // acceptsConsentGeneration rejects the ad, and it is destroyed and the slot hidden.
        final long consentGeneration = PFAds.consentGeneration();
        // Stored before loading, so a withdrawal during the request can still find and clear this
        // container.
        lastAdMobContainer = new WeakReference<>(container);

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    // When the activity is gone, the ad is released without touching the views.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        nativeAd.destroy();
                        return;
                    }
                    if (!PFAds.acceptsConsentGeneration(consentGeneration)) {
                        nativeAd.destroy();
                        hide(container);
                        return;
                    }
                    // The old ad is destroyed before the new one is stored, so at most one AdMob
                    // ad is held at a time.
                    destroyNativeAd();
                    currentNativeAd = nativeAd;

                    container.removeAllViews();
                    container.setVisibility(android.view.View.VISIBLE);

                    // Inflated without attaching and added only after population. The cast
                    // requires the layout's root to be a NativeAdView.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(activity)
                            .inflate(ResourceIds.layout.pf_native_ad_layout, container, false);

                    // Full width and content height, whatever params the layout's root declares.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    adView.setLayoutParams(params);

                    populateNativeAdView(nativeAd, adView);
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "Native Ad failed to load: " + loadAdError.getMessage());
                        hide(container);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build())
                .build();

        // Returns at once; the outcome arrives through the forNativeAd and onAdFailedToLoad
        // callbacks above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void loadStartIoNative(final Activity activity, final FrameLayout container) {
        // Built on the application context, so the request object does not hold the activity.
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity.getApplicationContext());
        nativeAd.loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // When the activity is finishing or destroyed, nothing is changed, not
                        // even hiding.
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        // An empty or null list counts as a failure and collapses the slot.
                        ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                        if (ads == null || ads.isEmpty()) {
                            hide(container);
                            return;
                        }
                        NativeAdDetails details = ads.get(0);

                        container.removeAllViews();
                        container.setVisibility(android.view.View.VISIBLE);

                        // A plain View is enough here; only the AdMob path needs the NativeAdView
                        // root type.
                        View adView = LayoutInflater.from(activity)
                                .inflate(ResourceIds.layout.pf_native_ad_layout, container, false);

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        adView.setLayoutParams(params);

                        populateStartAppView(details, adView);
                        container.addView(adView);
                        // Registered after the view is in the container, with the whole inflated
                        // view as the interaction target.
                        details.registerViewForInteraction(adView);
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        Log.e(TAG, "Start.io native ad failed to load.");
                        // The slot is hidden only while the activity is alive; otherwise the views
                        // are left alone.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            hide(container);
                        }
                    }
                }
        );
    }

    /**
     * The field is cleared after destroying, so a second call does nothing.
     */
    public static void destroyNativeAd() {
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
            currentNativeAd = null;
        }
    }

    /**
     * Only the AdMob container is tracked, so a Start.io ad already on screen is not cleared here.
     */
    static void onConsentWithdrawn() {
        destroyNativeAd();
        WeakReference<FrameLayout> ref = lastAdMobContainer;
        FrameLayout container = ref != null ? ref.get() : null;
        if (container != null) {
            hide(container);
        }
        lastAdMobContainer = null;
    }

    /**
     * Asset views are registered with the NativeAdView before being filled. Any id missing from
     * the layout makes its getter return null, and that asset is skipped.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(ResourceIds.id.pf_native_headline));
        adView.setBodyView(adView.findViewById(ResourceIds.id.pf_native_body));
        adView.setCallToActionView(adView.findViewById(ResourceIds.id.pf_native_cta));
        adView.setIconView(adView.findViewById(ResourceIds.id.pf_native_icon));
        adView.setMediaView(adView.findViewById(ResourceIds.id.pf_native_media));
        adView.setStoreView(adView.findViewById(ResourceIds.id.pf_native_store));
        adView.setPriceView(adView.findViewById(ResourceIds.id.pf_native_price));
        adView.setAdvertiserView(adView.findViewById(ResourceIds.id.pf_native_advertiser));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        // A missing body is hidden and unregistered from the ad view, so the empty slot is not
        // used as an asset.
        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) adView.getBodyView().setVisibility(View.GONE);
            adView.setBodyView(null);
        } else if (adView.getBodyView() != null) {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // Unlike the other assets, a missing call-to-action keeps its layout space (INVISIBLE) and
        // stays registered.
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else if (adView.getCallToActionView() != null) {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon's drawable is set before it is made visible; a null icon hides and unregisters
        // the slot.
        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) adView.getIconView().setVisibility(View.GONE);
            adView.setIconView(null);
        } else if (adView.getIconView() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStore() == null) {
            if (adView.getStoreView() != null) adView.getStoreView().setVisibility(View.GONE);
            adView.setStoreView(null);
        } else if (adView.getStoreView() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getPrice() == null) {
            if (adView.getPriceView() != null) adView.getPriceView().setVisibility(View.GONE);
            adView.setPriceView(null);
        } else if (adView.getPriceView() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getAdvertiser() == null) {
            if (adView.getAdvertiserView() != null) adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setAdvertiserView(null);
        } else if (adView.getAdvertiserView() != null) {
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Title maps to headline, description to body, and the image bitmap to the icon. The button
     * label depends on isApp, and the slots that this path does not fill are hidden.
     */
    private static void populateStartAppView(NativeAdDetails nativeAd, View adView) {
        TextView headline = adView.findViewById(ResourceIds.id.pf_native_headline);
        if (headline != null) {
            headline.setText(nativeAd.getTitle());
        }

        TextView body = adView.findViewById(ResourceIds.id.pf_native_body);
        if (body != null) {
            body.setText(nativeAd.getDescription());
            // A null description still goes through setText first, then the view is collapsed.
            body.setVisibility(nativeAd.getDescription() == null ? View.GONE : View.VISIBLE);
        }

        Button cta = adView.findViewById(ResourceIds.id.pf_native_cta);
        if (cta != null) {
            // Fixed labels: "Install" when isApp is true, "Open" otherwise.
            cta.setText(nativeAd.isApp() ? "Install" : "Open");
        }

        ImageView icon = adView.findViewById(ResourceIds.id.pf_native_icon);
        if (icon != null) {
            if (nativeAd.getImageBitmap() != null) {
                icon.setImageBitmap(nativeAd.getImageBitmap());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        // Media, store, price and advertiser have no Start.io values set here, so they are always
        // collapsed.
        int[] viewsToHide = {
                ResourceIds.id.pf_native_media,
                ResourceIds.id.pf_native_store,
                ResourceIds.id.pf_native_price,
                ResourceIds.id.pf_native_advertiser
        };
        for (int id : viewsToHide) {
            android.view.View view = adView.findViewById(id);
            if (view != null) {
                view.setVisibility(android.view.View.GONE);
            }
        }
    }
}
