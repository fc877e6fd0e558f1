package com.quaterel.pfads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stores and parses the remote configuration.
 * Determines whether ads should be shown and if cross-promotion is allowed.
 */
public class PFConfigManager {
    private static final String PREF_NAME = "pfads_config_prefs";

    /**
     * Retrieves the ad unit ID for a specific format from remote config.
     * @param context Android context.
     * @param adFormatKey The format key (e.g., "interstitial", "rewarded").
     * @param defaultId The fallback ID if not specified in config.
     * @return The ad unit ID to use.
     */
    public static String getAdUnitId(Context context, String adFormatKey, String defaultId) {
        JSONObject config = getRemoteConfig(context);
        JSONObject appsConfig = config.optJSONObject("apps_config");
        if (appsConfig != null) {
            JSONObject myApp = appsConfig.optJSONObject(context.getPackageName());
            if (myApp != null) {
                JSONObject adUnits = myApp.optJSONObject("ad_units");
                // A key that is present but empty also falls back to defaultId.
                if (adUnits != null && adUnits.has(adFormatKey)) {
                    String id = adUnits.optString(adFormatKey);
                    if (id != null && !id.isEmpty()) return id;
                }
            }
        }
        return defaultId;
    }

    private static JSONObject getMyAppConfig(Context context) {
        // A null context is treated as a missing per-app block.
        if (context == null) return null;
        JSONObject json = getRemoteConfig(context);
        JSONObject appsConfig = json.optJSONObject("apps_config");
        if (appsConfig == null) return null;
        return appsConfig.optJSONObject(context.getPackageName());
    }

    private static JSONObject getRemoteConfig(Context context) {
        if (context == null) return new JSONObject();
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Missing or unparsable JSON gives an empty object, so every gate allows and default IDs
        // are used.
        String json = prefs.getString("remote_config_json", "{}");
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Returns the StartApp app ID for the current package from remote config
     * (apps_config.<pkg>.startapp_app_id), trimmed. Returns "" when unset.
     */
    public static String getStartAppId(Context context) {
        JSONObject myConfig = getMyAppConfig(context);
        if (myConfig == null) return "";
        return myConfig.optString("startapp_app_id", "").trim();
    }

    /**
     * Checks if a specific ad format (e.g. "banner", "interstitial") is allowed by remote config.
     * Also checks if ads are enabled globally and for the current app.
     * @param context Android context.
     * @param flag The format flag to check.
     * @return True if the ad format is allowed, false otherwise.
     */
    public static boolean isAdFormatAllowed(Context context, String flag) {
        // A null context or flag allows the format.
        if (context == null || flag == null) return true;
        JSONObject json = getRemoteConfig(context);

        JSONObject globalControls = json.optJSONObject("global_controls");
        // The global switch denies every format, even when the app has no block of its own.
        if (globalControls != null && !strictBoolean(globalControls, "global_ads_enabled")) {
            return false;
        }

        JSONObject appsConfig = json.optJSONObject("apps_config");
        if (appsConfig == null) return true;
        JSONObject myApp = appsConfig.optJSONObject(context.getPackageName());
        if (myApp == null) return true;

        if (!strictBoolean(myApp, "ads_enabled")) return false;
        // The flag maps to its key, e.g. "banner" becomes "show_banner". A missing key allows.
        return strictBoolean(myApp, "show_" + flag);
    }

    /**
     * Checks whether AdMob is enabled for the current app. A missing per-app
     * block, a missing key or a non-Boolean value keeps AdMob enabled; only a
     * genuine Boolean {@code use_admob == false} disables it.
     */
    public static boolean isAdMobEnabled(Context context) {
        JSONObject myApp = getMyAppConfig(context);
        if (myApp == null) return true; // missing per-app block => AdMob default ON
        return strictBoolean(myApp, "use_admob");
    }

    /**
     * Checks if cross-promotion (PFCrossPromo display) is allowed.
     * Cross-promo requires interstitial allowed plus its own sub-toggles.
     * @param context Android context.
     * @return True if cross-promo is allowed, false otherwise.
     */
    public static boolean isCrossPromoAllowed(Context context) {
        // Cross-promo requires interstitial to be allowed
        if (!isAdFormatAllowed(context, "interstitial")) return false;
        // Global kill switch for cross-promo (global_controls.cross_promo_enabled).
        // Absent in config -> enabled.
        if (context != null) {
            JSONObject globals = getRemoteConfig(context).optJSONObject("global_controls");
            // Skipped for a null context, which isAdFormatAllowed() already allowed.
            if (globals != null && !strictBoolean(globals, "cross_promo_enabled")) return false;
        }
        JSONObject myApp = getMyAppConfig(context);
        if (myApp == null) return true;

        // Per-app master switch.
        return strictBoolean(myApp, "show_cross_promo");
    }

    /**
     * Gate for the native cross-promo. Unlike {@link #isCrossPromoAllowed} it
     * does not depend on the interstitial format; it requires ads and
     * cross-promo to be enabled globally and for the app.
     */
    public static boolean isNativeCrossPromoAllowed(Context context) {
        if (context == null) return true;
        return nativeCrossPromoAllowed(getRemoteConfig(context), context.getPackageName());
    }

    /**
     * Pure decision core for {@link #isNativeCrossPromoAllowed}, factored out
     * with NO Context/SharedPreferences dependency. A null config, missing
     * package or missing key allows.
     */
    static boolean nativeCrossPromoAllowed(JSONObject json, String packageName) {
        if (json == null) return true;
        JSONObject globals = json.optJSONObject("global_controls");
        if (globals != null && (!strictBoolean(globals, "global_ads_enabled")
                || !strictBoolean(globals, "cross_promo_enabled"))) {
            return false;
        }
        JSONObject appsConfig = json.optJSONObject("apps_config");
        JSONObject myApp = appsConfig != null && packageName != null
                ? appsConfig.optJSONObject(packageName) : null;
        // A missing app block allows, but the global switches above still apply.
        return myApp == null
                || (strictBoolean(myApp, "ads_enabled")
                && strictBoolean(myApp, "show_cross_promo"));
    }

    /**
     * Explicitly save a config JSON string (useful for offline testing or restoring backups).
     * @param context Android context.
     * @param json The JSON configuration string.
     */
    public static void saveConfig(Context context, String json) {
        if (context == null || json == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background. Later reads in the same process already see
        // the new value.
        prefs.edit().putString("remote_config_json", json).apply();
    }

    /**
     * STRICT boolean read for the config switches. {@link JSONObject#optBoolean}
     * would coerce a JSON string {@code "false"} to {@code false}. Here ONLY a
     * genuine JSON {@code false} (a Boolean instance) disables; a missing key or
     * any non-Boolean value (a quoted string, a number, object/array) is treated
     * as enabled, so a malformed value can never accidentally switch ads off.
     */
    private static boolean strictBoolean(JSONObject obj, String key) {
        Object v = obj.opt(key);
        // Examples: true gives true, false gives false, the string "false" gives true, a missing
        // key gives true.
        return !(v instanceof Boolean) || ((Boolean) v).booleanValue();
    }
}
