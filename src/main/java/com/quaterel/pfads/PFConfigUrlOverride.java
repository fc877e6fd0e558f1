package com.quaterel.pfads;

import android.content.Context;

/**
 * Resolves the remote-config URL override; the given value is returned unchanged.
 */
final class PFConfigUrlOverride {
    private PFConfigUrlOverride() {}

    static String resolve(Context ctx, String override) {
        // A null override comes back as null.
        return override;
    }
}
