// Stand-in for Start.io's StartAppAd (not served): a load fills unless StandInAds.noFill, delivered
// on the main looper; showAd reports displayed, then (a rewarded video first completing) hidden,
// and is refused for an ad not loaded or already shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.google.android.gms.ads.StandInAds;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        StandInAds.deliverLoad(() -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) return false;
        ready = false;
        StandInAds.post(() -> {
            listener.adDisplayed(this);
            if (mode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
            listener.adHidden(this);
        });
        return true;
    }
}
