// Part of the ad SDK stand-ins (Google Mobile Ads, Start.io; not served): the one no-fill switch
// and delivery on the main looper, as the SDKs deliver their callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    /** When true, every ad load of the stand-ins reports no fill; otherwise every load fills. */
    public static boolean noFill = false;

    private StandInAds() {}

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs whenFilled, or whenNotFilled while noFill is set, on the main looper. */
    public static void deliverLoad(Runnable whenFilled, Runnable whenNotFilled) {
        post(noFill ? whenNotFilled : whenFilled);
    }

    /**
     * A fullscreen show: shown, then (after the reward, if any) dismissed; a second show of the
     * same ad fails. Returns whether this show went ahead.
     */
    public static boolean show(boolean alreadyShown, FullScreenContentCallback callback, Runnable reward) {
        if (alreadyShown) {
            post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(
                        new AdError("The ad has already been shown."));
            });
            return false;
        }
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        return true;
    }
}
