/*
 * Drives the crop screen the way the main editor reaches it: openCrop clicks the editor's crop
 * button, checks that request code 1111 was used, and builds CropActivity from that same intent.
 * returnResult hands the crop screen's result back to the editor, so each test checks both ends:
 * the crop screen's own result and what the editor then shows and keeps as undo steps.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The crop editor, as the main editor opens it (request 1111) and takes its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /** Each aspect button with the crop it gives of the 40x30 photo. */
    private static final int[][] BUTTONS = {{R.id.btn_free, 40, 30}, {R.id.btn_16_9, 40, 23}, {R.id.btn_9_16, 17, 30},
            {R.id.btn_3_4, 23, 30}, {R.id.btn_4_3, 40, 30}, {R.id.btn_fit_img, 40, 30}, {R.id.btn_1_1, 30, 30}};

    /**
     * Each expected size is the largest frame of that ratio that fits the 40x30 photo. For
     * example, 16:9 keeps the width 40 and gets a height of 40*9/16 = 22.5, which the table gives
     * as 23.
     */
    @Test
    public void eachAspectHighlightsItselfAndTheAppliedCropBecomesAnUndoStep() throws Exception {
        MainActivity editor = MainActivityTest.editor(MainActivityTest.photo(), false).get();
        CropActivity crop = openCrop(editor);
        // Before any click, the fit-image button is the highlighted one.
        assertHighlighted(crop, R.id.btn_fit_img);
        for (int[] button : BUTTONS) {
            crop.findViewById(button[0]).performClick();
            assertHighlighted(crop, button[0]);
            Bitmap cropped = crop.mCropView.getCroppedBitmap();
            assertEquals(button[1], cropped.getWidth());
            assertEquals(button[2], cropped.getHeight());
        }

        crop.findViewById(R.id.crop_apply).performClick();
        // Runs pending work until the crop screen is finishing, so its result code and intent are
        // set before they are read.
        AppHost.idleUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File saved = new File(shadowOf(crop).getResultIntent().getStringExtra("myResult"));
        assertEquals(crop.getDir("Images", Context.MODE_PRIVATE), saved.getParentFile());
        Bitmap square = BitmapFactory.decodeFile(saved.getPath());
        // The last button clicked was 1:1, so the applied crop is the centred 30x30 square: (40 -
        // 30) / 2 = 5 columns are cut from each side, and no rows.
        assertTrue(square.sameAs(Bitmap.createBitmap(MainActivityTest.photo(), 5, 0, 30, 30)));

        returnResult(editor, crop);
        // The original photo plus the applied crop make two undo paths.
        assertEquals(2, editor.mUndoPaths.size());
        assertTrue(MainActivityTest.shown(editor).sameAs(square));
    }

    @Test
    public void backReturnsNothingAndThePhotoStays() throws Exception {
        MainActivity editor = MainActivityTest.editor(MainActivityTest.photo(), false).get();
        CropActivity crop = openCrop(editor);
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());

        returnResult(editor, crop);
        // A cancelled crop adds no undo step, so only the original photo's path remains.
        assertEquals(1, editor.mUndoPaths.size());
        assertTrue(MainActivityTest.shown(editor).sameAs(MainActivityTest.photo()));
    }

    private static CropActivity openCrop(MainActivity editor) {
        editor.findViewById(R.id.rel_crop).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1111, request.requestCode);
        return Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
    }

    /**
     * Robolectric matches the crop intent to the request it was started for, so the editor gets
     * the result as request 1111.
     */
    private static void returnResult(MainActivity editor, CropActivity crop) {
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Only the chosen button is tinted with the accent colour; every other button in the table
     * must carry the primary colour with the same SRC_IN mode.
     */
    private static void assertHighlighted(CropActivity crop, int chosen) {
        for (int[] button : BUTTONS) {
            int color = crop.getColor(button[0] == chosen ? R.color.colorAccent : R.color.colorPrimary);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN),
                    ((ImageView) crop.findViewById(button[0])).getColorFilter());
        }
    }
}
