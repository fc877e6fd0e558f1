package com.quaterel.pfads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The UMP consent wrapper: the consent update and form, and live reads of the consent state.
 */
public final class PFConsent {

    private static final String TAG = "PFConsent";

    private PFConsent() {}

    /**
     * Updates the consent information and shows the consent form if it is required, then runs
     * onComplete once, on the main thread, whatever the outcome: the ad network is set up even
     * when consent fails (Start.io needs no UMP consent).
     */
    public static void requestConsentAndInit(Activity activity, Runnable onComplete) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable complete = () -> mainHandler.post(onComplete);
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(),
                () -> {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        complete.run();
                        return;
                    }
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                        if (formError != null) {
                            Log.w(TAG, "Consent form error: " + formError.getMessage());
                        }
                        complete.run();
                    });
                },
                formError -> {
                    Log.w(TAG, "Consent info update failed: " + formError.getMessage());
                    complete.run();
                });
    }

    /** Read live each time: consent can change during init or in the privacy options form. */
    static boolean canRequestAdsNow(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    static void logState(String where, Context context) {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(context);
        Log.d(TAG, "[" + where + "] consentStatus=" + info.getConsentStatus()
                + " canRequestAds=" + info.canRequestAds()
                + " privacyOptions=" + info.getPrivacyOptionsRequirementStatus()
                + " formAvailable=" + info.isConsentFormAvailable());
    }

    /** True when the app must offer an entry point to the privacy options form. */
    public static boolean isPrivacyOptionsRequired(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
