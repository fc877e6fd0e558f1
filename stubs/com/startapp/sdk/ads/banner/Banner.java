// Stand-in for Start.io's Banner (not served): a plain 50 dp view whose load is reported to its
// listener on the main looper.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandInAds;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        StandInAds.deliverLoad(() -> {
            listener.onReceiveAd(this);
            listener.onImpression(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }
}
