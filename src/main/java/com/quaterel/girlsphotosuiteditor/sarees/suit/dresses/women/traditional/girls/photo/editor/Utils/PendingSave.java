package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

/**
 * A save request (JPEG quality and whether the next screen skips its interstitial) parked while
 * the storage permission dialog is open.
 */
public final class PendingSave {

    public static final class Result {
        public final int quality;
        public final boolean skipInterstitial;

        Result(int quality, boolean skipInterstitial) {
            this.quality = quality;
            this.skipInterstitial = skipInterstitial;
        }
    }

    private Result pending;

    public void set(int quality, boolean skipInterstitial) {
        pending = new Result(quality, skipInterstitial);
    }

    /**
     * Returns the pending request and clears it, so it is handed out once; null when none is
     * pending.
     */
    public Result take() {
        Result result = pending;
        pending = null;
        return result;
    }

    public boolean isPresent() {
        return pending != null;
    }

    /**
     * quality and skipInterstitial read the pending request; call them only while isPresent.
     */
    public int quality() {
        return pending.quality;
    }

    public boolean skipInterstitial() {
        return pending.skipInterstitial;
    }
}
