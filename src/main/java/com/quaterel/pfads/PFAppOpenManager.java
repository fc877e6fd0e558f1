package com.quaterel.pfads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages the App Open Ad lifecycle.
 * Loads, caches, and shows App Open ads.
 *
 * Whether to use AdMob or Start.io for App Open is decided by
 * PFAds.isUsingAdMob(), so App Open stays on the same provider as the
 * other formats.
 *
 * AdMob path: caches one AppOpen ad for up to 4 hours. The cold-start show
 * waits for a load up to a deadline and completes on the ad's dismiss callback.
 *
 * Start.io path: warm opens show a cached AUTOMATIC ad (also valid for 4 hours);
 * the cold-start show loads a fresh ad and shows it as soon as it arrives,
 * unless the deadline fired first.
 */
public class PFAppOpenManager {
    /**
     * Tag shared by every log line from this manager.
     */
    private static final String TAG = "PFAppOpenManager";

    private static AppOpenAd appOpenAd = null;
    private static StartAppAd startIoAd = null;
    private static Context startIoAppContext = null; // for lazy Start.io preload after a discarded cache
    /**
     * Shared by the AdMob and Start.io paths. It is set only when the ad reports it was displayed,
     * so between show() and that callback a second show is not blocked.
     */
    private static boolean isShowingAd = false;
    private static long loadTime = 0;
    private static final String APP_OPEN_TEST_ID = "ca-app-pub-3940256099942544/9257395921";

    // Hard deadline on a load that never reports back.
    private static final long START_IO_LOAD_TIMEOUT_MS = 30_000;

    private static long startIoLoadTime = 0; // for default-ad validity, matches AdMob 4h window
    private static long startIoLoadStartedAt = 0;
    /**
     * Each Start.io preload takes a new token. A load callback whose token is no longer current is
     * ignored, so an abandoned load cannot overwrite the cache or clear the flag of a newer load.
     */
    private static int startIoLoadToken = 0;
    private static boolean startIoLoading = false;

    /**
     * Checks whether an App Open ad is currently available for the ACTIVE provider.
     */
    public static boolean hasAdReady() {
        if (PFAds.isUsingAdMob()) {
            // A cached AdMob ad counts as ready only while consent still permits AdMob requests.
            return isAdAvailable() && PFAds.canRequestAdMobAds();
        } else {
            return isStartIoAdAvailable();
        }
    }

    private static boolean isAdAvailable() {
        // Fresh means loaded less than 4 hours ago. A loadTime of 0 always fails this check.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public static boolean isShowingAd() {
        return isShowingAd;
    }

    /**
     * Drops the cached AdMob App Open ad and its load timestamp, so a fresh
     * load is needed before the next show.
     */
    static void clearAdMobAppOpen() {
        appOpenAd = null;
        loadTime = 0;
    }

    /**
     * Start.io cached App Open must still be ready AND within the same 4-hour
     * freshness window as the AdMob path. A cached ad that is no longer ready is
     * discarded and a new preload is requested.
     */
    private static boolean isStartIoAdAvailable() {
        if (startIoAd == null) return false;
        // Enforce 4-hour validity for automatic cache path.
        if (System.currentTimeMillis() - startIoLoadTime >= 4 * 60 * 60 * 1000L) return false;
        boolean ready = false;
        try {
            ready = startIoAd.isReady();
        } catch (Exception ignored) {}
        if (!ready) {
            Log.d(TAG, "Cached Start.io AppOpen ad is no longer ready (consumed by another instance); discarding.");
            // Cleared before the preload request, so any re-entry into this method stops at the
            // null check above.
            startIoAd = null;
            if (startIoAppContext != null) PFAds.maybePreloadStartIoAppOpen(startIoAppContext);
            return false;
        }
        return true;
    }

