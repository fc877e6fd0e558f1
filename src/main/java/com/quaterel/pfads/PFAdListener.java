/*
 * Callback interface with two events: a close, and a failure carrying a reason.
 */
package com.quaterel.pfads;

public interface PFAdListener {
    void onAdClosed();
    void onAdFailed(String reason);
}
