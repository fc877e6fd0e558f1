/*
 * Robolectric tests of the skin smoothing screen, driven through its seek bars, eye button, done
 * button and layout. smoothed builds a photo with a grainy dark half and a flat light half, opens
 * the screen on it and sets both bars. It then waits until the image view shows smoothedBitmap
 * itself. The pixel checks read the red channel, since every test pixel is grey. Done must return
 * the smoothed picture as a file path under "myResult", and holding the eye button must show the
 * untouched photo.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.quaterel.pfads.PFAds;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinSmoothningActivityTest {

    @Test
    public void slidersSmoothAndLightenThePhotoAndDoneReturnsItAsMyResult() throws Exception {
        SkinSmoothningActivity activity = smoothed();
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // The view must show the very object held in smoothedBitmap, not a copy.
        assertSame(activity.smoothedBitmap, shown);
        // Smoothing 40 evens out the dark half's 60/70 grain, the 140 step to the light half stays,
        // and brightness 10 lightens both.
        assertEquals(Color.red(shown.getPixel(5, 10)), Color.red(shown.getPixel(6, 10)), 2);
        assertEquals(75, Color.red(shown.getPixel(19, 10)), 2);
        // The light half stays flat at exactly 200 + 10.
        assertEquals(210, Color.red(shown.getPixel(20, 10)));

        activity.doneLayout.performClick();
        // Saving runs asynchronously, so the test waits for the screen to finish before reading
        // its result.
        AppHost.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("myResult"));
        // The decoded result must match the shown pixels exactly on both sides of the step.
        assertEquals(shown.getPixel(5, 10), result.getPixel(5, 10));
        assertEquals(shown.getPixel(20, 10), result.getPixel(20, 10));
    }

    @Test
    public void eyeButtonShowsTheOriginalWhileHeld() throws Exception {
        SkinSmoothningActivity activity = smoothed();
        activity.showOriginalButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // While the button is held, the light half shows its original 200 without brightness.
        assertEquals(200, Color.red(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getPixel(20, 10)));
        activity.showOriginalButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Release puts back the same smoothed bitmap object.
        assertSame(activity.smoothedBitmap, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void withoutTheBannerThePanelStaysAtTheBottomBelowThePhoto() throws Exception {
        // Ad-free before the screen is built, so the banner is hidden from the start.
        PFAds.setAdFree(RuntimeEnvironment.getApplication(), true);
        SkinSmoothningActivity activity = Robolectric.buildActivity(SkinSmoothningActivity.class, new Intent().putExtra("imagePath",
                AppHost.png(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), "photo.png").getAbsolutePath())).setup().get();
        AppHost.idle();
        View header = activity.findViewById(R.id.rel1);
        View panel = activity.findViewById(R.id.kkk);
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        assertTrue(activity.imageView.getHeight() > 0);
        // The header, photo and panel stack with no gap, and the panel's bottom meets its parent's
        // bottom.
        assertEquals(header.getBottom(), activity.imageView.getTop());
        assertEquals(activity.imageView.getBottom(), panel.getTop());
        assertEquals(((View) panel.getParent()).getHeight(), panel.getBottom());
    }

    @After
    public void tearDown() {
        // Runs after every test, so each test starts from whatever AppHost.reset restores.
        AppHost.reset();
    }

    /** The screen opened on a 40×20 photo (grainy dark left half, light right half), smoothing at 40 and brightness at 10. */
    private static SkinSmoothningActivity smoothed() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                // Dark pixels alternate 60 and 70 by (x + y) parity, so (0,0) is 60 and (1,0) is
                // 70; every pixel from x = 20 on is 200.
                int value = x < 20 ? 60 + (x + y) % 2 * 10 : 200;
                photo.setPixel(x, y, Color.rgb(value, value, value));
            }
        }
        SkinSmoothningActivity activity = Robolectric.buildActivity(SkinSmoothningActivity.class,
                new Intent().putExtra("imagePath", AppHost.png(photo, "photo.png").getAbsolutePath())).setup().get();
        // These bar positions are the ones the helper's description calls smoothing 40 and
        // brightness 10.
        activity.smoothingBar.setProgress(5);
        activity.brightnessBar.setProgress(50);
        // setProgress reports only progress changes, never a stop-tracking event, so the stop hook
        // is called directly to act as the user releasing the bar.
        shadowOf(activity.brightnessBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.brightnessBar);
        // Waits until the smoothed result exists and is the exact bitmap the view shows.
        AppHost.idleUntil(() -> activity.smoothedBitmap != null && activity.imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap() == activity.smoothedBitmap);
        return activity;
    }
}
