package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

/**
 * Thread-safe in-flight gate for reward-ad flows. Ensures reward actions execute at most once,
 * whether the SDK reports a grant, close, failure, or duplicate callbacks. A generation clears
 * itself after completion; a stale generation expires so an abandoned call cannot block new
 * flows forever.
 */
final class RewardFlow {
    private final long staleAfterMs;

    private long startedAtMs;
    private Request current;

    RewardFlow(long staleAfterMs) {
        this.staleAfterMs = staleAfterMs;
    }

    synchronized Request begin(long nowMs) {
        // A new flow is refused while one is in flight, unless that one began staleAfterMs or more
        // ago; with 120000, a request begun at 0 blocks until 120000.
        if (current != null && nowMs - startedAtMs < staleAfterMs) return null;
        current = new Request();
        startedAtMs = nowMs;
        return current;
    }

    synchronized boolean isInFlight() {
        return current != null;
    }

    final class Request {
        private boolean granted;
        private boolean finished;

        /** Marks this generation as terminal, at most once. */
        boolean finish() {
            synchronized (RewardFlow.this) {
                // Close, failure and grant paths may all call this; only the first call returns
                // true.
                if (finished) return false;
                finished = true;
                // A stale request that was replaced must not clear its successor, so only the
                // current generation releases the gate.
                if (current == this) current = null;
                return true;
            }
        }

        /** Claims the grant for this generation, at most once. */
        boolean tryGrant() {
            synchronized (RewardFlow.this) {
                if (granted) return false;
                granted = true;
                return true;
            }
        }

        boolean isGranted() {
            synchronized (RewardFlow.this) {
                return granted;
            }
        }
    }
}
