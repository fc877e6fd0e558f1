/*
 * Calls PFAds directly on bare activities that the host starts, each test with its own ad server
 * setup. closing() builds a listener that counts onAdClosed calls into one slot of a shared array
 * and fails the test on onAdFailed, so one array can track three fullscreen calls. The main
 * looper's shadow moves time forward, and the host is reset after each test.
 */
package com.quaterel.pfads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import configserver.ConfigServer;
import host.AppHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad library's rules beneath the app's jobs (whose tests show its banner, fullscreen,
 * rewarded, promotion and consent jobs): pacing, the daily notification, a package the config lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PFAdsTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void fullscreenIsShownThenHeldBackUntilTheCooldownHasPassed() throws Exception {
        // The ad started here fills and is shown. The banner test passes false and gets no fill.
        Activity activity = AppHost.startAds(true);
        int[] closed = new int[3];
        PFAds.showFullscreen(activity, closing(closed, 0));
        // Closing is reported only after queued work runs, so the count is still 0 right after the
        // call.
        assertEquals(0, closed[0]);
        AppHost.idle();
        assertEquals(1, closed[0]);

        // Within the cooldown the reloaded ad is held back (closed at once, nothing shown); after
        // it, and a second action, it is shown.
        PFAds.showFullscreen(activity, closing(closed, 1));
        // The held-back call reports closed at once, before any idling.
        assertEquals(1, closed[1]);
        // Advancing by exactly the configured cooldown is enough for the next show.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofSeconds(PFRemoteConfig.getInterstitialCooldownSeconds()));
        PFAds.showFullscreen(activity, closing(closed, 2));
        assertEquals(0, closed[2]);
        AppHost.idle();
        assertEquals(1, closed[2]);
    }

    @Test
    public void dailyWorkPostsANotificationFromTheServedList() throws Exception {
        // The daily work waits for a battery that is not low.
        Context app = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast with level 100 out of scale 100 reports a full battery.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100));
        AppHost.startAds(true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String title = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // Either title passes, and the assertion message shows the title actually posted.
        assertTrue(title, title.equals("New saree frames") || title.equals("Your photo studio"));
    }

    @Test
    public void initWithAConfigWithoutThisPackageBlocksTheApp() throws Exception {
        AppHost.start();
        // The served config names only com.example.other, so the app's own package is absent from
        // it.
        ConfigServer.serveConfig("{\"apps_config\": {\"com.example.other\": {}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] blocked = {false};
        // onInitComplete fails the test, so init must end only in onAppBlocked, which the idle
        // waits for.
        PFAds.init(activity, activity.getPackageName(), "Photoframe", true, new PFInitListener() {
            @Override public void onInitComplete() { fail("init completed for a package the config lacks"); }
            @Override public void onAppBlocked() { blocked[0] = true; }
        });
        AppHost.idleUntil(() -> blocked[0]);
    }

    @Test
    public void aBannerByPositionThatGetsNoFillLeavesTheActivitysViews() throws Exception {
        Activity activity = AppHost.startAds(false);
        TextView own = new TextView(activity);
        activity.setContentView(own);
        // A position-based banner with no fill must leave the activity's own content view shown.
        PFAds.showBanner(activity, PFBannerPosition.BOTTOM);
        AppHost.idle();
        assertTrue(own.isShown());
    }

    private static PFAdListener closing(int[] closed, int index) {
        // Each listener writes only its own index, so the three fullscreen calls are counted
        // separately.
        return new PFAdListener() {
            @Override public void onAdClosed() { closed[index]++; }
            @Override public void onAdFailed(String reason) { fail("failed: " + reason); }
        };
    }
}
