// Stand-in for Start.io's VideoListener (not served).
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
