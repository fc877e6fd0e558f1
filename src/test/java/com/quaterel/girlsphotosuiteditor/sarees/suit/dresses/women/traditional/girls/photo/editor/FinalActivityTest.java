/*
 * Exercises FinalActivity with native graphics: adding, dragging, resizing and deleting shapes;
 * unlocking a premium shape through the rewarded ad; adding text stickers; and saving at each
 * quality level through MediaStore. Saved bytes are captured by registering output streams on the
 * shadow content resolver. Each saved file is then fed to Saveimageview, which is checked for what
 * it shows, how it shares, and how it leaves. Whether an interstitial appeared is read from the ad
 * library's pacing flag by reflection.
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ResizableStickerView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.TextSticker;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.pfads.PFAds;

import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.IntPredicate;

/** FinalActivity's jobs (shapes, text, save) and Saveimageview, opened as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalActivityTest {
    /**
     * The fill colour of the test photo; the saved picture's corner must stay close to it.
     */
    private static final int PHOTO = Color.rgb(30, 60, 200);
    private final Context app = RuntimeEnvironment.getApplication();

    /** The ad library as the launch screen starts it. */
    @Before
    public void startAds() throws Exception {
        AppHost.startAds(true);
    }

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /**
     * The strip has one item per file in the shapes assets, and the item at position 2 carries the
     * premium badge.
     */
    @Test
    public void aFreeShapeIsAddedAndMovesResizesAndDeletes() throws Exception {
        FinalActivity activity = start();
        RecyclerView strip = activity.findViewById(R.id.recycler_bg);
        assertEquals(activity.getAssets().list("shapes").length, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shape(strip, 2).findViewById(R.id.premium).getVisibility());

        ResizableStickerView sticker = addShape(activity, 0);
        // A drag from (60,60) to (90,80) moves the sticker by 30 and 20.
        touch(sticker, 60, 60, 90, 80);
        assertEquals(30, sticker.getTranslationX(), 0.5);
        assertEquals(20, sticker.getTranslationY(), 0.5);
        int size = sticker.getLayoutParams().width;
        // Dragging from 4 px inside the bottom-right corner outward by 40 resizes the sticker.
        touch(sticker, size - 4, size - 4, size + 36, size + 36);
        // The new width only shows in getWidth after a layout pass, so pending work runs first.
        AppHost.idle();
        assertTrue(sticker.getWidth() > size + 30);
        // A tap 4 px inside the top-left corner deletes the sticker, which leaves the layer empty.
        touch(sticker, 4, 4, 4, 4);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.stickerviewrlay)).getChildCount());
    }

    @Test
    public void aLockedShapeIsAddedAfterTheRewardedAd() {
        FinalActivity activity = start();
        RelativeLayout layer = activity.findViewById(R.id.stickerviewrlay);
        // Position 2 is the premium shape, so a click alone adds nothing and opens the watch
        // dialog instead.
        clickShape(activity, 2);
        assertEquals(0, layer.getChildCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.d_watch).performClick();
        // The shape is added only once the rewarded ad's reward has been delivered, so pending
        // work runs until the layer holds one child.
        AppHost.idleUntil(() -> layer.getChildCount() == 1);
    }

    @Test
    public void theTextDialogAddsATextStickerInTheChosenFontAndColourAndRefusesEmptyText() {
        // In this screen, rel_crop opens the text dialog.
        FinalActivity activity = start();
        activity.findViewById(R.id.rel_crop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // #E01010 is red 0xE0 = 224, green 0x10 = 16 and blue 0x10 = 16, the colour the reference
        // sticker below uses.
        addText(activity, dialog, "Hi", "#E01010");
        assertFalse(dialog.isShowing());
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontNames[1]);
        // The rendering must match a reference sticker in the second font and must differ from one
        // in the default typeface, which proves the chosen font was applied.
        assertTrue(render(activity.textSticker).sameAs(render(textSticker("Hi", Color.rgb(224, 16, 16), font))));
        assertFalse(render(activity.textSticker).sameAs(render(textSticker("Hi", Color.rgb(224, 16, 16), null))));

        // The new sticker shows its white border and icons until the shapes strip is opened.
        View layer = activity.findViewById(R.id.text_sticker_view);
        // Right after it is added, the sticker is drawn with pure white pixels; opening the shapes
        // strip removes all of them.
        assertTrue(count(draw(layer), pixel -> pixel == Color.WHITE) > 0);
        activity.findViewById(R.id.rel_btn_filter).performClick();
        assertEquals(0, count(draw(layer), pixel -> pixel == Color.WHITE));
    }

    @Test
    public void theDecoratedPictureIsSavedAtTheChosenQualityAndSaveimageviewShowsSharesAndGoesHome() throws Exception {
        FinalActivity activity = start();
        // The shape is dragged 80 px to the right; this offset is used again when the saved
        // picture is checked.
        touch(addShape(activity, 0), 60, 60, 140, 60);
        activity.findViewById(R.id.rel_crop).performClick();
        addText(activity, ShadowDialog.getLatestDialog(), "Hi", "#E01010");
        ByteArrayOutputStream written = savedTo(activity);

        Intent shown = save(activity, R.id.btn_good);
        assertEquals(app.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        // The first insert into MediaStore places the picture under Pictures plus the app's name.
        assertEquals("Pictures/" + app.getString(R.string.app_name), shadowOf(activity.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // The default of true means a missing extra fails too: after a good-quality save the
        // interstitial must not be skipped.
        assertFalse(shown.getBooleanExtra("skip_interstitial", true));
        // What the screen shows, with no borders or icons, at quality 70.
        View frame = activity.findViewById(R.id.backgroundlayout2);
        // Good quality is 70, and the file is exactly the frame as drawn, compressed at 70.
        assertArrayEquals(jpeg(draw(frame), 70), written.toByteArray());
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // JPEG is lossy, so colours are compared within a tolerance.
        assertNear(PHOTO, saved.getPixel(4, 4));
        Bitmap shape = BitmapFactory.decodeStream(activity.getAssets().open("shapes/" + activity.stickerAdapter.imageListoverlay.get(0)));
        // The shape moved 80 px right of the frame's centre, so that point carries the colour of
        // the shape image's pixel (64,64).
        assertNear(shape.getPixel(64, 64), saved.getPixel(frame.getWidth() / 2 + 80, frame.getHeight() / 2));
        // No near-white pixel may remain, which shows that the sticker borders and icons were left
        // out of the save.
        assertEquals("borders or icons", 0, count(saved, pixel -> Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200));
        // More than 20 pixels must be strongly red (the 224,16,16 text passes the test), so the
        // text was drawn into the save.
        assertTrue("no text", count(saved, pixel -> Color.red(pixel) > 180 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) > 20);

        Saveimageview view = openSaved(shown, written);
        assertTrue(((BitmapDrawable) ((ImageView) view.findViewById(R.id.save_img_view)).getDrawable()).getBitmap().sameAs(saved));
        // The save was followed by a recorded fullscreen show.
        assertTrue(interstitialShown());
        assertTrue(((FrameLayout) view.findViewById(R.id.native_ad_container)).getChildCount() > 0);
        assertEquals(View.GONE, view.findViewById(R.id.adProgress).getVisibility());

        view.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing wraps an ACTION_SEND in a chooser. The content uri it streams must carry a read
        // grant and decode to the saved picture.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(BitmapFactory.decodeStream(view.getContentResolver().openInputStream(stream)).sameAs(saved));

        view.findViewById(R.id.home).performClick();
        Intent home = shadowOf(view).getNextStartedActivity();
        // Home returns to the image picker with CLEAR_TOP; the toolbar click simply finishes the
        // screen.
        assertEquals(Imgpicker_activity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        view.findViewById(R.id.save_view_toolbar).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void excellentSavesAt100AfterTheRewardedAdWithoutTheInterstitialAndAFailedSaveStays() {
        FinalActivity activity = start();
        // Only the plain photo is on screen here, so the expected bytes come from the photo
        // itself.
        ByteArrayOutputStream written = savedTo(activity);
        activity.findViewById(R.id.rel_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_excellent).performClick();
        // Excellent quality waits for the rewarded ad, so pending work runs until bytes have been
        // written.
        AppHost.idleUntil(() -> written.size() > 0);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // This save asks Saveimageview to skip the interstitial, and afterwards none was recorded.
        assertTrue(shown.getBooleanExtra("skip_interstitial", false));
        Bitmap photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mainimgeviw)).getDrawable()).getBitmap();
        // Excellent quality is 100.
        assertArrayEquals(jpeg(photo, 100), written.toByteArray());
        openSaved(shown, written);
        assertFalse(interstitialShown());

        // The next picture cannot be written: the save fails, leaves no entry, and the screen stays.
        Uri failing = Uri.parse(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/2");
        shadowOf(activity.getContentResolver()).registerOutputStream(failing, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("disk full"); }
        });
        activity.findViewById(R.id.rel_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_average).performClick();
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // The failed save shows the failure toast, deletes the half-made MediaStore entry, and
        // starts no new screen.
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().contains(failing));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPremiumUserSavesWithoutTheInterstitial() {
        FinalActivity activity = start();
        new Prefs(activity).setPremium(1);
        // Premium in the app's Prefs alone is not what the ad library reads, so its ad-free flag
        // is set as well.
        PFAds.setAdFree(activity, true); // what the purchase sets with it
        ByteArrayOutputStream written = savedTo(activity);
        Intent shown = save(activity, R.id.btn_average);
        Bitmap photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mainimgeviw)).getDrawable()).getBitmap();
        // Average quality is 50.
        assertArrayEquals(jpeg(photo, 50), written.toByteArray());

        openSaved(shown, written);
        assertFalse(interstitialShown());
    }

    private FinalActivity start() {
        Bitmap photo = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // FinalActivity takes its photo from MainActivity's static bitmap rather than from the
        // intent, so the static is set before the activity is built.
        MainActivity.bitmapImg = photo;
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, new Intent(app, FinalActivity.class)).setup().get();
        // Opening the shapes strip and running pending work lets the RecyclerView lay out its
        // items; until then findViewHolderForAdapterPosition returns null.
        activity.findViewById(R.id.rel_btn_filter).performClick();
        AppHost.idle();
        return activity;
    }

    private static View shape(RecyclerView strip, int position) {
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickShape(FinalActivity activity, int position) {
        shape(activity.findViewById(R.id.recycler_bg), position).findViewById(R.id.imageView).performClick();
        AppHost.idle();
    }

    /**
     * The most recently added child of the sticker layer is the new shape.
     */
    private static ResizableStickerView addShape(FinalActivity activity, int position) {
        clickShape(activity, position);
        ViewGroup layer = activity.findViewById(R.id.stickerviewrlay);
        return (ResizableStickerView) layer.getChildAt(layer.getChildCount() - 1);
    }

    /** Types the text, picks the second font and the colour (typed in the picker's hex field) and adds. */
    private static void addText(FinalActivity activity, Dialog dialog, String text, String colour) {
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
        // Lets work queued by the text change run before the font is picked.
        AppHost.idle();
        // Picks the font list item at position 1, which matches fontNames[1] in the assertions.
        shape(dialog.findViewById(R.id.rvFontStyle), 1).performClick();
        dialog.findViewById(R.id.tvPickColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first EditText in the picker's view tree is its hex field.
        find(picker.getWindow().getDecorView(), EditText.class).setText(colour);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        dialog.findViewById(R.id.btnAdd).performClick();
        AppHost.idle();
    }

    /**
     * Depth-first search that includes the root; it returns the first view of the type, or null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A reference sticker to render and compare with the one the dialog made.
     */
    private TextSticker textSticker(String text, int colour, Typeface font) {
        TextSticker sticker = new TextSticker(app);
        sticker.setDrawable(ContextCompat.getDrawable(app, R.drawable.sticker_transparent_background));
        sticker.setText(text);
        sticker.setTextColor(colour);
        sticker.setTypeface(font);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        return sticker;
    }

    private static Bitmap render(TextSticker sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A drag from one point to another, in the view's own coordinates. */
    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        // Down, move and up, 10 ms apart, sharing down time 0. When the start and end points are
        // equal, as in the delete tap, this is a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The next picture saved through MediaStore is written into the returned stream. */
    private static ByteArrayOutputStream savedTo(Activity activity) {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // Any bytes the app writes to the first inserted image land in the returned buffer.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(images + "/1"), written);
        return written;
    }

    private static Intent save(FinalActivity activity, int button) {
        activity.findViewById(R.id.rel_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The save must start Saveimageview at once; this intent is the only hand-off to that
        // screen.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(Saveimageview.class.getName(), shown.getComponent().getClassName());
        return shown;
    }

    /** Saveimageview from the intent the save sent; the saved picture is readable at its uri. */
    private static Saveimageview openSaved(Intent shown, ByteArrayOutputStream written) {
        Uri uri = Uri.parse(shown.getStringExtra("uri"));
        // The supplier builds a new stream from the written bytes on each open, so the picture can
        // be read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(written.toByteArray()));
        Saveimageview view = Robolectric.buildActivity(Saveimageview.class, shown).setup().get();
        AppHost.idle();
        return view;
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, IntPredicate test) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (test.test(bitmap.getPixel(x, y))) count++;
            }
        }
        return count;
    }

    /**
     * Compresses the expected picture the same way the app does, so the test can compare saved
     * files byte for byte.
     */
    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void assertNear(int expected, int actual) {
        // Each channel may differ by at most 23, enough for JPEG loss; a failure message shows the
        // actual pixel in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /** The ad library's pacing remembers whether a fullscreen ad was shown. */
    private static boolean interstitialShown() {
        try {
            // The field is private and its class is package-private in another package, so it is
            // reached by reflection. getBoolean(null) reads the static, which
            // recordFullscreenShown sets to true.
            Field field = Class.forName("com.quaterel.pfads.PFFrequencyController").getDeclaredField("hasShown");
            field.setAccessible(true);
            return field.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
