/*
 * Keeps at most one preloaded Start.io interstitial in static fields and shows it under a
 * fullscreen frequency cap, with a cross-promotion as the fallback when no ad is ready. A shared
 * PFPreloadController drives loading through three hooks. canLoad gates on ad-free status, config
 * and a context. isLoaded reports the static fields. startLoad requests an ad and posts the result
 * to the main thread. Showing consumes the stored ad and queues the next load once the show ends
 * or fails. Paths that skip the ad call the listener's onAdClosed directly.
 */
package com.quaterel.pfads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

class PFInterstitialManager {
    private static final String TAG = "PFInterstitialManager";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The ad and its flag are set and cleared together, and every readiness check here requires
     * both, so neither one alone marks an ad as ready.
     */
    private static StartAppAd startAppAd;
    private static boolean isLoaded = false;

    /**
     * The hooks read controller, which is assigned only after this constructor returns, so the
     * controller must not call them while it is being constructed.
     */
    private static final PFPreloadController controller = new PFPreloadController(
            "StartIoInterstitial",
            new PFPreloadController.Hooks() {
                @Override
                public boolean canLoad() {
                    // Reads the context held by the controller; a null context blocks loading.
                    Context context = controller.context();
                    return context != null
                            && !PFAds.isAdFree(context)
                            && PFConfigManager.isAdFormatAllowed(context, "interstitial");
                }

                @Override
                public boolean isLoaded() {
                    return isLoaded && startAppAd != null;
                }

                @Override
                public void startLoad() {
                    StartAppAd ad = new StartAppAd(controller.context());
                    ad.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad receivedAd) {
                            // Posting moves the state writes and the controller notice onto the
                            // main looper, whatever thread the SDK calls back on.
                            mainHandler.post(() -> {
                                startAppAd = ad;
                                isLoaded = true;
                                Log.d(TAG, "Start.io interstitial loaded.");
                                controller.onLoadSucceeded();
                            });
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad failedAd) {
                            mainHandler.post(() -> {
                                startAppAd = null;
                                isLoaded = false;
                                Log.e(TAG, "Start.io interstitial failed to load.");
                                controller.onLoadFailed();
                            });
                        }
                    });
                }
            });

    /**
     * Also called after every show, on both outcomes, to queue the next ad.
     */
    static void loadStartIoInterstitial(Activity activity) {
        controller.requestLoad(activity);
    }

    private static void present(Activity activity, PFAdListener listener) {
        // Re-check the frequency cap at show time, not just at load time.
        if (!PFFrequencyController.canShowFullscreen()) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }
        StartAppAd ad = startAppAd;
        // Mark as consumed before showing so the same Start.io ad cannot be shown twice.
        startAppAd = null;
        isLoaded = false;
        // Taken before showAd and handed to the app-open manager when the ad is displayed, so that
        // manager can relate the display to this show call.
        final long showCalledAt = System.currentTimeMillis();
        // The guard receives adHidden, adNotDisplayed and showAd's return value and picks one of
        // two actions. The first records the show against the cap, queues a load, closes the
        // listener and notifies the app-open manager. The second queues a load and shows the
        // fallback.
        PFShowOutcomeGuard guard = new PFShowOutcomeGuard(
                () -> {
                    PFFrequencyController.recordFullscreenShown();
                    loadStartIoInterstitial(activity);
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    PFAppOpenManager.onStartIoFullscreenHidden(activity);
                },
                () -> {
                    loadStartIoInterstitial(activity);
                    showFallback(activity, listener);
                });
        boolean showReturned = ad.showAd(new AdDisplayListener() {
            @Override public void adHidden(Ad ad) { guard.adHidden(); }
            @Override public void adDisplayed(Ad ad) {
                PFAppOpenManager.onStartIoFullscreenDisplayed(showCalledAt);
            }
            @Override public void adNotDisplayed(Ad ad) { guard.adNotDisplayed(); }
            @Override public void adClicked(Ad ad) {}
        });
        // The synchronous result goes to the guard after the call, alongside whatever display
        // callbacks arrive.
        guard.showReturned(showReturned);
    }

    private static void showFallback(Activity activity, PFAdListener listener) {
        PFCrossPromo.showPromotion(activity, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    /**
     * Config or cross-promo gating can close the listener at once. A ready ad shows immediately.
     * Otherwise a load is forced and the show waits up to SHOW_WAIT_MS.
     */
    static void showStartIoInterstitial(Activity activity, PFAdListener listener) {
        if (!PFConfigManager.isAdFormatAllowed(activity, "interstitial")
                || !PFAds.canShowCrossPromo(activity)) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        if (isLoaded && startAppAd != null) {
            present(activity, listener);
            return;
        }

        // If no load is in progress after this request, no result will come to wait for, so the
        // fallback is shown at once.
        controller.requestLoadNow(activity);
        if (!controller.isLoading()) {
            showFallback(activity, listener);
            return;
        }

        boolean pending = controller.await(
                PFPreloadController.SHOW_WAIT_MS,
                loaded -> {
                    // The wait can end after the user has left the activity; then neither the ad
                    // nor the fallback is shown, and only the listener is closed.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        return;
                    }
                    // The loaded flag alone is not trusted: the static fields are re-checked
                    // because present reads startAppAd directly.
                    if (loaded && isLoaded && startAppAd != null) {
                        present(activity, listener);
                    } else {
                        showFallback(activity, listener);
                    }
                });
        // A false result from await is treated as no callback coming, so the listener is closed
        // here instead.
        if (!pending && listener != null) {
            listener.onAdClosed();
        }
    }
}
