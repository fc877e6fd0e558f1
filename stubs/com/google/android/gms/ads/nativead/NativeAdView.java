// Stand-in for Google Mobile Ads' NativeAdView (not served): a plain FrameLayout that holds the
// asset views registered for its native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, storeView, priceView, advertiserView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setStoreView(View view) { storeView = view; }
    public void setPriceView(View view) { priceView = view; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    /**
     * The view is discarded here; the SDK shows the ad's media in it.
     */
    public void setMediaView(MediaView view) {}

    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getStoreView() { return storeView; }
    public View getPriceView() { return priceView; }
    public View getAdvertiserView() { return advertiserView; }

    /**
     * This is a no-op here; the SDK binds the ad to record impressions and clicks.
     */
    public void setNativeAd(NativeAd nativeAd) {}
}
