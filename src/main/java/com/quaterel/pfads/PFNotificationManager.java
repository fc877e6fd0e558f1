/*
 * Three static helpers for daily reminders. The first asks for the notification permission where
 * the platform requires it. The second caches a remote JSON body in pfads_prefs under
 * cached_notifications, which PFNotificationWorker later reads. The third schedules that worker
 * every 24 hours.
 */
package com.quaterel.pfads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class PFNotificationManager {

    /**
     * Only Android 13 (TIRAMISU) and later have a runtime notification permission, so older
     * versions skip the request; a null activity also skips it.
     */
    public static void requestNotificationPermission(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != 
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    /**
     * The body is stored as-is, without parsing. The worker parses it and falls back to its
     * defaults when it is malformed. apply writes in the background.
     */
    public static void saveNotificationsFromRemote(Context context, String jsonBody) {
        if (context == null || jsonBody == null) return;
        context.getSharedPreferences("pfads_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("cached_notifications", jsonBody)
                .apply();
    }

    /**
     * With KEEP, an existing PF_DAILY_NOTIFICATION schedule is left untouched, so calling this on
     * every launch does not restart the 24-hour period. No network is needed because the text
     * comes from preferences.
     */
    public static void scheduleDailyNotification(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(true)
                .build();

        PeriodicWorkRequest dailyWorkRequest =
                new PeriodicWorkRequest.Builder(PFNotificationWorker.class, 24, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("PF_DAILY_NOTIFICATION", ExistingPeriodicWorkPolicy.KEEP, dailyWorkRequest);
    }
}
