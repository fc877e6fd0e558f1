package com.quaterel.pfads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Retry / scheduling state machine for an ad preload: retry backoff,
 * network-callback registration, cancel-pending, stale-load detection,
 * a one-shot load waiter and reset.
 *
 * Owns ONE timing-sensitive subtlety: resolveWaiter is resolved BEFORE
 * scheduleRetry, so a waiting caller gets its result immediately on failure,
 * while the background retry continues silently on its schedule.
 */
final class PFPreloadController {

    private static final String TAG = "PFPreload";

    static final long LOAD_STALE_MS               = 30_000L;
    /**
     * The delay for the nth consecutive failure is RETRY_DELAYS_MS[n - 1]: 5 s, then 15 s, then 45
     * s. A 4th failure schedules nothing.
     */
    static final long[] RETRY_DELAYS_MS           = {5_000L, 15_000L, 45_000L};
    static final long SHOW_WAIT_MS                = 1_500L;
    static final long MIN_RESTART_GAP_MS          = 2_000L;
    static final long NETWORK_CALLBACK_SETTLE_MS  = 1_000L;

    /** Clock and main-thread posting; injectable through the constructor. */
    interface Scheduler {
        void post(Runnable runnable);
        void postDelayed(Runnable runnable, long delayMs);
        void remove(Runnable runnable);
        long now();
    }

    /** Caller-specific SDK calls the controller needs but cannot perform itself. */
    interface Hooks {
        boolean isLoaded();
        boolean canLoad();
        void startLoad();
    }

    /** Called once when the load resolves or times out. */
    interface Waiter { void onResult(boolean loaded); }

    private final String         name;
    private final Hooks          hooks;
    private final Scheduler      scheduler;

    private boolean loading        = false;
    private long loadStartedAt     = 0;
    /**
     * Replaced in the constructor by a value on the scheduler's clock.
     */
    private long lastStartAt       = -MIN_RESTART_GAP_MS;
    private int  failures          = 0;

    /**
     * One fixed instance, so remove() matches exactly what postDelayed queued.
     */
    private final Runnable retryRunnable = this::onRetryTimer;
    private boolean retryScheduled = false;
    private Context appContext;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Waiter waiter;
    private Runnable waiterTimeout;
    // Availability callbacks arriving right after registration are ignored;
    // only one that arrives after NETWORK_CALLBACK_SETTLE_MS counts as a
    // real reconnect.
    private long networkCallbackRegisteredAt = 0L;

    PFPreloadController(String name, Hooks hooks) {
        this(name, hooks, new AndroidScheduler());
    }

    PFPreloadController(String name, Hooks hooks, Scheduler scheduler) {
        this.name      = name;
        this.hooks     = hooks;
        this.scheduler = scheduler;
        // Don't throttle the first load: initialize last-start far enough in
        // the past that requestLoadNow can load immediately.
        this.lastStartAt = scheduler.now() - MIN_RESTART_GAP_MS;
    }

    // ── Inputs ─────────────────────────────────────────────────────────────

    /** Starts a load unless one is loaded, already in flight or not allowed. */
    void requestLoad(Context context) {
        bindContext(context);
        if (hooks.isLoaded() || isLoading() || !hooks.canLoad()) return;
        startNow();
    }

    /**
     * Requests a load that fires immediately if the last-start throttle allows,
     * cancelling any scheduled retry.
     */
    void requestLoadNow(Context context) {
        bindContext(context);
        if (hooks.isLoaded() || isLoading() || !hooks.canLoad()) return;
        // The request is dropped, not deferred. With the last start at 10_000 ms, a call at 11_500
        // ms returns (gap 1_500 < 2_000) and nothing is scheduled.
        if (scheduler.now() - lastStartAt < MIN_RESTART_GAP_MS) return;
        cancelRetry();
        startNow();
    }

    boolean await(long waitMs, Waiter w) {
        // Only one waiter at a time; a second call is refused and the first waiter stays.
        if (waiter != null) return false;
        waiter        = w;
        // On timeout the result is whatever isLoaded reports at that moment, not necessarily
        // false.
        waiterTimeout = () -> resolveWaiter(hooks.isLoaded());
        scheduler.postDelayed(waiterTimeout, waitMs);
        return true;
    }

    void cancelPending() {
        cancelRetry();
        resolveWaiter(false);
    }

    /**
     * Leaves loading, the waiter and any network callback unchanged.
     */
    void reset() { failures = 0; cancelRetry(); }

    // ── Outcomes (caller must invoke one synchronously per SDK callback) ──

    /** onAdLoaded — bookkeeping only. */
    void onLoadSucceeded() {
        loading  = false;
        failures = 0;
        cancelRetry();
        releaseNetworkCallback();
        resolveWaiter(true);
    }

    /**
     * onAdLoadFailed — counts the failure, schedules the next retry and
     * watches for the network to come back.
     */
    void onLoadFailed() {
        loading = false;
        failures++;
        resolveWaiter(false);
        scheduleRetry();
        registerNetworkCallback();
    }

    /**
     * The load attempt was aborted before it was actually requested.
     * No failure, no backoff: frees the slot and restarts immediately when
     * conditions allow.
     */
    void onLoadAborted() {
        loading = false;
        resolveWaiter(false);
        // appContext stays null until a request binds one, so an abort before any request does not
        // restart.
        if (appContext != null && !hooks.isLoaded() && hooks.canLoad()) {
            startNow();
        }
    }

