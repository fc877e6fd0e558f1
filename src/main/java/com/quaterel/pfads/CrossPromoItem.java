package com.quaterel.pfads;

import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Parsed cross-promo backend response. Image URLs must be http or https;
 * playStoreLink may also be a market:// link. nativeImageUrl is optional.
 */
public class CrossPromoItem {

    /**
     * Items built by fromJson hold only validated values or null. The public constructors store
     * whatever they are given.
     */
    public final String portraitImageUrl;
    public final String landscapeImageUrl;
    public final String playStoreLink;
    /** Optional native ad image URL; null when the backend omits it. */
    public final String nativeImageUrl;
    /** Promotion's store listing name; may be null. */
    public final String appName;
    /** Promotion's store package id; may be null. */
    public final String packageId;

    private static final String TAG = "CrossPromoItem";

    /**
     * nativeImageUrl, appName and packageId are left null.
     */
    public CrossPromoItem(String portraitImageUrl, String landscapeImageUrl, String playStoreLink) {
        this(portraitImageUrl, landscapeImageUrl, playStoreLink, null);
    }

    public CrossPromoItem(String portraitImageUrl, String landscapeImageUrl, String playStoreLink,
                          String nativeImageUrl) {
        this(portraitImageUrl, landscapeImageUrl, playStoreLink, nativeImageUrl, null, null);
    }

    public CrossPromoItem(String portraitImageUrl, String landscapeImageUrl, String playStoreLink,
                          String nativeImageUrl, String appName, String packageId) {
        this.portraitImageUrl = portraitImageUrl;
        this.landscapeImageUrl = landscapeImageUrl;
        this.playStoreLink = playStoreLink;
        this.nativeImageUrl = nativeImageUrl;
        this.appName = appName;
        this.packageId = packageId;
    }

    /**
     * Returns the first string value found among {@code keys} whose value passes
     * {@link #isValidUrl}, logging a warning for unusable values.
     * Genuinely absent keys are not treated as "ignored". Returns null when no
     * candidate is usable. Never throws.
     */
    private static String firstValid(JSONObject entry, boolean webOnly, String... keys) {
        for (String key : keys) {
            // opt gives null for a missing key and JSONObject.NULL for a JSON null. Neither is
            // logged.
            Object value = entry.opt(key);
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (text.isEmpty() || "null".equalsIgnoreCase(text)) {
                    continue; // empty/placeholder: treat like absent, no noise
                }
                if (isValidUrl(text, webOnly)) {
                    return text;
                }
                Log.w(TAG, "Ignoring malformed value for '" + key + "': " + text);
            } else if (value != null && value != JSONObject.NULL) {
                // Wrong type (number/boolean/object): flag it so a backend misconfiguration
                // is visible, not silently dropped.
                Log.w(TAG, "Ignoring non-string value for '" + key + "'.");
            }
        }
        return null;
    }

    /**
     * Builds a CrossPromoItem from a single entry of the backend JSON response,
     * accepting both the primary keys (portraitImageUrl/landscapeImageUrl/playStoreUrl/playStoreLink)
     * and the aliases (InHouseAdImageUrlPortrait/InHouseAdImageUrlLandscape/
     * InHouseAdImageUrl/InHouseAdPlaystorelink). The native image key is optional and
     * yields null when absent. Returns an item without content when the entry is null.
     */
    public static CrossPromoItem fromJson(JSONObject entry) {
        if (entry == null) {
            Log.w(TAG, "Cross-promo entry is null; nothing to parse.");
            // Fields are final, so pass explicit nulls to keep the no-image safe default.
            return new CrossPromoItem(null, null, null, null, null, null);
        }
        // Images must be http(s); the store link may also be a market:// link.
        String portrait = firstValid(entry, true,
                "portraitImageUrl", "InHouseAdImageUrlPortrait", "InHouseAdImageUrl");
        String landscape = firstValid(entry, true,
                "landscapeImageUrl", "InHouseAdImageUrlLandscape", "InHouseAdImageUrl");
        String playStore = firstValid(entry, false,
                "playStoreUrl", "playStoreLink", "InHouseAdPlaystorelink");
        if (portrait == null && landscape == null) {
            Log.w(TAG, "Cross-promo entry has no usable image URL "
                    + "(portrait/landscape missing or invalid).");
        }
        if (playStore == null) {
            Log.w(TAG, "Cross-promo entry has no usable playStoreLink.");
        }
        if (portrait != null || landscape != null) {
            if (playStore != null) {
                Log.d(TAG, "Parsed cross-promo entry: link=" + playStore
                        + " portrait=" + portrait + " landscape=" + landscape);
            }
        }
        String nativeImg = firstValid(entry, true, "nativeImageUrl");
        // Promotion identity; blank values become null.
        String appName = optText(entry, "appName");
        String packageId = optText(entry, "packageId");
        // An item is returned even without images or a link. Callers must check hasAnyImage and
        // playStoreLink.
        return new CrossPromoItem(portrait, landscape, playStore, nativeImg, appName, packageId);
    }

    /**
     * Reads {@code key} as a human-readable promotion field: returns the trimmed non-empty
     * String, or null when absent, not a string, blank, or a sentinel. Never throws.
     */
    private static String optText(JSONObject entry, String key) {
        Object value = entry.opt(key);
        if (!(value instanceof String)) {
            return null;
        }
        String text = ((String) value).trim();
        return (text.isEmpty() || "null".equalsIgnoreCase(text)) ? null : text;
    }

    /**
     * http and https are always accepted; market:// links (with a non-empty target)
     * only when {@code webOnly} is false. Anything else — "null", free text, empty host —
     * is rejected.
     */
    private static boolean isValidUrl(String url, boolean webOnly) {
        // Locale.ROOT keeps the scheme check independent of the device locale. The caller keeps
        // the original casing.
        String lower = url.toLowerCase(Locale.ROOT);
        boolean webScheme = lower.startsWith("https://") || lower.startsWith("http://");
        if (webScheme) {
            // Scheme present but no host (e.g. "https://") is unusable.
            return lower.indexOf("://") + 3 < lower.length();
        }
        return !webOnly && lower.startsWith("market://") && lower.length() > "market://".length();
    }

    /**
     * Returns the image URL best suited to the current screen orientation.
     * Landscape prefers the landscape image, anything else the portrait image;
     * each falls back to the other when missing.
     */
    public String getImageUrlForOrientation(int orientation) {
        // Portrait, undefined and any other value take the portrait path. The result is null only
        // when both URLs are null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return landscapeImageUrl != null ? landscapeImageUrl : portraitImageUrl;
        }
        return portraitImageUrl != null ? portraitImageUrl : landscapeImageUrl;
    }

    /** True when at least one image URL is present (content to show). */
    public boolean hasAnyImage() {
        return portraitImageUrl != null || landscapeImageUrl != null;
    }

    /** True when a native ad image URL is available. */
    public boolean hasNativeImage() {
        return nativeImageUrl != null;
    }
}
