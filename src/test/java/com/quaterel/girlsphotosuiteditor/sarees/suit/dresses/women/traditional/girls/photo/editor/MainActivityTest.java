/*
 * Robolectric tests of the main editor, each opened as the first crop opens it through editor. A
 * fixed 40x30 photo with distinct pixels makes sameAs comparisons meaningful. preview taps a
 * filter and waits until the image view shows exactly what GPUImage produces for that filter. Undo
 * and redo are checked through mUndoPaths and the resource ids of the two icons. Ad paths are
 * followed through the CrossPromoDialog instances that ShadowDialog records, in the order they
 * were shown. Several asserts wait with AppHost.idleUntil because previews, saved undo files and
 * dialogs only appear after queued work runs.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAds;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.pfads.CrossPromoDialog;

import host.AppHost;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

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

import java.io.IOException;

/** The main editor's jobs: fit, filters (free and rewarded), commit and undo, save, banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for every test, so every test gets a freshly drawn photo.
     */
    private final Bitmap photo = photo();

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /** 1091 px high into the default screen's 350 px of room: the fit to height rounds above it. */
    @Test
    public void aWidePhotoFitsTheFrameToTheScreenWidth() throws Exception {
        View frame = editor(Bitmap.createBitmap(1600, 1091, Bitmap.Config.ARGB_8888), false).get().findViewById(R.id.backgroundlayout2);
        // The room is the screen width less a 20 dp margin.
        int room = Const.getScreenWidth() - Const.dpToPx(20);
        assertEquals(room, frame.getLayoutParams().width);
        // Height follows the photo's aspect with integer division; a room of 320 would give 320 *
        // 1091 / 1600 = 218.
        assertEquals(room * 1091 / 1600, frame.getLayoutParams().height);
    }

    @Test
    public void freeFilterPreviewsOnThePhotoAndDoneCommitsItAsAnUndoStep() throws Exception {
        MainActivity editor = editor(photo, false).get();
        editor.findViewById(R.id.rel_btn_filter).performClick();
        MainActivity.RecyclerViewDataAdapter filters = editor.filterAdapter;
        // Eighteen filters: positions 0 to 4 are free and 5 onwards carry the ad badge, as the
        // loop checks.
        assertEquals(18, filters.getItemCount());
        for (int i = 0; i < 18; i++) {
            // View type 0 is passed; binding each holder directly checks every row without
            // scrolling the list.
            MainActivity.RecyclerViewDataAdapter.ItemRowHolder item = filters.createViewHolder(editor.filterRecyclerView, 0);
            filters.bindViewHolder(item, i);
            String name = editor.filterName[i];
            assertEquals(name, item.effectLabel.getText().toString());
            // Each thumbnail must come from the drawable resource named after the lowercased
            // filter name; the name is the failure message.
            assertEquals(name, editor.getResources().getIdentifier(name.toLowerCase(), "drawable", editor.getPackageName()),
                    shadowOf(item.effectImage.getDrawable()).getCreatedFromResId());
            assertEquals(name, i > 4 ? View.VISIBLE : View.GONE, item.adImg.getVisibility());
        }
        // Position 3 previews grayscale; before any commit, undo and redo both show their disabled
        // icons.
        Bitmap gray = preview(editor, 3, new GPUImageGrayscaleFilter());
        assertIcons(editor, R.drawable.undo_u, R.drawable.redo_u);

        editor.findViewById(R.id.filterDone).performClick();
        // Two entries: the original photo and the committed grayscale step.
        assertEquals(2, editor.mUndoPaths.size());
        // The commit's file is written asynchronously, so the test waits until the top path
        // decodes to the grayscale preview.
        AppHost.idleUntil(() -> gray.sameAs(BitmapFactory.decodeFile(editor.mUndoPaths.peek())));
        assertIcons(editor, R.drawable.undo, R.drawable.redo_u);

        editor.findViewById(R.id.unDo).performClick();
        assertTrue(shown(editor).sameAs(photo));
        assertIcons(editor, R.drawable.undo_u, R.drawable.redo);
        editor.findViewById(R.id.reDo).performClick();
        assertTrue(shown(editor).sameAs(gray));
        assertIcons(editor, R.drawable.undo, R.drawable.redo_u);

        // A new edit after an undo leaves nothing to redo.
        editor.findViewById(R.id.unDo).performClick();
        // After the undo, committing a gamma filter must clear the redo step, so redo returns to
        // its disabled icon.
        preview(editor, 1, new GPUImageGammaFilter(2f));
        editor.findViewById(R.id.filterDone).performClick();
        assertIcons(editor, R.drawable.undo, R.drawable.redo_u);
    }

    @Test
    public void closeAndBackDiscardThePreview() throws Exception {
        MainActivity editor = editor(photo, false).get();
        // Both discard routes, the close button and back, run the same checks in turn on one
        // editor.
        for (Runnable discard : new Runnable[] {
                () -> editor.findViewById(R.id.filterClose).performClick(), editor::onBackPressed}) {
            preview(editor, 1, new GPUImageGammaFilter(2f));
            discard.run();
            AppHost.idleUntil(() -> shown(editor).sameAs(photo));
            // Discarding hides the bottom panel and adds no undo step; only the original's path
            // stays.
            assertEquals(View.GONE, editor.findViewById(R.id.bottmomlayout).getVisibility());
            assertEquals(1, editor.mUndoPaths.size());
        }
    }

    @Test
    public void premiumFilterForAFreeUserPreviewsOnlyOnceARewardedAdIsWatched() throws Exception {
        AppHost.startAds(false);
        MainActivity editor = editor(photo, false).get();
        // Position 5 is the first locked filter; with no ad fill the tap only shows the
        // not-available toast and leaves the photo and selection unchanged.
        tapFilter(editor, 5);
        AppHost.idleUntil(() -> editor.getString(R.string.ad_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Const.selection);
        assertTrue(shown(editor).sameAs(photo));

        // With fill enabled, the second tap can show the rewarded ad; the hue preview appears
        // afterwards, yet Const.selection stays 0.
        StandInAds.noFill = false;
        tapFilter(editor, 5);
        assertEquals(0, Const.selection);
        Bitmap hue = filtered(new GPUImageHueFilter(20f));
        AppHost.idleUntil(() -> shown(editor).sameAs(hue));
    }

    @Test
    public void arrivalFromTheFirstCropShowsOneInterstitial() throws Exception {
        AppHost.startAds(false);
        editor(photo, true);
        // The wait ends at one promotion; the extra idle and second check make sure no further
        // interstitial follows.
        AppHost.idleUntil(() -> promos().length == 1);
        AppHost.idle();
        assertEquals(1, promos().length);
    }

    @Test
    public void saveShowsTheAdThenFinalActivityWithThePhotoUnlessTheAdOpenedTheStore() throws Exception {
        AppHost.startAds(false);
        MainActivity editor = editor(photo, false).get();
        Bitmap gray = preview(editor, 3, new GPUImageGrayscaleFilter());
        editor.findViewById(R.id.filterDone).performClick();
        editor.findViewById(R.id.rel_save).performClick();
        // Without fill, the served promotion stands in for the ad, its picture loaded over HTTP.
        AppHost.idleUntil(() -> promos().length == 1 && ((ImageView) promos()[0].findViewById(R.id.iv_cross_promo_image))
                .getDrawable() instanceof BitmapDrawable);
        // FinalActivity must not start while the ad is still on screen.
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());
        promos()[0].findViewById(R.id.btn_cross_promo_close).performClick();
        // Closing the promotion starts FinalActivity, and the static bitmap it reads must hold the
        // committed grayscale edit.
        assertEquals(FinalActivity.class.getName(), AppHost.idleUntilStarted(editor).getComponent().getClassName());
        assertTrue(MainActivity.bitmapImg.sameAs(gray));

        editor.findViewById(R.id.rel_save).performClick();
        // The first dialog stays in the shown list, so the second save's promotion is at index 1.
        AppHost.idleUntil(() -> promos().length == 2);
        promos()[1].findViewById(R.id.iv_cross_promo_image).performClick();
        AppHost.idle();
        // Drains every started intent; String.valueOf copes with intents that have no component,
        // such as one opening the store.
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertNotEquals(FinalActivity.class.getName(), String.valueOf(started.getComponent()));
        }
    }

    @Test
    public void premiumUsersBannerHidesWhenTheEditorResumes() throws Exception {
        AppHost.startAds(true);
        ActivityController<MainActivity> controller = editor(photo, false);
        FrameLayout banner = controller.get().findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Turning premium on mid-session only takes effect on the next resume, which the pause and
        // resume drive.
        new Prefs(controller.get()).setPremium(1);
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** The editor as the first crop opens it. */
    static ActivityController<MainActivity> editor(Bitmap photo, boolean showInterstitial) throws IOException {
        // setup runs create, start and resume; the photo goes in as a PNG file path under
        // "picture".
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showInterstitial", showInterstitial)
                .putExtra("picture", AppHost.png(photo, "editor.png").getPath())).setup();
    }

    /** A 40x30 photo whose every pixel differs. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Channels stay within 0..255 at the extremes: x = 39 gives 234 red and 138 blue, y = 29
        // gives 232 green.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) photo.setPixel(x, y, Color.rgb(x * 6, y * 8, 255 - x * 3));
        return photo;
    }

    /** The GPUImage stand-in's output for the photo. */
    private Bitmap filtered(GPUImageFilter filter) {
        // Runs the filter directly on the photo, giving the exact bitmap a preview of that filter
        // must equal.
        GPUImage gpuImage = new GPUImage(RuntimeEnvironment.getApplication());
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(photo);
    }

    /** Taps the filter and waits for its preview, which is returned. */
    private Bitmap preview(MainActivity editor, int position, GPUImageFilter filter) {
        Bitmap expected = filtered(filter);
        tapFilter(editor, position);
        AppHost.idleUntil(() -> shown(editor).sameAs(expected));
        return expected;
    }

    static Bitmap shown(MainActivity editor) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
    }

    /** Opens the filter panel, brings the filter into view and taps it. */
    private static void tapFilter(MainActivity editor, int position) {
        editor.findViewById(R.id.rel_btn_filter).performClick();
        // Scrolling and idling lays the row out; without it findViewHolderForAdapterPosition can
        // return null for an off-screen position.
        editor.filterRecyclerView.scrollToPosition(position);
        AppHost.idle();
        editor.filterRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycleImage).performClick();
    }

    private static void assertIcons(MainActivity editor, int undo, int redo) {
        // Compares the resource ids the icons were created from, so enabled and disabled states
        // differ by drawable id.
        assertEquals(undo, shadowOf(((ImageView) editor.findViewById(R.id.imageUNDO)).getDrawable()).getCreatedFromResId());
        assertEquals(redo, shadowOf(((ImageView) editor.findViewById(R.id.imageREDO)).getDrawable()).getCreatedFromResId());
    }

    private static CrossPromoDialog[] promos() {
        // ShadowDialog keeps every dialog shown during the test in show order, closed ones
        // included, so indexes count earlier promotions.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CrossPromoDialog).toArray(CrossPromoDialog[]::new);
    }
}