    /**
     * Network callback: treat availability after a failure as a reason to
     * reset the retry sequence AND attempt immediately.
     *
     * When a load is already in progress, only the counter is reset; the
     * current load's callback or stale-timeout handles the next retry.
     */
    void onNetworkAvailable() {
        // With no outstanding failure, or no context ever bound, availability is ignored.
        if (failures <= 0 || appContext == null) return;
        // Guard against a callback fired immediately after registration
        // (see NETWORK_CALLBACK_SETTLE_MS).
        if (scheduler.now() - networkCallbackRegisteredAt <= NETWORK_CALLBACK_SETTLE_MS) {
            return;
        }
        failures = 0;
        Log.d(TAG, name + ": network available after failure; retry sequence reset.");
        if (hooks.isLoaded() || isLoading() || !hooks.canLoad()) {
            return; // already settled or loading — counter reset only
        }
        if (scheduler.now() - lastStartAt < MIN_RESTART_GAP_MS) {
            // Don't clobber the restart-gap throttle: fall back to the first
            // step of the normal retry sequence instead.
            failures = 1;
            // With failures forced to 1, this retries after RETRY_DELAYS_MS[0], which is 5 s.
            scheduleRetry();
            return;
        }
        cancelRetry();
        startNow();
    }

    // ── Queries (read-only — never mutate domain state) ────────────────────

    boolean isLoading() { return loading && (scheduler.now() - loadStartedAt) < LOAD_STALE_MS; }
    int  failureCount() { return failures; }
    boolean isRetryScheduled() { return retryScheduled; }
    Context context()           { return appContext; }

    // ── Internals ──────────────────────────────────────────────────────────

    /** Starts a load: marks loading, records the timestamp, calls startLoad. */
    private void startNow() {
        // loadStartedAt also feeds isLoading. A load with no outcome after LOAD_STALE_MS (30 s)
        // stops counting as in flight, so later requests and retries may start another one.
        loading = true;
        loadStartedAt = scheduler.now();
        lastStartAt = loadStartedAt;
        hooks.startLoad();
    }

    private void onRetryTimer() {
        retryScheduled = false;
        // Conditions are rechecked because state may have changed while the timer was pending.
        // With no bound context the retry is skipped.
        if (appContext == null || hooks.isLoaded() || isLoading() || !hooks.canLoad()) return;
        startNow();
    }

    private void scheduleRetry() {
        cancelRetry();
        // Covers both no recorded failure and a failure count past the last delay. The next start
        // then comes only from a request or a network reconnect.
        if (failures < 1 || failures > RETRY_DELAYS_MS.length) {
            Log.d(TAG, name + ": retries exhausted (" + failures + " failures); waiting for next trigger.");
            return;
        }
        long delay = RETRY_DELAYS_MS[failures - 1];
        retryScheduled = true;
        scheduler.postDelayed(retryRunnable, delay);
        Log.d(TAG, name + ": load failed (" + failures + "); retry in " + delay + " ms.");
    }

    private void cancelRetry() {
        if (retryScheduled) scheduler.remove(retryRunnable);
        retryScheduled = false;
    }

    private void resolveWaiter(boolean loaded) {
        // The waiter is cleared before onResult runs. A re-entrant resolve is then a no-op, and
        // the callback may call await again.
        Waiter w = waiter;
        if (w == null) return;
        waiter = null;
        if (waiterTimeout != null) scheduler.remove(waiterTimeout);
        waiterTimeout = null;
        w.onResult(loaded);
    }

    private void bindContext(Context context) {
        // Keeps the application context when there is one, otherwise the given context. A null
        // context throws here.
        Context latest = context.getApplicationContext();
        appContext = latest != null ? latest : context;
    }

    private void registerNetworkCallback() {
        // At most one callback is registered. The settle timestamp is set only when a new one is.
        if (networkCallback != null || appContext == null) return;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return;
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override public void onAvailable(Network network) {
                    // Hand the reset to the scheduler's thread so it
                    // serializes with every other controller read/write.
                    scheduler.post(PFPreloadController.this::onNetworkAvailable);
                }
            };
            // The timestamp is taken before registering because registerDefaultNetworkCallback
            // reports an already-connected network through onAvailable soon after registration.
            // The settle window in onNetworkAvailable discards that report.
            networkCallbackRegisteredAt = scheduler.now();
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            Log.w(TAG, name + ": network callback unavailable: " + e.getMessage());
            networkCallback = null;
        }
    }

    private void releaseNetworkCallback() {
        if (networkCallback == null || appContext == null) return;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) cm.unregisterNetworkCallback(networkCallback);
        } catch (Exception ignored) { }
        // Cleared even if unregistering threw, so the next failure registers a fresh callback.
        networkCallback = null;
    }

    // ── Default Scheduler impl ─────────────────────────────────────────────

    private static final class AndroidScheduler implements Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override public void post(Runnable runnable) {
            handler.post(runnable);
        }

        @Override public void postDelayed(Runnable r, long delayMs) {
            handler.postDelayed(r, delayMs);
        }
        @Override public void remove(Runnable r) {
            handler.removeCallbacks(r);
        }
        /**
         * Monotonic and counts deep sleep, so wall-clock changes don't shift delays or staleness.
         */
        @Override public long now() { return SystemClock.elapsedRealtime(); }
    }
}
