package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;
import com.quaterel.pfads.PFAds;
import com.quaterel.pfads.PFRewardedListener;

/**
 * Single choke point for showing a rewarded ad. Guarantees that the rewarded action runs
 * AT MOST ONCE per flow: once on reward-grant, never on close-without-reward, and never twice
 * for late / duplicate callbacks.
 */
public final class RewardGate {

    /**
     * Two minutes; an abandoned flow stops blocking new ones after this.
     */
    private static final long STALE_AFTER_MS = 120_000L;
    private static final RewardFlow FLOW =
            new RewardFlow(STALE_AFTER_MS);

    private RewardGate() {}

    /**
     * Shows a rewarded ad. Invoke {@code onRewardEarned} only after the grant callback.
     *
     * @param activity       host activity (required by PFAds.showRewarded)
     * @param lockedControl  control to disable while the flow is in flight; may be null
     * @param onRewardEarned run at most once when the user earns the reward
     */
    public static void show(Activity activity, View lockedControl, Runnable onRewardEarned) {
        if (activity == null) return;
        // Elapsed realtime is monotonic, so wall-clock changes cannot stretch or shorten the stale
        // window.
        RewardFlow.Request request = FLOW.begin(SystemClock.elapsedRealtime());
        if (request == null) return; // a reward flow is already in flight
        // Locked only after begin succeeds, so a refused call leaves the control as it was.
        if (lockedControl != null) lockedControl.setEnabled(false);

        final Context appContext = activity.getApplicationContext();
        // Only the first terminal callback re-enables the control; later close or failure
        // callbacks do nothing.
        final Runnable finish = () -> {
            if (request.finish() && lockedControl != null) lockedControl.setEnabled(true);
        };

        try {
            PFAds.showRewarded(activity, new PFRewardedListener() {
                @Override
                public void onUserEarnedReward(int amount, String type) {
                    // Duplicate grant callbacks stop here, so onRewardEarned runs at most once per
                    // flow.
                    if (!request.tryGrant()) return; // already granted for this flow
                    try {
                        onRewardEarned.run();
                    } finally {
                        // In finally so the control unlocks and the gate frees even if the reward
                        // action throws.
                        finish.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Unlock without granting
                    finish.run();
                }

                @Override
                public void onAdFailed(String error) {
                    // No reward: tell the user the ad is unavailable unless a grant already happened, then unlock.
                    if (!request.isGranted()) {
                        Toast.makeText(appContext, R.string.ad_not_available, Toast.LENGTH_LONG).show();
                    }
                    finish.run();
                }
            });
        } catch (RuntimeException e) {
            // Show the user-facing unavailable message only when no grant has happened.
            if (request.isGranted()) throw e;
            Toast.makeText(appContext, R.string.ad_not_available, Toast.LENGTH_LONG).show();
            finish.run();
        }
    }
}
