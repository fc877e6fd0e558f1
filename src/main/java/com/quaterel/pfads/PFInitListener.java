package com.quaterel.pfads;

/**
 * Outcome of PFAds.init with a listener: init finished, or the remote config rejected the package.
 */
public interface PFInitListener {
    void onInitComplete();
    void onAppBlocked();
}
