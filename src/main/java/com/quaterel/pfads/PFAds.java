package com.quaterel.pfads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PFAds {

    private static final String TAG = "PFAds";

    public static final String NATIVE_TEST_ID = "ca-app-pub-3940256099942544/2247696110"; // Native Advanced test unit id

    private static boolean useAdMob = true;

    private static final String BANNER_TEST_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_TEST_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_TEST_ID = "ca-app-pub-3940256099942544/5224354917";
    private static boolean isDebugMode = false;

    // Premium user flag
    private static boolean isAdFreeUser = false;
    private static boolean autoUnlockRewardedForPaid = true;

    /**
     * Consent lifecycle guard: tracks MobileAds init state and a consent generation,
     * so ads loaded under an older consent state can be discarded.
     */
    private static final PFConsentGate consentGate = new PFConsentGate();

    /**
     * False once AdMob is off or the gate no longer accepts the generation captured when the
     * request was issued.
     */
    static boolean acceptsConsentGeneration(long generation) {
        return useAdMob && consentGate.accepts(generation);
    }

    static long consentGeneration() {
        return consentGate.generation();
    }

    /** True once init has resolved which ad network is in use. */
    private static boolean adNetworkResolved = false;

    /** Callbacks waiting for MobileAds initialization to complete. */
    private static final ArrayList<Runnable> initWaiters = new ArrayList<>();

// banner
    /** Weak refs to shown banner AdViews, so they can be destroyed on consent withdrawal. */
    private static final ArrayList<WeakReference<AdView>> bannerViews = new ArrayList<>();

    // interstitial
    private static InterstitialAd mInterstitialAd;
    private static final PFPreloadController interstitialController =
            new PFPreloadController("AdMobInterstitial", new PFPreloadController.Hooks() {
        @Override public boolean canLoad() {
            Context ctx = interstitialController.context();
            return ctx != null && canRequestAdMobAds()
                    && !isAdFree(ctx)
                    && PFConfigManager.isAdFormatAllowed(ctx, "interstitial");
        }
        @Override public boolean isLoaded() {
            return mInterstitialAd != null;
        }
        @Override public void startLoad() {
            Context ctx = interstitialController.context();
            // Capture the generation when the request is issued; the callback compares against it,
            // not against the state when it returns.
            final long gen = consentGeneration();
            InterstitialAd.load(ctx,
                    PFConfigManager.getAdUnitId(ctx, "interstitial", INTERSTITIAL_TEST_ID),
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Cleared before the generation check, so a failed load never leaves
                            // an older ad cached.
                            mInterstitialAd = null;
                            if (!acceptsConsentGeneration(gen)) {
                                // A result from an older consent generation goes to onLoadAborted,
                                // not onLoadFailed, and is not logged as an error.
                                interstitialController.onLoadAborted();
                                return;
                            }
                            Log.e(TAG, "InterstitialAd failed to load: " + loadAdError.getMessage());
                            interstitialController.onLoadFailed();
                        }
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Consent can be withdrawn AFTER a request is issued. Discard
                            // an ad that successfully loaded under the old consent.
                            if (!acceptsConsentGeneration(gen)) {
                                Log.d(TAG, "InterstitialAd discarded: consent changed while loading.");
                                interstitialController.onLoadAborted();
                                return;
                            }
                            // Store the ad before onLoadSucceeded, so a waiter in
                            // showAdMobInterstitial sees mInterstitialAd non-null when it checks
                            // (loaded && mInterstitialAd != null).
                            mInterstitialAd = interstitialAd;
                            Log.d(TAG, "InterstitialAd loaded.");
                            interstitialController.onLoadSucceeded();
                        }
                    });
        }
    });

    /**
     * Banner Ad:
     *   Show a bottom banner in the given container
     */
    public static void showBanner(Activity activity, FrameLayout container) {
        showBanner(activity, container, PFBannerPosition.BOTTOM);
    }

    /**
     * Show a banner in the activity's content view at the given position.
     */
    public static void showBanner(Activity activity, PFBannerPosition position) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // The banner gets its own frame over the content, so clearing or hiding it leaves the
            // activity's views in place; a later call reuses that frame.
            FrameLayout frame = content.findViewWithTag(BANNER_FRAME_TAG);
            if (frame == null) {
                frame = new FrameLayout(activity);
                frame.setTag(BANNER_FRAME_TAG);
                content.addView(frame);
            }
            showBanner(activity, frame, position);
        }
    }

    private static final String BANNER_FRAME_TAG = "pf_banner_frame";

    /**
     * Show a banner in the given container at the given position.
     */
    public static void showBanner(Activity activity, FrameLayout container, PFBannerPosition position) {
        if (activity == null || container == null) return;

        // Check premium status
        if (isAdFree(activity)) {
            removeBanners(container);
            container.setVisibility(android.view.View.GONE);
            return;
        }

        // Made visible before the network branch, so the Start.io banner gets a visible container.
        container.setVisibility(android.view.View.VISIBLE);

        if (!useAdMob) {
            PFBannerManager.showStartIoBanner(activity, container, position);
            return;
        }

        if (!canRequestAdMobAds() || !PFConfigManager.isAdFormatAllowed(activity, "banner")) {
            removeBanners(container);
            container.setVisibility(android.view.View.GONE);
            return;
        }

        removeBanners(container);
        // Captured before the load; onAdLoaded drops a banner loaded under an older consent
        // generation.
        final long gen = consentGeneration();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(PFConfigManager.getAdUnitId(activity, "banner", BANNER_TEST_ID));

        // Anchored adaptive size for the full screen width in dp.
        DisplayMetrics metrics = new DisplayMetrics();
        // Width in dp. Example: 1080 px at density 2.625 is 411.43, truncated to 411.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (metrics.widthPixels / metrics.density)));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Any position other than TOP, including null, gives a bottom banner.
        if (position == PFBannerPosition.TOP) {
            params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        }
        adView.setLayoutParams(params);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Discard a banner that loaded under stale consent.
                if (!acceptsConsentGeneration(gen)) {
                    destroyBanner(adView);
                    return;
                }
                container.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the AdView is destroyed and removed with everything else in the
                // container.
                removeBanners(container);
                container.setVisibility(android.view.View.GONE);
            }
        });
        container.addView(adView);

        // Drop references to banners that have already been collected.
        Iterator<WeakReference<AdView>> it = bannerViews.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) it.remove();
        }
        bannerViews.add(new WeakReference<>(adView));
        // Load only after the view is attached and tracked, so a withdrawal while it is loading
        // can find and destroy it.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Destroys the banners in the container, then empties it. */
    private static void removeBanners(FrameLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) ((AdView) container.getChildAt(i)).destroy();
        }
        container.removeAllViews();
    }

    /**
     * Add-on formats helper
     * 
     * Native Ad:
     *   Show native ad in a container
     *   @param activity The calling activity
     *   @param container FrameLayout container for the native ad
     */
    public static void showNative(Activity activity, FrameLayout container) {
         if (activity == null || container == null) return;
         
         // Check premium status
         if (isAdFree(activity)) {
             container.removeAllViews();
             container.setVisibility(android.view.View.GONE);
             return;
         }

         if (!PFConfigManager.isAdFormatAllowed(activity, "native")) {
             container.removeAllViews();
             container.setVisibility(android.view.View.GONE);
             return;
         }

         String id;
         if (useAdMob) {
             id = PFConfigManager.getAdUnitId(activity, "native", NATIVE_TEST_ID);
         } else {
             id = "";
         }
         showNative(activity, container, id);
    }

    /**
     * Show native ad in a container with a specific Ad Unit ID
     * 
     * @param activity The calling activity
     * @param container FrameLayout container for the native ad
     * @param adUnitId The native ad unit ID
     */
    public static void showNative(Activity activity, FrameLayout container, String adUnitId) {
         if (activity == null || container == null) return;
         
         // Check premium status
         if (isAdFree(activity)) {
             container.removeAllViews();
             container.setVisibility(android.view.View.GONE);
             return;
         }

         // The consent check applies only to AdMob; the Start.io path skips it.
         if (useAdMob && !canRequestAdMobAds()) {
             container.removeAllViews();
             container.setVisibility(android.view.View.GONE);
             return;
         }

         container.setVisibility(android.view.View.VISIBLE);

         // Checked again because this overload is public and can be called directly.
         if (!PFConfigManager.isAdFormatAllowed(activity, "native")) {
             container.removeAllViews();
             container.setVisibility(android.view.View.GONE);
             return;
         }

         PFNativeAdManager.loadAndShowNative(activity, container, adUnitId);
    }

    /**
     * Internal: a rewarded request that was made before an ad was available.
     * Held until load success, load failure, or timeout.
     */
    private static final class PendingRewarded {
        /**
         * Weak, so a held request does not keep a finished activity alive; the listener is held
         * strongly.
         */
        final WeakReference<Activity> activity;
        final PFRewardedListener listener;
        Runnable timeout;
        PendingRewarded(Activity activity, PFRewardedListener listener) {
            this.activity = new WeakReference<>(activity);
            this.listener = listener;
        }
    }

    /**
     * At most one. It is non-null only between showRewarded and delivery, failure or timeout.
     */
    private static PendingRewarded pendingRewarded;

    /**
     * Interstitial Ad:
     *   Show interstitial ad
     *   @param activity the calling activity
     */
    public static void showFullscreen(Activity activity) {
        showFullscreen(activity, null);
    }

    public static void showFullscreen(Activity activity, PFAdListener listener) {
        // Ad-free users get onAdClosed, as if an ad were shown and closed.
        if (isAdFree(activity)) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }
        if (isUsingAdMob()) {
            showAdMobInterstitial(activity, listener);
        } else {
            showStartIoInterstitial(activity, listener);
        }
    }

    private static void showAdMobInterstitial(Activity activity, PFAdListener listener) {
        // Format disallowed or consent blocked: close at once, with no cross-promo fallback.
        if (!PFConfigManager.isAdFormatAllowed(activity, "interstitial") || !canRequestAdMobAds()) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        if (mInterstitialAd != null) {
            presentAdMobInterstitial(activity, listener);
            return;
        }

        // No ad cached. "Prime then show": start a request NOW and serve it, rather than
        // jump straight to the cross-promo. Only when the load fails or times out do we fall
        // back to the cross-promotion. If a load (e.g. the boot preload) is already in flight,
        // wait on it instead of issuing a duplicate request.
        interstitialController.requestLoadNow(activity);
        // requestLoadNow started nothing (for example, canLoad was false), so there is nothing to
        // wait for; go straight to the cross-promo.
        if (!interstitialController.isLoading()) {
            showInterstitialFallback(activity, listener);
            return;
        }
        // Wait up to 1500 ms for the load. The activity may finish during the wait, so it is
        // checked again before anything is shown.
        boolean waiting = interstitialController.await(PFPreloadController.SHOW_WAIT_MS, loaded -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (listener != null) listener.onAdClosed();
                return;
            }
            if (loaded && mInterstitialAd != null) {
                presentAdMobInterstitial(activity, listener);
            } else {
                showInterstitialFallback(activity, listener);
            }
        });
        // When await reports it is not waiting, close the listener here so the caller is not left
        // without an outcome.
        if (!waiting && listener != null) {
            listener.onAdClosed();
        }
    }

    private static void presentAdMobInterstitial(Activity activity, PFAdListener listener) {
        // Consent may have been withdrawn after the ad was cached. The ad is dropped, and
        // onAdClosed is sent, not onAdFailed.
        if (!canRequestAdMobAds()) {
            mInterstitialAd = null;
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        if (mInterstitialAd == null) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        // When the frequency cap blocks the show, the ad stays cached and the listener is simply
        // closed.
        if (PFFrequencyController.canShowFullscreen()) {
            // Keep a local reference; both guard outcomes set mInterstitialAd to null before
            // reloading.
            InterstitialAd interstitialToShow = mInterstitialAd;

            // The guard forwards exactly one terminal outcome: hidden, or not displayed
            // (with the failure reason, if one was reported).
            final String[] failureReason = new String[] {null};
            final PFShowOutcomeGuard guard = new PFShowOutcomeGuard(
                    () -> {
                        // Hidden: clear, count toward the frequency cap, reload, then close the
                        // listener.
                        mInterstitialAd = null;
                        PFFrequencyController.recordFullscreenShown();
                        loadInterstitial(activity);
                        if (listener != null) listener.onAdClosed();
                    },
                    () -> {
                        mInterstitialAd = null;
                        // Not displayed: the cross-promo runs first, then onAdFailed with the
                        // reason, which may be null.
                        PFCrossPromo.showPromotion(activity, () -> {
                            if (listener != null) listener.onAdFailed(failureReason[0]);
                        });
                        loadInterstitial(activity);
                    });
            interstitialToShow.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    guard.adHidden();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    if (failureReason[0] == null) failureReason[0] = adError.getMessage();
                    guard.adNotDisplayed();
                }
            });
            // Show only after the content callback is set, so neither a dismissal nor a show
            // failure is missed.
            interstitialToShow.show(activity);
        } else {
            if (listener != null) listener.onAdClosed();
        }
    }

    /**
     * Interstitial Ad fallback: cross-promo
     * @param activity the calling activity
     */
    private static void showInterstitialFallback(Activity activity, PFAdListener listener) {
        PFCrossPromo.showPromotion(activity, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    /**
     * Rewarded Ad:
     *   Show rewarded ad
     *   @param activity the calling activity
     */
    public static void showRewarded(Activity activity, PFRewardedCallback callback) {
        // Only with auto-unlock on does an ad-free user skip the ad; otherwise they go through the
        // normal ad path.
        if (isAdFree(activity) && autoUnlockRewardedForPaid) {
            if (callback != null) callback.onRewardEarned();
            return;
        }
        // Only a reward reaches the callback; close and failure are dropped.
        if (!useAdMob) {
            PFRewardedManager.showStartIoRewarded(activity, new PFRewardedListener() {
                @Override public void onUserEarnedReward(int amount, String type) {
                    if (callback != null) callback.onRewardEarned();
                }
                @Override public void onAdClosed() {}
                @Override public void onAdFailed(String message) {}
            });
            return;
        }
        showRewarded(activity, new PFRewardedListener() {
            @Override public void onUserEarnedReward(int amount, String type) {
                if (callback != null) callback.onRewardEarned();
            }
            @Override public void onAdClosed() {}
            @Override public void onAdFailed(String message) {}
        });
    }

    /**
     * Rewarded Ad:
     *   Show rewarded ad
     *   @param listener callback for reward result
     */
    public static void showRewarded(Activity activity, PFRewardedListener listener) {
        if (isAdFree(activity) && autoUnlockRewardedForPaid) {
            if (listener != null) {
                // Ad-free unlock reports amount 1 with type "Premium Unlock".
                listener.onUserEarnedReward(1, "Premium Unlock");
            }
            return;
        }

        if (!useAdMob) {
            PFRewardedManager.showStartIoRewarded(activity, listener);
            return;
        }
        if (!PFConfigManager.isAdFormatAllowed(activity, "rewarded")) {
            showDebugToast(activity, "Ads not available");
            if (listener != null) {
                listener.onAdFailed("Rewarded ads are disabled");
            }
            return;
        }
        if (!canRequestAdMobAds()) {
            if (listener != null) {
                listener.onAdFailed("Ads cannot be requested (consent or SDK not ready)");
            }
            return;
        }
        if (mRewardedAd != null) {
            // A cached ad is available; serve it immediately.
            presentRewarded(activity, listener);
            return;
        }
        // A second request while one is held fails at once; the held request is not affected.
        if (pendingRewarded != null) {
            // One outstanding request at a time (prevents double-tap spam).
            if (listener != null) {
                listener.onAdFailed("A rewarded ad request is already in progress");
            }
            return;
        }

        // No ad cached. "Load-first": hold the request, start loading, and let the
        // load callback decide. Bounded by REWARDED_WAIT_TIMEOUT_MS.
        PendingRewarded pending = new PendingRewarded(activity, listener);
        // The timeout acts only if this request is still the current one. deliverPendingRewarded
        // or failPendingRewarded may already have replaced or cleared it, and then it does
        // nothing.
        pending.timeout = () -> {
            if (pendingRewarded == pending) {
                pendingRewarded = null;
                if (listener != null) {
                    listener.onAdFailed("Rewarded ad timed out waiting for load");
                }
            }
        };
        // Set before loadRewarded. If that call returns early because a load is already in flight,
        // the in-flight load's callback still finds this request; otherwise the 8000 ms timeout
        // ends the wait.
        pendingRewarded = pending;
        rewardedHandler.postDelayed(pending.timeout, REWARDED_WAIT_TIMEOUT_MS);
        loadRewarded(activity);
    }

    /** Called when a rewarded ad finishes loading: present it to the waiting request, if any. */
    private static void deliverPendingRewarded() {
        PendingRewarded pending = pendingRewarded;
        if (pending == null) return;
        // Clear the request and remove its timeout before presenting, so the waiting listener gets
        // one outcome only.
        pendingRewarded = null;
        if (pending.timeout != null) rewardedHandler.removeCallbacks(pending.timeout);
        Activity a = pending.activity.get();
        // If the activity is gone, the listener gets no callback, and the loaded ad stays cached
        // for the next showRewarded.
        if (a == null || a.isFinishing() || a.isDestroyed() || mRewardedAd == null) return;
        presentRewarded(a, pending.listener);
    }

    /** Called when a rewarded load fails: fail a waiting request fast (no timeout wait). */
    private static void failPendingRewarded(String message) {
        PendingRewarded pending = pendingRewarded;
        if (pending == null) return;
        pendingRewarded = null;
        if (pending.timeout != null) rewardedHandler.removeCallbacks(pending.timeout);
        if (pending.listener != null) {
            pending.listener.onAdFailed(message);
        }
    }

    private static void presentRewarded(Activity activity, PFRewardedListener listener) {
        if (!canRequestAdMobAds()) {
            mRewardedAd = null;
            if (listener != null) {
                listener.onAdFailed("Ads cannot be requested (consent not available)");
            }
            return;
        }

        if (mRewardedAd == null) {
            if (listener != null) {
                listener.onAdFailed("Rewarded ad not available");
            }
            return;
        }

        // Take the ad and clear the cache before show, so one ad is never presented twice and the
        // reload on dismiss is not blocked by loadRewarded's mRewardedAd != null check.
        RewardedAd rewardedToShow = mRewardedAd;
        mRewardedAd = null;

        rewardedToShow.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onAdClosed();
                loadRewarded(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                showDebugToast(activity, "Ads not available");
                loadRewarded(activity);
                if (listener != null) listener.onAdFailed(adError.getMessage());
            }
        });
        // The reward goes through show's callback, separately from the close and failure callbacks
        // above.
        rewardedToShow.show(activity, rewardItem -> {
            if (listener != null) {
                listener.onUserEarnedReward(rewardItem.getAmount(), rewardItem.getType());
            }
        });
    }

    /**
     * App Open Ad:
     *   Show App Open ad
     *   @param activity the calling activity
     */
    public static void showAppOpen(Activity activity) {
        showAppOpen(activity, null);
    }

    public static void showAppOpen(Activity activity, PFAdListener listener) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdFailed("Activity is null");
            }
            return;
        }
        if (isAdFree(activity)) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }
        if (!canRequestAppOpenAds() || isAppOpenSuppressed
                || !PFConfigManager.isAdFormatAllowed(activity, "open_app")) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }
        PFAppOpenManager.showAppOpen(activity, listener);
    }

    /**
     * App Open Ad shown on the initial app launch.
     */
    public static void showAppOpenOnLaunch(Activity activity, long defaultIntervalMs,
                                           PFAdListener listener) {
        if (isAdFree(activity)) {
            if (listener != null) listener.onAdClosed();
            return;
        }
        // For Start.io this does not wait for startIoConfigured, unlike showAppOpen.
        if (isAppOpenSuppressed
                || !PFConfigManager.isAdFormatAllowed(activity, "open_app")
                || (useAdMob && !canRequestAdMobAds())) {
            if (listener != null) listener.onAdClosed();
            return;
        }
        PFAppOpenManager.showOnAppStart(activity, defaultIntervalMs, listener);
    }

    private static boolean isAppOpenSuppressed = false;

    /**
     * AdMob needs the consent gate; Start.io only needs its SDK init to have succeeded.
     */
    static boolean canRequestAppOpenAds() {
        if (useAdMob) {
            return canRequestAdMobAds();
        }
        return startIoConfigured;
    }

    /** Set whether App Open ads should be suppressed on foreground (caller-driven). */
    public static void setAppOpenSuppressed(boolean suppressed) {
        isAppOpenSuppressed = suppressed;
    }

    // Foreground handling (Shared)
    private static boolean isAppOpenLifecycleRegistered = false;

    /** Weak ref to the most recently resumed activity, the target of resume App Open shows. */
    private static WeakReference<Activity> resumeActivityRef;

    /** Skip the ADDED-state onStart fired when init registers (not a real resume). */
    private static boolean hasHandledFirstForeground = false;

    /**
     * 60 * 1000 = 60000 ms between resume App Open shows.
     */
    private static final long MIN_MS_BETWEEN_RESUME_APP_OPEN = 60 * 1000L;
    /**
     * Zero, so the first resume is not held back by the interval.
     */
    private static long lastResumeAppOpenAttemptAt = 0L;

    private static final Handler resumeHandler = new Handler(Looper.getMainLooper());

    /** Set once the Start.io SDK reports a successful init. */
    private static boolean startIoConfigured = false;

    /**
     * Start.io resume state: onStart sets pending. The next activity resume turns it into
     * scheduled if it is at most 5000 ms old. The runnable fires 400 ms later. inFlight blocks a
     * second show until the listener reports.
     */
    private static boolean startIoResumePending = false;
    private static long startIoResumePendingAt = 0L;
    private static boolean startIoResumeScheduled = false;
    private static boolean startIoResumeInFlight = false;
    private static long lastStartIoAppOpenShownAt = 0L;
    private static long lastStartIoAppOpenFailedAt = 0L;
    private static final long START_IO_RESUME_SHOW_DELAY_MS = 400L;
    /**
     * A pending resume older than this when an activity resumes is dropped.
     */
    private static final long START_IO_PENDING_MAX_AGE_MS = 5000L;
    private static final long START_IO_FAILURE_BACKOFF_MS = 10000L;

    /**
     * Start of the host launch flow (set by init). Start.io resume App Opens are held
     * for a short window after it.
     */
    private static long startIoLaunchFlowStartedAt = 0L;
    private static final long START_IO_LAUNCH_FLOW_WINDOW_MS = 10000L;

    /**
     * A single shared instance, so removeCallbacks in cancelStartIoResumeShow can cancel a posted
     * show.
     */
    private static final Runnable startIoResumeShowRunnable = PFAds::fireStartIoResumeShow;

    private static void markStartIoLaunchFlow() {
        startIoLaunchFlowStartedAt = System.currentTimeMillis();
        cancelStartIoResumeShow();
    }

    private static void cancelStartIoResumeShow() {
        startIoResumePending = false;
        startIoResumeScheduled = false;
        resumeHandler.removeCallbacks(startIoResumeShowRunnable);
    }

    private static void fireStartIoResumeShow() {
        // A cancel or an earlier run already cleared the flag, so this run does nothing.
        if (!startIoResumeScheduled) return;
        startIoResumeScheduled = false;
        if (useAdMob || startIoResumeInFlight || PFAppOpenManager.isShowingAd()) return;
        // Example: init at t and a resume show firing at t+4000 ms is skipped; from t+10000 ms it
        // may show.
        if (System.currentTimeMillis() - startIoLaunchFlowStartedAt < START_IO_LAUNCH_FLOW_WINDOW_MS) {
            Log.d(TAG, "Start.io resume App Open skipped: host launch flow in progress.");
            return;
        }
        Activity a = resumeActivityRef != null ? resumeActivityRef.get() : null;
        if (a == null || a.isFinishing() || a.isDestroyed()) return;
        if (a instanceof LifecycleOwner
                && !((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(
                Lifecycle.State.RESUMED)) return;
        if (isAdFree(a)) return;
        if (!canRequestAppOpenAds() || isAppOpenSuppressed) return;
        if (!PFConfigManager.isAdFormatAllowed(a, "open_app")) return;
        if (!PFAppOpenManager.hasAdReady()) return;
        // Space resume shows by the minimum interval, and back off after a failed show.
        long nowShow = System.currentTimeMillis();
        // Example: a show closed at t blocks resume shows until t+60000 ms; a failure at t blocks
        // them until t+10000 ms.
        if (nowShow - lastStartIoAppOpenShownAt < MIN_MS_BETWEEN_RESUME_APP_OPEN) return;
        if (nowShow - lastStartIoAppOpenFailedAt < START_IO_FAILURE_BACKOFF_MS) return;
        // Set before showAppOpen; cleared only by the listener below.
        startIoResumeInFlight = true;
        showAppOpen(a, new PFAdListener() {
            @Override public void onAdClosed() {
                startIoResumeInFlight = false;
                // The interval counts from the close, not from when the show started.
                lastStartIoAppOpenShownAt = System.currentTimeMillis();
            }

            @Override public void onAdFailed(String msg) {
                startIoResumeInFlight = false;
                lastStartIoAppOpenFailedAt = System.currentTimeMillis();
                Log.w(TAG, "Start.io App Open resume show failed: " + msg);
            }
        });
    }

    private static void onHostActivityResumedForAppOpen() {
        if (useAdMob || !startIoResumePending) return;
        startIoResumePending = false;
        // A stale pending flag is consumed without a show. Example: foreground at t and activity
        // resume at t+6000 ms gives no show.
        if (System.currentTimeMillis() - startIoResumePendingAt > START_IO_PENDING_MAX_AGE_MS) return;
        // Already scheduled: the pending flag is consumed without posting a second runnable.
        if (startIoResumeScheduled) return;
        startIoResumeScheduled = true;
        resumeHandler.postDelayed(startIoResumeShowRunnable, START_IO_RESUME_SHOW_DELAY_MS);
    }

    // internal
    private static void initAdNetwork(Activity activity, Runnable afterInit) {
        useAdMob = PFConfigManager.isAdMobEnabled(activity);
        if (useAdMob) {
            adNetworkResolved = true;
            boolean canRequestAds = PFConsent.canRequestAdsNow(activity);
            PFConsent.logState("init", activity);
            // The gate decides the action. START_INIT returns at once, and afterInit runs when
            // MobileAds finishes.
            PFConsentGate.Action action = consentGate.onConsentEvaluated(canRequestAds);
            if (action == PFConsentGate.Action.START_INIT) {
                startMobileAdsInit(activity, afterInit);
                return;
            }
            // A withdrawal is applied before afterInit is queued or run, so cached ads are gone
            // before any preload.
            if (action == PFConsentGate.Action.WITHDRAWN) onConsentWithdrawn();
            // An init started by an earlier call is still running: afterInit waits with the
            // others.
            if (consentGate.isInitInFlight()) {
                initWaiters.add(afterInit);
                return;
            }
            if (!canRequestAds) {
                Log.w(TAG, consentGate.isSdkInitialized()
                        ? "UMP consent does not permit ad requests; AdMob requests blocked."
                        : "UMP consent does not permit ad requests; MobileAds not initialized.");
            }
            // afterInit runs even when consent denies requests; preloadAds then returns at its
            // canRequestAdMobAds check.
            afterInit.run();
        } else {
            String startAppId = PFConfigManager.getStartAppId(activity);
            if (startAppId.isEmpty()) {
                Log.e(TAG, "use_admob=false but startapp_app_id is missing; Start.io not initialized.");
            } else {
                StartAppSDK.initParams(activity, startAppId)
                        .setReturnAdsEnabled(false)
                        .setCallback(() -> {
                            Log.d(TAG, "Start.io SDK initialized successfully");
                            // Set the flag and preload on the main looper, where the rest of this
                            // static state is read and written.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                startIoConfigured = true;
                                maybePreloadStartIoAppOpen(activity);
                            });
                        })
                        .init();
            }
            // SDK init is async; continue without waiting for it.
            afterInit.run();
        }
    }

    private static void startMobileAdsInit(Activity activity, Runnable afterInit) {
        // Added before initialize, so this waiter is included when the completion drains the list.
        initWaiters.add(afterInit);
        MobileAds.initialize(activity, initializationStatus ->
                resumeHandler.post(() -> {
                    Log.d(TAG, "MobileAds initialized.");
                    // Consent is read again at completion, since it can change while init runs.
                    boolean canRequestAds = PFConsent.canRequestAdsNow(activity);
                    PFConsent.logState("init-complete", activity);
                    if (consentGate.onInitCompleted(canRequestAds) == PFConsentGate.Action.WITHDRAWN) {
                        onConsentWithdrawn();
                    }
                    // Copy, then clear, then run: a waiter that calls startMobileAdsInit again
                    // adds to initWaiters while this loop runs, and that new entry is kept for the
                    // next completion rather than lost or run twice.
                    ArrayList<Runnable> waiters = new ArrayList<>(initWaiters);
                    initWaiters.clear();
                    for (Runnable waiter : waiters) waiter.run();
                }));
    }

    static boolean canRequestAdMobAds() {
        return useAdMob && consentGate.canRequest();
    }

    /**
     * Show the UMP privacy options form.
     */
    public static void showPrivacyOptionsForm(Activity activity) {
        showPrivacyOptionsForm(activity, null);
    }

    /**
     * Show the UMP privacy options form, re-apply the resulting consent, then run onDismissed.
     */
    public static void showPrivacyOptionsForm(Activity activity, Runnable onDismissed) {
        if (activity == null) return;
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            if (formError != null) {
                Log.e(TAG, "Failed to show privacy options form: " + formError.getMessage());
            }
            // Consent is applied and onDismissed runs even when the form failed to show.
            applyConsentAfterForm(activity);
            if (onDismissed != null) onDismissed.run();
        });
    }

    private static void applyConsentAfterForm(Activity activity) {
        PFConsent.logState("after privacy options form", activity);
        // Nothing is applied before init has picked a network, or when Start.io is in use.
        if (!adNetworkResolved || !useAdMob) return;
        boolean canRequestAds = PFConsent.canRequestAdsNow(activity);
        switch (consentGate.onConsentEvaluated(canRequestAds)) {
            case START_INIT:
                startMobileAdsInit(activity, () -> preloadAds(activity));
                break;
            case PRELOAD:
                preloadAds(activity);
                break;
            case WITHDRAWN:
                onConsentWithdrawn();
                break;
            default:
                break;
        }
    }

    /**
     * Consent just became withdrawn. Cancel requests, discard cached ads, and destroy
     * live banners so they stop refreshing.
     */
    private static void onConsentWithdrawn() {
        Log.w(TAG, "Consent withdrawn: blocking AdMob requests and discarding cached ads.");
        mInterstitialAd = null;
        interstitialController.cancelPending();
        mRewardedAd = null;
        rewardedLoading = false;
        failPendingRewarded("Consent withdrawn");
        PFAppOpenManager.clearAdMobAppOpen();
        PFNativeAdManager.onConsentWithdrawn();
        // Iterate over a copy, because destroyBanner changes the view tree. The list is cleared
        // afterwards.
        for (WeakReference<AdView> ref : new ArrayList<>(bannerViews)) {
            AdView ad = ref.get();
            if (ad != null) destroyBanner(ad);
        }
        bannerViews.clear();
    }

    private static void destroyBanner(AdView ad) {
        // The banner may already have been detached, for example by removeAllViews after a failed
        // load.
        android.view.ViewParent parent = ad.getParent();
        if (parent instanceof android.view.ViewGroup) {
            android.view.ViewGroup container = (android.view.ViewGroup) parent;
            container.removeView(ad);
            container.setVisibility(android.view.View.GONE);
        }
        ad.destroy();
    }

    /**
     * On Start.io only the rewarded preload checks the format here.
     */
    private static void preloadAds(Activity activity) {
        if (!useAdMob) {
            PFInterstitialManager.loadStartIoInterstitial(activity);
            if (PFConfigManager.isAdFormatAllowed(activity, "rewarded")) {
                PFRewardedManager.loadStartIoRewarded(activity);
            }
            maybePreloadStartIoAppOpen(activity);
            return;
        }
        if (!canRequestAdMobAds()) return;
        loadInterstitial(activity);
        loadRewarded(activity);
        // Pre-load the AdMob App Open ad so it is ready before the first resume.
        PFAppOpenManager.preloadAppOpen(activity);
    }

    static void maybePreloadStartIoAppOpen(Context context) {
        if (useAdMob || !startIoConfigured || isAdFree(context)
                || !PFConfigManager.isAdFormatAllowed(context, "open_app")) {
            return;
        }
        PFAppOpenManager.preloadStartIoAppOpen(context);
    }

    static boolean isStartIoReady() {
        return startIoConfigured;
    }

    static boolean canShowCrossPromo(Context context) {
        return !isAdFree(context) && (useAdMob ? canRequestAdMobAds() : startIoConfigured);
    }

    // Rewarded: deadline-bounded load-first show (one outstanding request)
    private static RewardedAd mRewardedAd;
    private static final Handler rewardedHandler = new Handler(Looper.getMainLooper());
    private static boolean rewardedLoading = false;
    private static long rewardedLoadStartedAt = 0L;
    /**
     * Bounds a lost load. It is longer than the 8000 ms a caller waits, so a timed-out request
     * does not trigger another load.
     */
    private static final long REWARDED_LOAD_STALE_MS = 30000L;
    private static final long REWARDED_WAIT_TIMEOUT_MS = 8000L;

    private static void loadInterstitial(Activity activity) {
        interstitialController.requestLoad(activity);
    }

    private static void loadRewarded(Activity activity) {
        // No-op when an ad is already cached or AdMob requests are blocked.
        if (!canRequestAdMobAds() || mRewardedAd != null) return;
        // Monotonic clock, so the stale check is not affected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // A load in flight longer than REWARDED_LOAD_STALE_MS is treated as lost.
        if (rewardedLoading && (now - rewardedLoadStartedAt) < REWARDED_LOAD_STALE_MS) return;
        rewardedLoading = true;
        rewardedLoadStartedAt = now;
        final long gen = consentGeneration();
        RewardedAd.load(activity,
                PFConfigManager.getAdUnitId(activity, "rewarded", REWARDED_TEST_ID),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedLoading = false;
                        mRewardedAd = null;
                        Log.e(TAG, "RewardedAd failed to load: " + loadAdError.getMessage());
                        // A waiting request fails now instead of at the 8000 ms timeout.
                        failPendingRewarded("Rewarded ad no-fill: " + loadAdError.getMessage());
                    }
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        rewardedLoading = false;
                        // Discard an ad loaded under stale consent.
                        if (!acceptsConsentGeneration(gen)) {
                            Log.d(TAG, "RewardedAd discarded: consent changed while loading.");
                            mRewardedAd = null;
                            failPendingRewarded("Consent changed while the ad was loading");
                            // The reload captures the current generation, so its result is judged
                            // under the new consent.
                            if (canRequestAdMobAds()) loadRewarded(activity);
                            return;
                        }
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "RewardedAd loaded.");
                        deliverPendingRewarded();
                    }
                });
    }

    public static boolean isUsingAdMob() {
        return useAdMob;
    }

    public static PFNativePromotion getNativePromotion(Context context) {
        return PFCrossPromo.getNativePromotion(context);
    }

    public static boolean isNativePromotionAvailable(Context context) {
        return PFCrossPromo.isNativePromotionAvailable(context);
    }

    public static void requestNativePromotion(Context context, PFNativePromotionCallback callback) {
        PFCrossPromo.requestNativePromotion(context, callback);
    }

    public static void openNativePromotion(Activity activity, PFNativePromotion promotion) {
        PFCrossPromo.openNativePromotion(activity, promotion);
    }

    /**
     * Set debug mode (show toasts for debugging).
     */
    public static void setDebugMode(boolean debug) {
        PFAds.isDebugMode = debug;
    }

    public static boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Show a debug toast if debug mode is enabled.
     */
    public static void showDebugToast(Context context, String message) {
        if (isDebugMode && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set premium user status. If true, ads will be disabled.
     * Preference is persisted automatically.
     */
    public static void setAdFree(Context context, boolean isAdFree) {
        // The in-memory flag changes even with a null context, but then nothing is persisted.
        PFAds.isAdFreeUser = isAdFree;
        if (context != null) {
            context.getSharedPreferences("pref_pf_ad_free_user", Context.MODE_PRIVATE)
                    .edit().putBoolean("is_ad_free", isAdFree).apply();
        }
    }

    /**
     * @return true if user is premium (no ads).
     */
    public static boolean isAdFree(Context context) {
        // The stored preference wins over the in-memory flag. The flag is only the default when
        // the key is absent. A null context returns the flag unchanged.
        if (context != null) {
            PFAds.isAdFreeUser = context.getSharedPreferences("pref_pf_ad_free_user", Context.MODE_PRIVATE)
                    .getBoolean("is_ad_free", PFAds.isAdFreeUser);
        }
        return PFAds.isAdFreeUser;
    }

    /**
     * When true (the default), ad-free users get rewarded unlocks without seeing an ad.
     */
    public static void setAutoUnlockRewardedForPaid(boolean autoUnlock) {
        autoUnlockRewardedForPaid = autoUnlock;
    }

    /**
     * Initialize with the default scene name.
     */
    public static void init(Activity activity, String packageId) {
        init(activity, packageId, "Photoframe", true);
    }

    /**
     * Initialize with the given scene name.
     */
    public static void init(Activity activity, String packageId, String scene) {
        init(activity, packageId, scene, true);
    }

    /**
     * Initialize with specified scene name and auto-unlock flag, without a listener.
     * The remote config is fetched, but init is not blocked on its result.
     */
    public static void init(Activity activity, String packageId, String scene, boolean autoUnlock) {
        registerAppOpenLifecycleCallbacks(activity);
        // Starts the 10 s window during which Start.io resume shows are held back.
        markStartIoLaunchFlow();
        autoUnlockRewardedForPaid = autoUnlock;

        // Force check premium status immediately
        isAdFree(activity);

        // This overload does not wait for the config result before requesting consent.
        PFCrossPromo.fetchPromotionConfig(activity, activity.getPackageName(), scene);
        PFNotificationManager.scheduleDailyNotification(activity.getApplicationContext());
        PFNotificationManager.requestNotificationPermission(activity);

        // Request consent and init ad network + preload ads.
        PFConsent.requestConsentAndInit(activity, () ->
                initAdNetwork(activity, () -> preloadAds(activity)));
    }

    /**
     * Initialize with callback, specified scene name and auto-unlock flag.
     *
     * Init is blocked (listener.onAppBlocked) when the remote config rejects the package.
     * Otherwise notifications are scheduled, consent is requested, and the ad network is
     * initialized; interstitial and rewarded preloads wait until that completes.
     */
    public static void init(Activity activity, String packageId, String scene, boolean autoUnlock, PFInitListener listener) {
        registerAppOpenLifecycleCallbacks(activity);
        markStartIoLaunchFlow();
        autoUnlockRewardedForPaid = autoUnlock;
        
        // Force check premium status immediately
        isAdFree(activity);

        // Fetch remote config.
        PFCrossPromo.fetchPromotionConfig(activity, activity.getPackageName(), scene, valid -> {
            // If the activity is gone, init stops here and the listener gets neither callback.
            if (activity.isFinishing() || activity.isDestroyed()) return;

            // UI and consent work run on the UI thread, whatever thread delivered the config
            // result.
            activity.runOnUiThread(() -> {
                if (!valid) {
                    Log.e(TAG, "Package '" + activity.getPackageName() + "' not found/invalid in remote config. Blocking init.");
                    if (listener != null) {
                        listener.onAppBlocked();
                    }
                    return;
                }

                PFNotificationManager.scheduleDailyNotification(activity.getApplicationContext());
                // Request the notification permission.
                PFNotificationManager.requestNotificationPermission(activity);

                // Request consent and init ad network + preload ads.
                PFConsent.requestConsentAndInit(activity, () ->
                        initAdNetwork(activity, () -> {
                            preloadAds(activity);
                            if (listener != null) {
                                listener.onInitComplete();
                            }
                        }));
            });
        });
    }
    
    private static void showStartIoInterstitial(Activity activity, PFAdListener listener) {
        PFInterstitialManager.showStartIoInterstitial(activity, listener);
    }

    // This static method will be used to register your lifecycle observer
    private static void registerAppOpenLifecycleCallbacks(Activity initialActivityForApplication) {
        // Registers once per process; later init calls reuse the first registration.
        if (isAppOpenLifecycleRegistered) {
            return;
        }
        isAppOpenLifecycleRegistered = true;

        // Track the most recently resumed activity as the target of resume App Open shows.
        initialActivityForApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(android.app.Activity activity) {
                // PFAppOpenManager's own fullscreen content must not become its next
                // target when it is the one resuming.
                if (PFAppOpenManager.isShowingAd()) return;
                // Always overwrite, so a previous activity is never reused as a show target.
                resumeActivityRef = new WeakReference<>(activity);
                onHostActivityResumedForAppOpen();
            }
            @Override public void onActivityDestroyed(android.app.Activity activity) {
                // Cleared only if it still points at this activity; a newer target is kept.
                if (resumeActivityRef != null && resumeActivityRef.get() == activity) resumeActivityRef = null;
            }
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {}
            @Override public void onActivityStarted(android.app.Activity a) {}
            @Override public void onActivityPaused(android.app.Activity a) {}
            @Override public void onActivityStopped(android.app.Activity a) {}
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
        });

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                // Skip the first onStart: it fires on registration (ADDED), not a real resume.
                if (!hasHandledFirstForeground) {
                    hasHandledFirstForeground = true;
                    return;
                }

                // AdMob shows right away. Start.io only marks a pending show, which an activity
                // resume later turns into a delayed show.
                if (PFAds.useAdMob) {
                    // On AdMob, show a ready App Open ad right away.
                    maybeShowAppOpenOnResume();
                } else if (!PFAds.isAppOpenSuppressed) {
                    startIoResumePending = true;
                    startIoResumePendingAt = System.currentTimeMillis();
                } else {
                    // Suppressed: drop any pending or scheduled Start.io show.
                    cancelStartIoResumeShow();
                }
            }
            @Override
            public void onStop(LifecycleOwner owner) {
                // Backgrounded — drop any pending deferred resume show.
                cancelStartIoResumeShow();
            }
        });
    }

    private static void maybeShowAppOpenOnResume() {
        Activity a = resumeActivityRef != null ? resumeActivityRef.get() : null;
        if (a == null || a.isFinishing() || a.isDestroyed()) return;
        if (!PFAppOpenManager.hasAdReady()) return;

        long now = System.currentTimeMillis();
        // The attempt time is recorded before the show, so a failed show also uses up the 60 s
        // interval. A missing ready ad (checked above) does not.
        if (now - lastResumeAppOpenAttemptAt < MIN_MS_BETWEEN_RESUME_APP_OPEN) return;
        lastResumeAppOpenAttemptAt = now;

        showAppOpen(a);
    }

}
