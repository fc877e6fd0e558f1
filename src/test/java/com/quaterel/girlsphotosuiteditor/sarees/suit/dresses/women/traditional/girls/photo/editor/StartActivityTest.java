/*
 * Drives the launch screen through Robolectric. Each test builds the activity with launch(),
 * clicks one of its buttons, and then reads the intent that click started from the activity's
 * shadow, or checks a view's visibility. The host is started before each test and reset after it,
 * so store, consent and promotion state does not carry from one test to the next. The rate and
 * privacy tests turn on activity checking halfway through. From then on, an intent that nothing
 * resolves is no longer started, which brings out the web-link fallback and the toast.
 */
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
import android.view.View;
import android.widget.ImageView;

import com.quaterel.pfads.PFAds;

import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Set by launch(). Tests read the shadow of this same instance after clicking its views.
     */
    private StartActivity activity;

    @Before
    public void startHost() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /**
     * Builds the activity through create, start and resume, then drops the intents already
     * started, so that the next getNextStartedActivity call returns only what a click started.
     */
    private StartActivity launch() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The ad library asks for the notification permission at start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void startOpensThePickerAndClosesTheLaunchScreen() {
        launch().findViewById(R.id.startBtn).performClick();
        // The picker is started by explicit class, so the test compares the component's class name
        // rather than an action.
        assertEquals(Imgpicker_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing turns true once finish() is called, which shows the launch screen does not
        // stay behind the picker.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAndWithoutOneTheWebLink() {
        launch().findViewById(R.id.rate_Btn).performClick();
        // Until checkActivities is turned on, Robolectric records any started intent whether or
        // not something resolves it, so the market link is the one taken.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the web link opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The web link is the rateApp string with the package name appended, just as the market
        // link has the package name after id=.
        String web = activity.getString(R.string.rateApp) + activity.getPackageName();
        // A resolver registered only for the web intent. The market intent still has none, so the
        // second click must fall back to the web link.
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
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT is
        // the sahereApp string followed by the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.sahereApp) + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePolicyAndALinkThatCannotOpenGivesTheToast() {
        launch().findViewById(R.id.privacy_Btn).performClick();
        assertEquals(activity.getString(R.string.policy_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // With checking on and nothing registered for the policy URL, the click must start nothing
        // and show the link_unavailable toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.privacy_Btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.link_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsEntryShowsWhenConsentRequiresItAndOpensTheForm() {
        // The host sets consent up so that the privacy options entry is required, so the button is
        // already visible after setup.
        View entry = launch().findViewById(R.id.privacyOptions_Btn);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // Runs the queued work the click posted. Afterwards the entry is still visible and no
        // toast was shown.
        AppHost.idle();
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void promotionCardShowsTheServedImageAndOpensItsStoreLink() {
        View container = launch().findViewById(R.id.nativePromoContainer);
        // The container becomes visible only after the served promotion has loaded, so the test
        // idles until then instead of checking at once.
        AppHost.idleUntil(() -> container.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.nativePromoImage)).getDrawable());

        activity.findViewById(R.id.nativePromoCard).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        // The link itself is the assertion message, so a failure shows which link the card opened.
        assertTrue(link, link.contains("com.example.promo."));
    }

    @Test
    public void adFreeUserGetsNoPromotionCard() {
        // Set before launch, so the screen reads the ad-free flag while it builds its views.
        PFAds.setAdFree(RuntimeEnvironment.getApplication(), true);
        assertEquals(View.GONE, launch().findViewById(R.id.nativePromoContainer).getVisibility());
    }
}
