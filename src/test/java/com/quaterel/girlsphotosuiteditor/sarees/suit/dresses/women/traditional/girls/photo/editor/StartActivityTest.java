package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quaterel.pfads.PFAds;

import configserver.ConfigServer;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity activity;

    /**
     * As the app host does: the config server runs and the manifest's startup provider starts
     * WorkManager (whose singleton outlives a test).
     */
    @Before
    public void startHost() throws Exception {
        ConfigServer.start();
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class,
                    "com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.androidx-startup");
        }
    }

    private StartActivity launch() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The ad library asks for the notification permission at start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startOpensThePickerAndClosesTheLaunchScreen() {
        launch().findViewById(R.id.startBtn).performClick();
        assertEquals(Imgpicker_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAndWithoutOneTheWebLink() {
        launch().findViewById(R.id.rate_Btn).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the web link opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        String web = activity.getString(R.string.rateApp) + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        activity.findViewById(R.id.rate_Btn).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheAppLink() {
        launch().findViewById(R.id.share_Btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.sahereApp) + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePolicyAndALinkThatCannotOpenGivesTheToast() {
        launch().findViewById(R.id.privacy_Btn).performClick();
        assertEquals(activity.getString(R.string.policy_url), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.privacy_Btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.link_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsEntryShowsWhenConsentRequiresItAndOpensTheForm() throws Exception {
        View entry = launch().findViewById(R.id.privacyOptions_Btn);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void promotionCardShowsTheServedImageAndOpensItsStoreLink() throws Exception {
        View container = launch().findViewById(R.id.nativePromoContainer);
        idleUntil(() -> container.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.nativePromoImage)).getDrawable());

        activity.findViewById(R.id.nativePromoCard).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link, link.contains("com.example.promo."));
    }

    @Test
    public void adFreeUserGetsNoPromotionCard() {
        PFAds.setAdFree(Robolectric.buildActivity(android.app.Activity.class).get(), true);
        try {
            assertEquals(View.GONE, launch().findViewById(R.id.nativePromoContainer).getVisibility());
        } finally {
            PFAds.setAdFree(activity, false);
        }
    }
}
