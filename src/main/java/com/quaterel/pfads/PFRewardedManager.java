/*
 * Loads one Start.io rewarded video at a time into static state and shows it, with at most one
 * show request parked until the load finishes or a timeout fires. showStartIoRewarded checks the
 * format and the SDK and drops a cached ad the SDK no longer reports ready. It then either
 * presents at once or stores a Pending and starts a load, whose callbacks hand that request to
 * deliverPending or failPending. present uses up the cached ad, so each show starts a new load
 * when the ad closes or fails to display. The handler runs on the main looper.
 */
package com.quaterel.pfads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import java.lang.ref.WeakReference;

class PFRewardedManager {

    private static StartAppAd rewardedAd;
    private static boolean isLoaded  = false;
    private static boolean isLoading = false;
    /**
     * Elapsed-realtime start of the current load; with LOAD_STALE_MS it lets a load that has been
     * stuck for 30 seconds be restarted.
     */
    private static long loadStartedAt = 0;
    private static final long LOAD_STALE_MS = 30_000;
    // How long a show request waits for a load before failing.
    private static final long WAIT_TIMEOUT_MS = 8000;

    private static final String TAG = "PFRewardedManager";
    /**
     * Main-looper handler used only for the parked request's timeout.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One parked show request; the activity is held weakly so a waiting request does not keep a
     * closed screen reachable, and timeout is stored so either load outcome can cancel it.
     */
    private static final class Pending {
        final WeakReference<Activity> activity;
        final PFRewardedListener listener;
        Runnable timeout;

        Pending(Activity activity, PFRewardedListener listener) {
            this.activity = new WeakReference<>(activity);
            this.listener = listener;
        }
    }

    /**
     * At most one request waits at a time; showStartIoRewarded rejects a second while this is set.
     */
    private static Pending pending;