    /**
     * Preloads a Start.io App Open ad into the cache unless one is already
     * available or a load is in flight. A load without a callback for
     * START_IO_LOAD_TIMEOUT_MS is retried.
     */
    public static void preloadStartIoAppOpen(Context context) {
        if (PFAds.isUsingAdMob()) return;
        // Kept so isStartIoAdAvailable() can request a preload later without an Activity. It is
        // stored before that check runs.
        startIoAppContext = context.getApplicationContext();
        if (isStartIoAdAvailable()) return;

        long now = System.currentTimeMillis();
        // Only one load may be in flight. A load with no callback for 30 s is treated as lost, and
        // the token bump below makes its late callback a no-op.
        if (startIoLoading && now - startIoLoadStartedAt < START_IO_LOAD_TIMEOUT_MS) {
            return;
        }
        if (startIoLoading) {
            Log.w(TAG, "Start.io AppOpen load timed out without a callback; retrying.");
        }

        startIoLoading = true;
        startIoLoadStartedAt = now;
        final int token = ++startIoLoadToken;

        // Each load uses its own instance. It becomes the cache only on onReceiveAd.
        StartAppAd startIoAppOpen = new StartAppAd(context.getApplicationContext());
        try {
            startIoAppOpen.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // Stale load, abandoned by a timeout retry or by
                    // onStartIoFullscreenDisplayed().
                    if (token != startIoLoadToken) return;
                    startIoLoading = false;
                    startIoAd = startIoAppOpen;
                    startIoLoadTime = System.currentTimeMillis(); // start 4-hour window
                    Log.d(TAG, "Start.io AppOpen ad loaded.");
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    if (token != startIoLoadToken) return;
                    startIoLoading = false;
                    Log.d(TAG, "Start.io AppOpen ad failed to load.");
                }
            });
        } catch (Exception e) {
            // A newer load may already own the flag, so only the current token clears it.
            if (token == startIoLoadToken) startIoLoading = false;
            Log.w(TAG, "Start.io AppOpen preload threw: " + e.getMessage());
        }
    }

    /**
     * Shows a loaded App Open ad, or pre-loads one if not available.
     * @param activity The activity to show the ad on.
     * @param listener Listener for ad events (dismissed, failed).
     */
    public static void showAppOpen(Activity activity, PFAdListener listener) {
        if (isShowingAd) {
            // Unlike showOnAppStart(), a concurrent call here is reported as a failure, not a
            // close.
            if (listener != null) listener.onAdFailed("Ad is already showing");
            return;
        }

        if (!PFAds.isUsingAdMob()) {
            // Start.io path handles its own ad-readiness check (the cached
            // StartAppAd), so it does not pre-check appOpenAd here.
            showStartIoAppOpen(activity, listener);
            return;
        }

        if (!isAdAvailable()) {
            // No ad is reported as closed so the caller carries on. The load started here serves
            // the next show.
            if (listener != null) listener.onAdClosed(); // Treat as closed if no ad
            preloadAppOpen(activity);
            return;
        }

        // Consent can be revoked while an already-loaded App Open ad is cached.
        // Discard that cached object instead of showing it after revocation.
        if (!PFAds.canRequestAdMobAds()) {
            Log.d(TAG, "AppOpen cached ad not shown: consent does not permit ad requests.");
            clearAdMobAppOpen();
            if (listener != null) listener.onAdClosed();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is dropped after it has been shown, so the next show needs a new load.
                appOpenAd = null;
                isShowingAd = false;
                if (listener != null) listener.onAdClosed();
                preloadAppOpen(activity); // Preload the next ad
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                if (listener != null) listener.onAdFailed(adError.getMessage());
                preloadAppOpen(activity); // Preload the next ad
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Marks the ad as on screen from this point on.
                isShowingAd = true;
            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }

    /** Presents the cached AdMob App Open ad, resolving the listener at most once. */
    private static void showLoadedAd(Activity activity, PFAdListener listener, AtomicBoolean resolved) {
        // Same cached-ad consent recheck as showAppOpen(): this continuation can
        // run later from the AdLoadCallback, so revoked consent must not present
        // an ad loaded before the revocation update arrived.
        if (!PFAds.canRequestAdMobAds()) {
            Log.d(TAG, "AppOpen cached ad not shown: consent does not permit ad requests.");
            clearAdMobAppOpen();
            isShowingAd = false;
            // A deadline or another callback may already have resolved the listener. Only the
            // first one notifies it.
            if (resolved.compareAndSet(false, true)) {
                if (listener != null) listener.onAdClosed();
            }
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                // In this helper the next preload starts before the listener is notified.
                preloadAppOpen(activity); // Preload the next ad
                if (resolved.compareAndSet(false, true)) {
                    if (listener != null) listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                preloadAppOpen(activity); // Preload the next ad
                if (resolved.compareAndSet(false, true)) {
                    if (listener != null) listener.onAdFailed(adError.getMessage());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }

    /**
     * Shows an App Open ad on app start, with a timeout. Entry point for all call sites.
     * @param activity The activity to show the ad on.
     * @param timeoutMs The maximum time to wait for an ad to load.
     * @param listener Listener for ad events.
     */
    public static void showOnAppStart(Activity activity, long timeoutMs, PFAdListener listener) {
        if (!PFAds.isUsingAdMob()) {
            // Start.io loads a fresh ad and shows it when it fills, holding
            // until the ad's dismiss callback, like the AdMob path.
            showStartIoOnAppStart(activity, timeoutMs, listener);
            return;
        }
        if (isShowingAd) {
            // A show already in progress is reported as closed, so cold start carries on.
            if (listener != null) listener.onAdClosed();
            return;
        }

        // Shared guard: whichever of the fixed deadline and a successful load wins that race resolves
        // the listener exactly once; the loser is cancelled/ignored.
        AtomicBoolean resolved = new AtomicBoolean(false);
        Handler timeoutHandler = new Handler(Looper.getMainLooper());

        // A pre-existing cached ad is shown through the same resolve-once helper.
        if (isAdAvailable()) {
            // A cached ad needs no load, so no deadline is posted for it.
            showLoadedAd(activity, listener, resolved);
            return;
        }

        final Runnable onTimeout = () -> {
            if (resolved.compareAndSet(false, true)) {
                Log.d(TAG, "AppOpen load timeout reached before an ad was ready; proceeding.");
                if (listener != null) listener.onAdClosed();
            }
        };
        // The deadline runs on the main looper. A timeoutMs of 0 or less fires on the next pass of
        // the loop.
        timeoutHandler.postDelayed(onTimeout, timeoutMs);

        // The generation is captured before the load starts, so onAdLoaded can tell whether
        // consent changed while it was in flight.
        final long consentGen = PFAds.consentGeneration();
        AppOpenAd.load(
                activity,
                PFConfigManager.getAdUnitId(activity, "open_app", APP_OPEN_TEST_ID),
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Consent changed mid-load: discard + resolve-once so the caller still receives close.
                        if (!PFAds.acceptsConsentGeneration(consentGen)) {
                            Log.d(TAG, "AppOpen ad discarded: consent changed while loading.");
                            appOpenAd = null;
                            timeoutHandler.removeCallbacks(onTimeout);
                            if (resolved.compareAndSet(false, true)) {
                                if (listener != null) listener.onAdClosed();
                            }
                            return;
                        }
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        // The deadline already closed the listener. The ad stays cached for a
                        // later showAppOpen() within 4 hours.
                        if (resolved.get()) {
                            // Deadline already fired; keep the fresh object cached only.
                            Log.d(TAG, "AppOpen ad loaded after timeout; caching for later.");
                            return;
                        }
                        // Cancelled before showing, so the deadline cannot close the listener
                        // while the ad is on screen.
                        timeoutHandler.removeCallbacks(onTimeout);
                        showLoadedAd(activity, listener, resolved);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                        Log.d(TAG, "AppOpen ad failed to load: " + loadAdError.getMessage());
                        timeoutHandler.removeCallbacks(onTimeout);
                        if (resolved.compareAndSet(false, true)) {
                            if (listener != null) listener.onAdClosed();
                        }
                    }
                });
    }

    private static void showStartIoAppOpen(Activity activity, PFAdListener listener) {
        if (!isStartIoAdAvailable()) {
            // Drops an expired ad, which isStartIoAdAvailable() leaves in place.
            startIoAd = null;
            if (listener != null) listener.onAdClosed();
            preloadStartIoAppOpen(activity);
            return;
        }

        StartAppAd startIoAppOpen = startIoAd;
        // The cache gives up the ad before showing it, so it is never shown twice and the next
        // preload is not blocked by it.
        startIoAd = null;
        final Context appContext = activity.getApplicationContext();
        final AtomicBoolean resolved = new AtomicBoolean(false);
        // Taken before showAd() so onStartIoFullscreenDisplayed() also invalidates loads started
        // up to this call.
        final long showCalledAt = System.currentTimeMillis();
        boolean shown = false;
        try {
            shown = startIoAppOpen.showAd(new AdDisplayListener() {
                @Override
                public void adDisplayed(Ad ad) {
                    isShowingAd = true;
                    onStartIoFullscreenDisplayed(showCalledAt);
                }

                @Override
                public void adHidden(Ad ad) {
                    isShowingAd = false;
                    if (resolved.compareAndSet(false, true)) {
                        if (listener != null) listener.onAdClosed();
                        // Only the callback that resolves the listener starts the next preload.
                        preloadStartIoAppOpen(appContext);
                    }
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    isShowingAd = false;
                    if (resolved.compareAndSet(false, true)) {
                        if (listener != null) listener.onAdFailed("Start.io App Open not displayed");
                        preloadStartIoAppOpen(appContext);
                    }
                }

                @Override
                public void adClicked(Ad ad) { }
            });
        } catch (Exception ignored) {}

        // Covers showAd() returning false or throwing, unless a display callback already resolved
        // the listener.
        if (!shown && resolved.compareAndSet(false, true)) {
            isShowingAd = false;
            if (listener != null) listener.onAdFailed("Start.io App Open show failed");
            preloadStartIoAppOpen(appContext);
        }
    }

    /**
     * Load-at-show cold-start App Open for the Start.io path. Loads a fresh ad
     * and shows it when it arrives, unless the deadline already resolved the
     * listener. The listener is resolved once: on dismiss, on a failed
     * load/show, or on timeout. The cached {@code startIoAd} is not touched here.
     */
    private static void showStartIoOnAppStart(Activity activity, long timeoutMs, PFAdListener listener) {
        if (isShowingAd) {
            if (listener != null) listener.onAdClosed();
            return;
        }
        final AtomicBoolean resolved = new AtomicBoolean(false);
        final Handler timeoutHandler = new Handler(Looper.getMainLooper());
        final Runnable onTimeout = () -> {
            if (resolved.compareAndSet(false, true) && listener != null) listener.onAdClosed();
        };
        timeoutHandler.postDelayed(onTimeout, timeoutMs);
        // Separate from the cache and not tracked by the load token, so
        // onStartIoFullscreenDisplayed() does not cancel it.
        final StartAppAd startIoAppOpen = new StartAppAd(activity.getApplicationContext());
        startIoAppOpen.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // After the deadline the loaded ad is dropped, not cached, unlike the AdMob path.
                if (resolved.get()) return; // the deadline already fired
                timeoutHandler.removeCallbacks(onTimeout);
                final long showCalledAt = System.currentTimeMillis();
                boolean shown = startIoAppOpen.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad shownAd) {
                        isShowingAd = false;
                        if (resolved.compareAndSet(false, true)) {
                            if (listener != null) listener.onAdClosed();
                        }
                        onStartIoFullscreenHidden(activity);
                    }

                    @Override
                    public void adDisplayed(Ad shownAd) {
                        isShowingAd = true;
                        onStartIoFullscreenDisplayed(showCalledAt);
                    }

                    @Override
                    public void adNotDisplayed(Ad shownAd) {
                        isShowingAd = false;
                        if (resolved.compareAndSet(false, true)) {
                            // A cold-start ad that is not displayed is reported as closed, not
                            // failed.
                            if (listener != null) listener.onAdClosed();
                        }
                    }

                    @Override
                    public void adClicked(Ad shownAd) { }
                });
                if (!shown && resolved.compareAndSet(false, true)) {
                    if (listener != null) listener.onAdClosed();
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                timeoutHandler.removeCallbacks(onTimeout);
                if (resolved.compareAndSet(false, true) && listener != null) listener.onAdClosed();
            }
        });
    }

    /**
     * Invalidates Start.io App Open state that predates a full-screen ad being
     * displayed: a cached ad loaded at or before {@code shownAt} is dropped, and
     * a load started at or before it is abandoned by bumping the load token so
     * its callback is ignored.
     *
     * @param shownAt Timestamp captured immediately <em>before</em>
     *     {@code showAd(...)} was called for the full-screen ad.
     */
    static void onStartIoFullscreenDisplayed(long shownAt) {
        if (PFAds.isUsingAdMob()) return;
        // Uses <=, so an ad loaded in the same millisecond as the show is dropped. One loaded
        // after the show started is kept.
        if (startIoAd != null && startIoLoadTime <= shownAt) {
            Log.d(TAG, "Start.io full-screen ad displayed; invalidating cached AppOpen ad.");
            startIoAd = null;
        }
        if (startIoLoading && startIoLoadStartedAt <= shownAt) {
            // The token bump makes the pending callback return early. Clearing the flag lets the
            // next preload start at once instead of waiting out the 30 s timeout.
            startIoLoadToken++;
            startIoLoading = false;
        }
    }

    /**
     * Called when a Start.io full-screen ad is hidden; requests a new App Open
     * preload.
     */
    static void onStartIoFullscreenHidden(Context context) {
        if (PFAds.isUsingAdMob()) return;
        PFAds.maybePreloadStartIoAppOpen(context);
    }

    public static void preloadAppOpen(Context context) {
        // AdMob path only.
        if (!PFAds.isUsingAdMob() || !PFAds.canRequestAdMobAds() || isAdAvailable()) return;
        // Capture the consent generation the load was started under; the
        // AdLoadCallback drops the loaded ad if consent changed while in flight.
        final long consentGen = PFAds.consentGeneration();
        // A retry from the callback keeps only the application context. It falls back to the given
        // context if that is null.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        AppOpenAd.load(
                context,
                PFConfigManager.getAdUnitId(context, "open_app", APP_OPEN_TEST_ID),
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        if (!PFAds.acceptsConsentGeneration(consentGen)) {
                            // Consent changed while loading: drop the ad and, if ads may
                            // still run, start a fresh load under the new consent generation.
                            Log.d(TAG, "AppOpen ad discarded: consent changed while loading.");
                            appOpenAd = null;
                            // appOpenAd is now null, so the availability check in the retry lets a
                            // new load start.
                            if (PFAds.canRequestAdMobAds()) preloadAppOpen(appContext);
                            return;
                        }
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        Log.d(TAG, "AppOpen ad loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                        Log.d(TAG, "AppOpen ad failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: loaded 3 h ago gives 10,800,000 < 14,400,000 for numHours 4, so the ad is still
        // valid.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
}
