// Stand-in for Start.io's StartAppSDK (not served by any registry): init completes on the main
// looper.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.google.android.gms.ads.StandInAds;

/**
 * Unlike Start.io's SDK, it ignores the app ID and the return-ads flag; init only posts the
 * callback.
 */
public class StartAppSDK {
    public static InitParams initParams(Context context, String appId) {
        return new InitParams();
    }

    public interface InitCallback {
        void onInitialized();
    }

    public static class InitParams {
        private InitCallback callback;

        public InitParams setReturnAdsEnabled(boolean enabled) {
            return this;
        }

        public InitParams setCallback(InitCallback callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            if (callback != null) StandInAds.post(callback::onInitialized);
        }
    }
}
