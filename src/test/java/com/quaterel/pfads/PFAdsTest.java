package com.quaterel.pfads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAds;

import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PFAds' jobs as the app calls them, through the ad SDK stand-ins and the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PFAdsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ConfigServer.start();
        resetWorkManager();
        // The manifest's startup provider would do this, but Robolectric starts no providers (and
        // names no default process, without which WorkManager runs no work).
        Context app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run)
                .setDefaultProcessName(app.getPackageName()).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** PFAds' state is static and outlives a test: leave it as a fresh run would find it. */
    @After
    public void tearDown() throws Exception {
        StandInAds.noFill = false;
        ConfigServer.serveConfig(null);
        PFAds.setAdFree(activity, false);
        idle();
        resetWorkManager();
    }

    @Test
    public void bannerIsAddedToItsContainerAndHiddenForAnAdFreeUser() {
        initAds();
        FrameLayout container = new FrameLayout(activity);
        PFAds.showBanner(activity, container, PFBannerPosition.BOTTOM);
        idle();
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        PFAds.setAdFree(activity, true);
        PFAds.showBanner(activity, container, PFBannerPosition.BOTTOM);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void fullscreenIsShownThenPacedAndWithoutFillFallsBackToTheServedPromotion() {
        initAds();
        int[] closed = new int[4];
        PFAds.showFullscreen(activity, closing(closed, 0));
        assertEquals(0, closed[0]);
        idle();
        assertEquals(1, closed[0]);

        // Frequency cap: within the cooldown the reloaded ad is held back (closed at once, nothing
        // shown); after it, and a second action, it is shown.
        PFAds.showFullscreen(activity, closing(closed, 1));
        assertEquals(1, closed[1]);
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofSeconds(PFRemoteConfig.getInterstitialCooldownSeconds()));
        PFAds.showFullscreen(activity, closing(closed, 2));
        assertEquals(0, closed[2]);
        StandInAds.noFill = true; // the reload after this show finds no ad
        idle();
        assertEquals(1, closed[2]);

        // No fill: the cross-promotion popup of the served config, which closes the listener.
        PFAds.showFullscreen(activity, closing(closed, 3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_cross_promo_image);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(0, closed[3]);
        dialog.findViewById(R.id.btn_cross_promo_close).performClick();
        idle();
        assertEquals(1, closed[3]);
    }

    @Test
    public void rewardedAdGrantsOneRewardThenCloses() {
        initAds();
        int[] rewardsThenClosed = {0, 0};
        PFAds.showRewarded(activity, new PFRewardedListener() {
            @Override public void onUserEarnedReward(int amount, String type) { rewardsThenClosed[0]++; }
            @Override public void onAdClosed() { rewardsThenClosed[1] = rewardsThenClosed[0]; }
            @Override public void onAdFailed(String error) { fail("failed: " + error); }
        });
        idle();
        assertEquals(1, rewardsThenClosed[0]);
        assertEquals(1, rewardsThenClosed[1]);
    }

    @Test
    public void nativePromotionComesFromTheServedConfigAndIsNullForAnAdFreeUser() {
        PFNativePromotion[] answer = new PFNativePromotion[1];
        boolean[] answered = {false};
        PFAds.requestNativePromotion(activity, promotion -> { answer[0] = promotion; answered[0] = true; });
        idleUntil(() -> answered[0]);
        assertEquals("http://127.0.0.1:38461/promo_collage.png", answer[0].getNativeImageUrl());

        PFAds.setAdFree(activity, true);
        answered[0] = false;
        PFAds.requestNativePromotion(activity, promotion -> { answer[0] = promotion; answered[0] = true; });
        idleUntil(() -> answered[0]);
        assertNull(answer[0]);
    }

    @Test
    public void privacyOptionsFormCompletes() {
        initAds();
        assertTrue(PFConsent.isPrivacyOptionsRequired(activity));
        boolean[] dismissed = {false};
        PFAds.showPrivacyOptionsForm(activity, () -> dismissed[0] = true);
        idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void dailyWorkPostsANotificationFromTheServedList() {
        // The daily work waits for a battery that is not low.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100));
        initAds();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String title = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(title, title.equals("New saree frames") || title.equals("Your photo studio"));
    }

    @Test
    public void initWithAConfigWithoutThisPackageBlocksTheApp() {
        ConfigServer.serveConfig("{\"apps_config\": {\"com.example.other\": {}}}");
        boolean[] blocked = {false};
        PFAds.init(activity, activity.getPackageName(), "Photoframe", true, new PFInitListener() {
            @Override public void onInitComplete() { fail("init completed for a package the config lacks"); }
            @Override public void onAppBlocked() { blocked[0] = true; }
        });
        idleUntil(() -> blocked[0]);
    }

    private void initAds() {
        boolean[] complete = {false};
        PFAds.init(activity, activity.getPackageName(), "Photoframe", true, new PFInitListener() {
            @Override public void onInitComplete() { complete[0] = true; }
            @Override public void onAppBlocked() { fail("blocked by the served config"); }
        });
        idleUntil(() -> complete[0]);
        idle();
    }

    private static PFAdListener closing(int[] closed, int index) {
        return new PFAdListener() {
            @Override public void onAdClosed() { closed[index]++; }
            @Override public void onAdFailed(String reason) { fail("failed: " + reason); }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the config and images come over HTTP. */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** WorkManager is a static singleton that Robolectric keeps across tests; each test starts it anew. */
    private static void resetWorkManager() throws Exception {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
