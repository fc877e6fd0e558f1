package com.quaterel.pfads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * In-house promotion: fetches the remote config (ad settings, promotions, notification texts),
 * shows the cross-promo popup, gives out the native promotion and opens store links.
 *
 * The config comes from the URL in the string resource pf_config_url. Its "cross_promo" array
 * holds the promotions (CrossPromoItem.fromJson), its "notifications" array the daily notification
 * texts, and "apps_config" the settings of each app package. The static state is read and written
 * on the main thread only.
 */
final class PFCrossPromo {

    private static final String TAG = "PFCrossPromo";
    private static final int TIMEOUT_MS = 10000;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Promotions of the last config fetched in this process. */
    private static final ArrayList<CrossPromoItem> promotions = new ArrayList<>();
    private static boolean fetching = false;
    /** Native promotion requests waiting for the fetch in flight. */
    private static final ArrayList<Runnable> fetchWaiters = new ArrayList<>();

    private PFCrossPromo() {}

    static void fetchPromotionConfig(Context context, String packageName, String scene) {
        fetchPromotionConfig(context, packageName, scene, null);
    }

    /**
     * Downloads the config off the main thread, then on the main thread saves it, stores the
     * notification texts and promotions, and reports whether packageName is in its apps_config.
     * A failed download keeps the saved config and reports valid, as the config gates fail open.
     */
    static void fetchPromotionConfig(Context context, String packageName, String scene,
                                     PFPackageValidationCallback callback) {
        Context appContext = context.getApplicationContext();
        String url = PFConfigUrlOverride.resolve(appContext, appContext.getString(R.string.pf_config_url));
        fetching = true;
        new Thread(() -> {
            String body = download(url, scene);
            mainHandler.post(() -> {
                boolean valid = body == null || applyConfig(appContext, body, packageName);
                fetching = false;
                ArrayList<Runnable> waiters = new ArrayList<>(fetchWaiters);
                fetchWaiters.clear();
                for (Runnable waiter : waiters) waiter.run();
                if (callback != null) callback.onValidationComplete(valid);
            });
        }, "PFCrossPromo-fetch").start();
    }

    /** The response body, or null when the download failed. */
    private static String download(String url, String scene) {
        if (url == null) return null;
        HttpURLConnection connection = null;
        try {
            String query = scene == null ? "" : "?scene=" + URLEncoder.encode(scene, "UTF-8");
            connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "Config download failed: HTTP " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.w(TAG, "Config download failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static boolean applyConfig(Context context, String body, String packageName) {
        JSONObject config;
        try {
            config = new JSONObject(body);
        } catch (JSONException e) {
            Log.w(TAG, "Config is not a JSON object; the saved config stays.");
            return true;
        }
        PFConfigManager.saveConfig(context, body);
        JSONArray notifications = config.optJSONArray("notifications");
        if (notifications != null) {
            PFNotificationManager.saveNotificationsFromRemote(context, notifications.toString());
        }
        promotions.clear();
        JSONArray items = config.optJSONArray("cross_promo");
        for (int i = 0; items != null && i < items.length(); i++) {
            promotions.add(CrossPromoItem.fromJson(items.optJSONObject(i)));
        }
        JSONObject appsConfig = config.optJSONObject("apps_config");
        return appsConfig != null && packageName != null && appsConfig.has(packageName);
    }

    /**
     * Shows the popup for the first promotion with an image that is not this app, when the config
     * allows cross-promo. onDone runs exactly once: when the popup closes, or at once without one.
     */
    static void showPromotion(Activity activity, Runnable onDone) {
        CrossPromoItem item = null;
        if (PFConfigManager.isCrossPromoAllowed(activity)) {
            for (CrossPromoItem candidate : promotions) {
                if (candidate.hasAnyImage() && candidate.playStoreLink != null
                        && !pointsToPackage(candidate.playStoreLink, activity.getPackageName())) {
                    item = candidate;
                    break;
                }
            }
        }
        if (item == null) {
            if (onDone != null) onDone.run();
            return;
        }
        CrossPromoDialog.showIfPossible(activity, item, onDone);
    }

    /**
     * Opens the link through the activity's own startActivity, so the activity can tell that the
     * store was opened. A market:// link without a store app falls back to the web listing.
     */
    static void openPlayStore(Activity activity, String link) {
        if (activity == null || link == null) return;
        Uri uri = Uri.parse(link);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            String id = "market".equals(uri.getScheme()) ? uri.getQueryParameter("id") : null;
            if (id == null) {
                Log.w(TAG, "No app can open " + link);
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException again) {
                Log.w(TAG, "No app can open the store listing of " + id);
            }
        }
    }

    /** True when a store link (market:// or web, with an id parameter) targets packageName. */
    static boolean pointsToPackage(String link, String packageName) {
        if (link == null || packageName == null) return false;
        Uri uri = Uri.parse(link);
        return uri.isHierarchical() && packageName.equals(uri.getQueryParameter("id"));
    }

    /**
     * The first cached promotion with a native image that is not this app; null for an ad-free
     * user, when the config disallows the native cross-promo, or when none is cached.
     */
    static PFNativePromotion getNativePromotion(Context context) {
        if (PFAds.isAdFree(context) || !PFConfigManager.isNativeCrossPromoAllowed(context)) return null;
        for (CrossPromoItem item : promotions) {
            if (item.hasNativeImage() && item.playStoreLink != null
                    && !pointsToPackage(item.playStoreLink, context.getPackageName())) {
                return new PFNativePromotion(item.nativeImageUrl, item.playStoreLink,
                        item.appName, item.packageId);
            }
        }
        return null;
    }

    static boolean isNativePromotionAvailable(Context context) {
        return getNativePromotion(context) != null;
    }

    /**
     * Answers once on the main thread: at once from the cache, else after fetching the config
     * (or after the fetch in flight), with the promotion or null.
     */
    static void requestNativePromotion(Context context, PFNativePromotionCallback callback) {
        Runnable answer = () -> callback.onNativePromotion(getNativePromotion(context));
        if (PFAds.isAdFree(context) || isNativePromotionAvailable(context)) {
            mainHandler.post(answer);
            return;
        }
        fetchWaiters.add(answer);
        if (!fetching) fetchPromotionConfig(context, context.getPackageName(), null);
    }

    static void openNativePromotion(Activity activity, PFNativePromotion promotion) {
        if (activity == null || promotion == null
                || pointsToPackage(promotion.getPlayStoreUrl(), activity.getPackageName())) {
            return;
        }
        openPlayStore(activity, promotion.getPlayStoreUrl());
    }
}
