package com.quaterel.pfads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Exactly-once routing for a fullscreen ad's show outcome.
 *
 * Whichever of {@link #adHidden} and {@link #adNotDisplayed} is reported
 * first runs its action; later reports are ignored. {@link #showReturned}
 * treats a {@code false} return of the show call as "not displayed" and
 * leaves a {@code true} return to the callbacks. Each action runs at most
 * once.
 */
final class PFShowOutcomeGuard {

    /**
     * compareAndSet lets exactly one outcome run, even when reports race across threads.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    private final Runnable onHidden;
    private final Runnable onNotDisplayed;

    PFShowOutcomeGuard(Runnable onHidden, Runnable onNotDisplayed) {
        this.onHidden = onHidden;
        this.onNotDisplayed = onNotDisplayed;
    }

    /** Ad hidden. First outcome wins; idempotent. */
    void adHidden() {
        if (completed.compareAndSet(false, true)) {
            onHidden.run();
        }
    }

    /** Display failed or was never confirmed. First outcome wins; idempotent. */
    void adNotDisplayed() {
        if (completed.compareAndSet(false, true)) {
            onNotDisplayed.run();
        }
    }

    /**
     * Reconcile with the value the show call returned: a {@code false}
     * return counts as not displayed; a {@code true} return leaves the
     * outcome to the callbacks. No-op once completed.
     */
    void showReturned(boolean displayed) {
        // A true return does nothing. If no callback follows, isCompleted stays false and neither
        // action runs.
        if (!displayed) adNotDisplayed();
    }

    boolean isCompleted() {
        return completed.get();
    }
}
