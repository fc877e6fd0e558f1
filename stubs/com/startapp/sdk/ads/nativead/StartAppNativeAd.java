// Stand-in for Start.io's StartAppNativeAd (not served): a load fills the number of ads asked for
// unless StandInAds.noFill, delivered on the main looper.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.StandInAds;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {}

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        StandInAds.deliverLoad(() -> {
            nativeAds.clear();
            for (int i = 0; i < preferences.adsNumber; i++) {
                nativeAds.add(new NativeAdDetails(preferences.autoBitmapDownload));
            }
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
