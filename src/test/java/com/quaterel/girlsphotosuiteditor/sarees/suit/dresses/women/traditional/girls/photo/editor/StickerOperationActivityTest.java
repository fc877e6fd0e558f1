/*
 * Exercises the sticker editor end to end. open() writes a photo, builds MainActivity on it,
 * clicks its hair or sticker button, and builds StickerOperationActivity from the intent that
 * button started for a result. pick() taps a category and then a sticker in the two lists, and
 * stickers() reads the placed stickers back as the background layout's children after the first.
 * Stickers that depend on a face are placed from the face found in the photo, which tests read
 * through Const.facesArray. assertPlaced turns face coordinates into frame coordinates using the
 * layout-to-bitmap scale and the handle margin. Every open() overwrites the fields, and the host
 * is reset after each test.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.face.Face;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.PurchaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib.ImageSticker;
import com.quaterel.pfads.CrossPromoDialog;

import host.AppHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hair and add-on sticker editor, opened from the main editor's buttons as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerOperationActivityTest {
    /**
     * An absolute path to a sample photo holding one face. The face tests copy it into the app
     * cache before opening it.
     */
    private static final String FACE_PHOTO = "/usr/share/doc/opencv-doc/examples/data/messi5.jpg";
    /**
     * The exact toast text the tools show when no sticker is selected, compared as a literal
     * rather than through a resource.
     */
    private static final String PLEASE_ADD = "Please Add Sticker.";
    /**
     * main and started are kept so that a test can hand the sticker editor's result back to the
     * main editor that started it.
     */
    private MainActivity main;
    private Intent started;
    /**
     * The controller is kept so that a test can pause and resume this same editor.
     */
    private ActivityController<StickerOperationActivity> screen;
    private StickerOperationActivity editor;

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void categoriesListTheTypesFoldersAndABodyStickerIsAddedWithoutDetection() throws IOException {
        open(false, R.id.rel_btn_sticker);
        String[] folders = editor.getAssets().list("4Addons");
        // categoryFolders is the asset listing itself, in the same order, and the category list
        // has one row per folder.
        assertArrayEquals(folders, editor.categoryFolders);
        assertEquals(folders.length, editor.categoryRecyclerView.getAdapter().getItemCount());
        // Before any tap, the sticker grid already shows the first folder's files.
        assertEquals(editor.getAssets().list("4Addons/" + folders[0]).length, editor.stickerRecyclerView.getAdapter().getItemCount());

        String tapped = pick("tattoo", 1);
        assertEquals("4Addons/tattoo/2.png", tapped);
        // A body sticker needs no face. No dialog stays open, no toast appears, and the sticker is
        // on the frame without any idling.
        assertFalse(editor.loadingDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(tapped, stickers()[0].getPath());
    }

    @Test
    public void faceStickersAreSizedAndPlacedFromTheFaceTheTieBelowTheChin() throws IOException {
        // The photo has a face, so each category's sticker lands only after detection.
        open(true, R.id.rel_btn_sticker);
        // category, then the sticker's top, left and width in face heights/widths from the face's corner
        Object[][] rules = {{"hats", -1 / 6f, 0f, 1f}, {"beard", 9 / 16f, 1 / 6f, 2 / 3f},
                {"mustache", 5 / 8f, 1 / 3f, 1 / 3f}, {"goggles", 1 / 4f, 1 / 6f, 2 / 3f}, {"tie", 7 / 6f, 1 / 6f, 2 / 3f}};
        // Each pick adds one sticker, so rule i is checked against the newest sticker, at index i.
        for (int i = 0; i < rules.length; i++) {
            pick((String) rules[i][0], 1);
            // The loading dialog is checked only on the first pick, while the face is still being
            // detected.
            if (i == 0) assertTrue(editor.loadingDialog.isShowing());
            // count is an effectively final copy of i + 1, so the lambda can capture it.
            int count = i + 1;
            AppHost.idleUntil(() -> stickers().length == count);
            assertFalse(editor.loadingDialog.isShowing());
            assertEquals(1, Const.facesArray.size());
            assertPlaced(stickers()[i], (float) rules[i][1], (float) rules[i][2], (float) rules[i][3]);
        }

        // another photo of the same size is looked at afresh, not given the cached face
        open(false, R.id.rel_btn_sticker);
        pick("hats", 1);
        AppHost.idleUntil(() -> stickers().length == 1);
        // The nf toast shows that detection ran on the new grey photo and found nothing.
        assertEquals(editor.getString(R.string.nf), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hairIsPlacedOnTheFaceAndDoneReturnsThePhotoWithItAsANewUndoStep() throws IOException {
        open(true, R.id.rel_btn_hair);
        // The hair button lists the 2Stickers asset folders instead of 4Addons.
        assertArrayEquals(editor.getAssets().list("2Stickers"), editor.categoryFolders);
        String path = pick(editor.categoryFolders[0], 0);
        AppHost.idleUntil(() -> stickers().length == 1);
        ImageSticker hair = stickers()[0];
        // Hair follows the same rule as hats: one sixth of the face height above the face's top,
        // at its left edge, and as wide as the face.
        assertPlaced(hair, -1 / 6f, 0, 1);
        // The sticker's centre in frame coordinates. The saved photo is as wide as the frame, so
        // the same point can be looked up in it.
        int hairX = (int) (hair.getX() + hair.getWidth() / 2f), hairY = (int) (hair.getY() + hair.getHeight() / 2f);

        editor.findViewById(R.id.stickdone).performClick();
        // Done saves the composite before finishing, so the test waits for isFinishing instead of
        // checking at once.
        AppHost.idleUntil(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // myResult22 carries the path of the saved composite file.
        String result = shadowOf(editor).getResultIntent().getStringExtra("myResult22");
        Bitmap edited = BitmapFactory.decodeFile(result), photo = BitmapFactory.decodeFile(FACE_PHOTO);
        assertEquals(editor.backgroundLayout.getWidth(), edited.getWidth());
        Bitmap art = MainActivity.getbitmapfromsticker(editor, path);
        // The centre pixel of the hair art must equal the pixel at the sticker's centre in the
        // saved file, showing the art was drawn over the photo there.
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), edited.getPixel(hairX, hairY));
        // scale maps edited pixels back to the source photo. Points 20 pixels in from two opposite
        // corners must match the source within 24 per channel, which allows for resampling.
        float scale = (float) photo.getWidth() / edited.getWidth();
        for (int[] point : new int[][]{{20, 20}, {edited.getWidth() - 20, edited.getHeight() - 20}}) {
            assertSimilar(photo.getPixel((int) (point[0] * scale), (int) (point[1] * scale)), edited.getPixel(point[0], point[1]));
        }

        // the main editor takes it as a new undo step, then shows a fullscreen ad (here, without
        // fill, the promotion that stands in for it)
        AppHost.startAds(false);
        // Hands the editor's result to the main editor as the result for the intent it started.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The undo stack already held the opened photo. The result makes two entries, with the new
        // file on top.
        assertEquals(2, main.mUndoPaths.size());
        assertEquals(result, main.mUndoPaths.peek());
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CrossPromoDialog);
    }

    @Test
    public void withoutAFaceTheStickerIsAddedUnplacedAndColourOpacityFlipsAndAddChangeIt() throws IOException {
        open(false, R.id.rel_btn_hair);
        String path = pick(editor.categoryFolders[0], 1);
        // With no face found yet on this photo, the dialog shows while detection runs.
        assertTrue(editor.loadingDialog.isShowing());
        AppHost.idleUntil(() -> stickers().length == 1);
        assertEquals(editor.getString(R.string.nf), ShadowToast.getTextOfLatestToast());
        // A failed detection leaves facesArray null rather than empty.
        assertNull(Const.facesArray);
        ImageSticker sticker = stickers()[0];
        assertEquals(path, sticker.getPath());
        AppHost.idle();
        // The unplaced sticker is centred horizontally in the frame, to within one pixel.
        assertEquals(editor.backgroundLayout.getWidth() / 2f, sticker.getX() + sticker.getWidth() / 2f, 1);

        // This sticker offers colour. In the style-strip test, a 4Addons sticker has the colour
        // button gone.
        assertEquals(View.VISIBLE, editor.colorButton.getVisibility());
        editor.colorButton.performClick();
        assertEquals(View.VISIBLE, editor.colorRecyclerView.getVisibility());
        tap(editor.colorRecyclerView, 1, R.id.color_tv);
        assertEquals("#FF8000", sticker.getsColor());

        editor.opacityButton.performClick();
        ((SeekBar) ((ViewGroup) editor.opacitySeekbarLayout.getChildAt(0)).getChildAt(1)).setProgress(51);
        assertEquals(0.2f, sticker.getOpacity(), 0.001f);

        View art = sticker.findViewById(R.id.clipart);
        editor.flipHorizontalButton.performClick();
        editor.flipVerticalButton.performClick();
        // Each flip mirrors the clipart view by a scale of -1 on its own axis.
        assertEquals(-1, art.getScaleX(), 0);
        assertEquals(-1, art.getScaleY(), 0);

        // Add puts a second sticker with the current sticker's path on the frame and makes it
        // current.
        editor.addButton.performClick();
        assertEquals(2, stickers().length);
        assertEquals(path, stickers()[1].getPath());
        assertEquals(stickers()[1], editor.currentSticker);
        // Tapping the first sticker's centre makes it current again.
        tap(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        assertEquals(sticker, editor.currentSticker);

        // back asks before discarding
        editor.onBackPressed();
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(editor.isFinishing());
        // The positive button discards, and the editor finishes with a cancelled result.
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void theStyleStripSwapsTheImageAndALockedStyleLeavesTheUserFree() throws IOException {
        open(false, R.id.rel_btn_sticker);
        pick("tattoo", 0);
        ImageSticker sticker = stickers()[0];
        // Stickers from 4Addons hide the colour button and show the style strip in its place.
        assertEquals(View.GONE, editor.colorButton.getVisibility());
        assertEquals(View.VISIBLE, editor.hairRecyclerView.getVisibility());
        tap(editor.hairRecyclerView, 1, R.id.hair_styleImage);
        // Style row 1 changes the path of this same sticker rather than adding a new one.
        assertEquals("4Addons/tattoo/2.png", sticker.getPath());

        // Row 0 is locked. It opens the purchase screen and leaves the sticker as it was.
        tap(editor.hairRecyclerView, 0, R.id.hair_styleImage);
        Intent purchase = shadowOf(editor).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("4Addons/tattoo/2.png", sticker.getPath());
        PurchaseActivity store = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        store.findViewById(R.id.ll_lifetime).performClick();
        AppHost.idle();
        // Buying with nothing paid leaves premium at 0.
        assertEquals(0, new Prefs(editor).getPremium());
        store.finish();
        // Coming back from the store must not close the editor, since nothing was bought.
        screen.pause().resume();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void withNoStickerSelectedTheToolsAskForOneAndADeleteKeepsTheEditorOpen() throws IOException {
        open(false, R.id.rel_btn_sticker);
        for (View tool : new View[]{editor.colorButton, editor.opacityButton, editor.flipHorizontalButton,
                editor.flipVerticalButton, editor.hairButton, editor.addButton}) {
            ShadowToast.reset();
            tool.performClick();
            assertEquals(PLEASE_ADD, ShadowToast.getTextOfLatestToast());
        }

        pick("tattoo", 1);
        ImageSticker sticker = stickers()[0];
        AppHost.idle();
        // Half a handle from the corner falls on the handle at the sticker's top-left, and tapping
        // it deletes the sticker.
        float half = editor.getResources().getDimensionPixelSize(R.dimen.sticker_handle_size) / 2f;
        tap(sticker, half, half);
        assertEquals(0, stickers().length);
        // Deleting the last sticker leaves the editor open. Afterwards, add and the style strip
        // ask for a sticker again instead of acting on the deleted one.
        assertFalse(editor.isFinishing());
        ShadowToast.reset();
        editor.addButton.performClick();
        assertEquals(PLEASE_ADD, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(editor.hairRecyclerView, 1, R.id.hair_styleImage);
        assertEquals(PLEASE_ADD, ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers().length);
    }

    /**
     * The photo in the app's files (the sample with a face, or a plain grey one of its size without),
     * the main editor on it, and the sticker editor its hair or sticker button starts.
     */
    private void open(boolean face, int button) throws IOException {
        Bitmap plain = Bitmap.createBitmap(548, 342, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        File photo = face ? new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg") : AppHost.png(plain, "plain.png");
        // Files.copy without REPLACE_EXISTING throws if face.jpg already exists, so open(true,
        // ...) is called at most once per test.
        if (face) Files.copy(Paths.get(FACE_PHOTO), photo.toPath());
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("picture", photo.getPath())).setup().get();
        main.findViewById(button).performClick();
        // The button starts the editor for a result. That intent is kept in started so the result
        // can later be delivered to main.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(StickerOperationActivity.class, started).setup();
        editor = screen.get();
        // The sticker list's adapter is not set right after setup, so the test waits for it before
        // any pick.
        AppHost.idleUntil(() -> editor.stickerRecyclerView.getAdapter() != null);
    }

    /** Taps the category, then the sticker at the position in its grid; returns that sticker's path. */
    private String pick(String category, int position) {
        // The category row's position is its index in categoryFolders, which the test reads from
        // the editor itself.
        tap(editor.categoryRecyclerView, Arrays.asList(editor.categoryFolders).indexOf(category), R.id.mainLyt);
        tap(editor.stickerRecyclerView, position, R.id.frame_rel);
        // Read after the tap, so it is the path just tapped even while placing the sticker is
        // still pending.
        return editor.selectedStickerPath;
    }

    private ImageSticker[] stickers() {
        // The background layout's first child is not counted as a sticker, so the array is one
        // shorter and index i reads child i + 1.
        ImageSticker[] stickers = new ImageSticker[editor.backgroundLayout.getChildCount() - 1];
        for (int i = 0; i < stickers.length; i++) stickers[i] = (ImageSticker) editor.backgroundLayout.getChildAt(i + 1);
        return stickers;
    }

    /** The sticker's art box, in the frame, at the face's corner plus the given parts of the face's size. */
    private void assertPlaced(ImageSticker sticker, float top, float left, float width) {
        AppHost.idle();
        Face face = Const.facesArray.valueAt(0);
        // scale converts bitmap pixels, where the face was found, into frame pixels.
        float scale = (float) editor.backgroundLayout.getWidth() / editor.bitmap.getWidth();
        // The sticker view has half a handle of margin on each edge. The art's corner is therefore
        // the view's position plus half, and its width is the view's width minus one whole handle.
        // For example, a 120-pixel face at scale 0.5 with width 2/3 expects art 40 pixels wide.
        float half = editor.getResources().getDimensionPixelSize(R.dimen.sticker_handle_size) / 2f;
        // Each position and size may be off by up to 2 pixels.
        assertEquals((face.getPosition().y + top * face.getHeight()) * scale, sticker.getY() + half, 2);
        assertEquals((face.getPosition().x + left * face.getWidth()) * scale, sticker.getX() + half, 2);
        assertEquals(width * face.getWidth() * scale, sticker.getWidth() - 2 * half, 2);
    }

    private static void assertSimilar(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16), each within 24, and ignores
        // alpha.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 24);
        }
    }

    /** Clicks the view with the given id in a holder the list's adapter makes for the position. */
    private static void tap(RecyclerView list, int position, int id) {
        AppHost.item(list, position).findViewById(id).performClick();
    }

    /** A tap at the point, in the view's own coordinates. */
    private static void tap(View view, float x, float y) {
        // Down at time 0 and up at time 50 make a short press, so the pair is taken as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
