/*
 * Periodic WorkManager job that posts one reminder notification. It reads the cached JSON array
 * from pfads_prefs, picks a random entry, and uses that entry's title and message when both keys
 * exist, or built-in defaults otherwise. It then makes sure the notification channel exists,
 * builds a tap intent to the app's launcher activity, and posts the notification under a fixed id.
 * It always returns success, so WorkManager does not retry a run even when nothing was posted.
 */
package com.quaterel.pfads;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class PFNotificationWorker extends Worker {

    public PFNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("pfads_prefs", Context.MODE_PRIVATE);
        
        // Expected format: a JSON array of objects with string fields title and message.
        String jsonBody = prefs.getString("cached_notifications", null);
        String title = "Discover new creative styles! 🎨";
        String message = "Tap to open and create your photo edit.";

        if (jsonBody != null && !jsonBody.isEmpty()) {
            // Malformed JSON, or an entry that is not an object, is caught below and leaves both
            // defaults in place.
            try {
                JSONArray jsonArray = new JSONArray(jsonBody);
                if (jsonArray.length() > 0) {
                    // Uniform pick over the array: with three entries, nextInt(3) yields 0, 1 or
                    // 2.
                    int randomIndex = new Random().nextInt(jsonArray.length());
                    JSONObject notificationJson = jsonArray.getJSONObject(randomIndex);
                    // Both keys must exist; an entry with only one of them changes neither text.
                    if (notificationJson.has("title") && notificationJson.has("message")) {
                        title = notificationJson.getString("title");
                        message = notificationJson.getString("message");
                    }
                }
            } catch (Exception ignored) {
            }
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        String channelId = "pf_daily_channel";

        // Channels exist only from Android 8 (O). Each run registers the same id again, which
        // reuses the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Daily Reminders",
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }

        // Null when the app has no launcher activity; the notification is then posted without a
        // tap action.
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        android.app.PendingIntent pendingIntent = null;
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent each run, and
            // FLAG_IMMUTABLE satisfies the mutability flag that newer platform versions require.
            pendingIntent = android.app.PendingIntent.getActivity(context, 0, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        }

        // An app with no icon set reports 0, and a notification needs a valid small icon, so the
        // system info icon is used instead.
        int iconId = context.getApplicationInfo().icon;
        if (iconId == 0) {
            iconId = android.R.drawable.ic_dialog_info;
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(iconId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        // Skipped when the user has disabled notifications. A SecurityException, such as a missing
        // Android 13 permission, is swallowed.
        if (notificationManager.areNotificationsEnabled()) {
            try {
                // With a fixed id, each day's notification replaces the previous one rather than
                // stacking.
                notificationManager.notify(1001, builder.build());
            } catch (SecurityException ignored) {
            }
        }

        return ListenableWorker.Result.success();
    }
}