    /**
     * Returns early if an ad is cached or a load started under 30 seconds ago; for example a load
     * started at 10,000 ms blocks further calls until 40,000 ms, after which a new load replaces
     * it.
     */
    static void loadStartIoRewarded(Activity activity) {
        if (isLoaded) return;
        long now = SystemClock.elapsedRealtime();
        if (isLoading && now - loadStartedAt < LOAD_STALE_MS) return;
        isLoading = true;
        loadStartedAt = now;
        // The application context is used, so the ad holds no reference to the activity.
        StartAppAd ad = new StartAppAd(activity.getApplicationContext());
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad receivedAd) {
                rewardedAd = ad;
                isLoaded  = true;
                isLoading = false;
                Log.d(TAG, "Start.io rewarded loaded.");
                // Runs after the flags are set because deliverPending checks isLoaded before
                // presenting.
                deliverPending();
            }
            @Override
            public void onFailedToReceiveAd(Ad failedAd) {
                rewardedAd = null;
                isLoaded  = false;
                isLoading = false;
                Log.e(TAG, "Start.io rewarded failed to load.");
                failPending("Start.io rewarded no-fill");
            }
        });
    }

    /**
     * Clears pending and removes its timer before acting, so the timeout cannot also report for
     * the same request.
     */
    private static void deliverPending() {
        Pending waiting = pending;
        if (waiting == null) return;

        pending = null;
        if (waiting.timeout != null) {
            handler.removeCallbacks(waiting.timeout);
        }

        Activity activity = waiting.activity.get();
        // If the activity is gone or finishing, or the ad was discarded meanwhile, present is
        // skipped and the listener hears a failure.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isLoaded) {
            present(activity, waiting.listener);
        } else if (waiting.listener != null) {
            waiting.listener.onAdFailed("Rewarded ad could not be displayed");
        }
    }

    /**
     * Clears the parked request and its timer, then passes the load error to its listener.
     */
    private static void failPending(String error) {
        Pending waiting = pending;
        if (waiting == null) return;

        pending = null;
        if (waiting.timeout != null) {
            handler.removeCallbacks(waiting.timeout);
        }
        if (waiting.listener != null) {
            waiting.listener.onAdFailed(error);
        }
    }

    /**
     * Takes the cached ad and clears the cache before showing, so one ad is never shown twice and
     * the next request has to load a new one.
     */
    private static void present(Activity activity, PFRewardedListener listener) {
        StartAppAd ad = rewardedAd;
        rewardedAd = null;
        isLoaded  = false;

        if (ad == null) {
            if (listener != null) listener.onAdFailed("Rewarded ad not available");
            return;
        }

        // One-element arrays let the anonymous listeners set flags: rewarded limits the reward to
        // one report per show, and failed limits the failure to one report and suppresses
        // onAdClosed after it.
        final boolean[] rewarded = {false};
        final boolean[] failed = {false};
        ad.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                if (!rewarded[0]) {
                    rewarded[0] = true;
                    if (listener != null) listener.onUserEarnedReward(1, "reward");
                }
            }
        });

        // showAd returns whether display started; adNotDisplayed may already have set failed
        // before it returns, and the check below respects that.
        boolean showStarted = ad.showAd(new AdDisplayListener() {
            @Override public void adHidden(Ad ad) {
                // Pre-load next
                loadStartIoRewarded(activity);
                // After a failure the close is not reported, so the listener hears either a
                // failure or a close for one show.
                if (!failed[0] && listener != null) listener.onAdClosed();
            }
            @Override public void adDisplayed(Ad ad) {}
            @Override public void adClicked(Ad ad) {}
            // Reports the failure once and starts a replacement load.
            @Override public void adNotDisplayed(Ad ad) {
                if (!failed[0]) {
                    failed[0] = true;
                    PFAds.showDebugToast(activity, "Ads not available");
                    loadStartIoRewarded(activity);
                    if (listener != null) listener.onAdFailed("Rewarded ad could not be displayed");
                }
            }
        });

        // A false return with no earlier callback counts as a failure and is reported once.
        if (!showStarted && !failed[0]) {
            failed[0] = true;
            loadStartIoRewarded(activity);
            if (listener != null) listener.onAdFailed("Rewarded ad could not be displayed");
        }
    }

    /**
     * Reports failure at once; the activity is not used.
     */
    static void showCrossPromoFallback(Activity activity, PFRewardedListener listener) {
        if (listener != null) listener.onAdFailed("Rewarded ad unavailable");
    }

    /**
     * Each early exit reports through onAdFailed when a listener is given, so a rejected request
     * still gets an outcome.
     */
    static void showStartIoRewarded(Activity activity, PFRewardedListener listener) {
        if (!PFConfigManager.isAdFormatAllowed(activity, "rewarded")) {
            PFAds.showDebugToast(activity, "Ads not available");
            if (listener != null) listener.onAdFailed("Rewarded ads are disabled");
            return;
        }

        if (!PFAds.isStartIoReady()) {
            if (listener != null) listener.onAdFailed("Start.io is not ready");
            return;
        }

        // The SDK can discard a cached ad while our flag stays true, in which
        // case showAd() would fail. Revalidate before presenting.
        if (isLoaded && rewardedAd != null && !rewardedAd.isReady()) {
            Log.d(TAG, "Cached Start.io rewarded ad is no longer ready; discarding.");
            rewardedAd = null;
            isLoaded = false;
        }

        if (isLoaded && rewardedAd != null) {
            present(activity, listener);
            return;
        }

        // This rewarded slot is single in-flight — a second request while one is
        // pending would clobber the first caller's callback + timeout. Reject it.
        if (pending != null) {
            if (listener != null) listener.onAdFailed("A rewarded ad request is already in progress");
            return;
        }

        // The timeout compares identity with pending, so it acts only if this exact request is
        // still waiting and does nothing once it was served or failed.
        Pending request = new Pending(activity, listener);
        Runnable timeout = () -> {
            // only if this request is still pending
            if (PFRewardedManager.pending == request) {
                PFRewardedManager.pending = null;
                if (listener != null) listener.onAdFailed("Rewarded ad timed out waiting for load");
            }
        };
        request.timeout = timeout;
        pending = request;
        // The timer is posted before the load call, so whichever load callback arrives can remove
        // it.
        handler.postDelayed(timeout, WAIT_TIMEOUT_MS);

        // If a load is already running, this returns early and that load's callback serves the
        // parked request.
        loadStartIoRewarded(activity);
    }
}
