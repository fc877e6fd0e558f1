package com.quaterel.pfads;

import android.os.SystemClock;

/**
 * Fullscreen pacing from PFRemoteConfig: after a shown ad, the next one needs the cooldown to have
 * passed and the minimum number of show attempts (actions) since. The first show is not held back.
 * In-memory, per process; a monotonic clock, so wall-clock changes don't shift the cooldown.
 */
final class PFFrequencyController {

    private static boolean hasShown = false;
    private static long lastShownAt = 0L;
    private static int actionsSinceLastShow = 0;

    private PFFrequencyController() {}

    /** Each call is one action: a moment where the app would show a fullscreen ad. */
    static boolean canShowFullscreen() {
        if (!PFRemoteConfig.isInterstitialEnabled()) return false;
        actionsSinceLastShow++;
        if (!hasShown) return true;
        long cooldownMs = PFRemoteConfig.getInterstitialCooldownSeconds() * 1000L;
        return SystemClock.elapsedRealtime() - lastShownAt >= cooldownMs
                && actionsSinceLastShow >= PFRemoteConfig.getInterstitialMinActions();
    }

    static void recordFullscreenShown() {
        hasShown = true;
        lastShownAt = SystemClock.elapsedRealtime();
        actionsSinceLastShow = 0;
    }
}
