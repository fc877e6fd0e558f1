/*
 * One Robolectric test that buys the lifetime offer from a locked hair style and then checks each
 * screen's premium behaviour. The add-on editor opens the purchase screen, and the editor is
 * paused while it runs. Once the purchase finishes, the editor is resumed and must close. Fresh
 * instances of the add-on editor, the main editor, FinalActivity and Saveimageview are then built,
 * and each must show no lock, badge or ad and apply its first premium item at once. The shared
 * editor helper places the same body sticker every time, so the style strip is showing.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.StandInStore;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.PurchaseActivity;
import com.quaterel.pfads.PFAds;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The lifetime purchase made from a locked style, and what it unlocks on every screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void paidPurchaseFromALockedStyleClosesTheEditorAndUnlocksEverythingWithoutAds() throws Exception {
        // A blank 60x40 PNG whose absolute path every screen below opens.
        String photo = AppHost.png(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "photo.png").getAbsolutePath();
        ActivityController<StickerOperationActivity> editorController = editor(photo);
        StickerOperationActivity editor = editorController.get();
        // For a free user the first style is locked, so tapping it starts PurchaseActivity instead
        // of changing the sticker.
        AppHost.item(editor.hairRecyclerView, 0).findViewById(R.id.hair_styleImage).performClick();
        Intent offer = shadowOf(editor).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), offer.getComponent().getClassName());
        // Paused as it would be while the purchase screen covers it.
        editorController.pause();

        // Set before the purchase screen starts, so the lifetime tap below ends in a completed
        // payment as the asserts expect.
        StandInStore.acceptPayment();
        ActivityController<PurchaseActivity> purchaseController = Robolectric.buildActivity(PurchaseActivity.class, offer).setup();
        // Lets work queued during setup run before the offer is tapped.
        AppHost.idle();
        PurchaseActivity purchase = purchaseController.get();
        purchase.findViewById(R.id.ll_lifetime).performClick();
        AppHost.idle();
        // The purchase must both store premium as 1 and mark the app ad-free, then finish its own
        // screen.
        assertEquals(1, new Prefs(purchase).getPremium());
        assertTrue(PFAds.isAdFree(purchase));
        assertTrue(purchase.isFinishing());
        // The editor is resumed only after the purchase, then must finish itself once the purchase
        // screen is destroyed.
        editorController.resume();
        purchaseController.pause().stop().destroy();
        assertTrue(editor.isFinishing());

        // Styles: the locked first style replaces the sticker at once.
        editor = editor(photo).get();
        View style = AppHost.item(editor.hairRecyclerView, 0);
        assertEquals(View.GONE, style.findViewById(R.id.lockIV).getVisibility());
        style.findViewById(R.id.hair_styleImage).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Style 0 swaps the placed abs/2 sticker for abs/1 without opening the purchase screen.
        assertEquals("4Addons/abs/1.png", editor.currentSticker.getPath());

        // Filters: position 5 (the first locked one) applies at once; no banner.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("picture", photo)).setup().get();
        assertEquals(0, main.<ViewGroup>findViewById(R.id.banner_container).getChildCount());
        main.findViewById(R.id.rel_btn_filter).performClick();
        View filter = AppHost.item(main.filterRecyclerView, 5);
        assertEquals(View.GONE, filter.findViewById(R.id.adImg).getVisibility());
        filter.findViewById(R.id.recycleImage).performClick();
        // A free user's tap on position 5 leaves Const.selection at 0; here it becomes 5.
        assertEquals(5, Const.selection);

        // Shapes: the locked third shape is added at once.
        MainActivity.bitmapImg = BitmapFactory.decodeFile(photo);
        FinalActivity decorate = Robolectric.buildActivity(FinalActivity.class).setup().get();
        View shape = AppHost.item(decorate.recycler_bg, 2);
        assertEquals(View.GONE, shape.findViewById(R.id.premium).getVisibility());
        shape.findViewById(R.id.imageView).performClick();
        // Adding the shape puts one child into the sticker layout.
        assertEquals(1, decorate.<ViewGroup>findViewById(R.id.stickerviewrlay).getChildCount());

        // The saved-image screen: no native ad and its slot hidden.
        Saveimageview saved = Robolectric.buildActivity(Saveimageview.class, new Intent().putExtra("path", photo)).setup().get();
        assertEquals(0, saved.<ViewGroup>findViewById(R.id.native_ad_container).getChildCount());
        assertEquals(View.GONE, saved.findViewById(R.id.adProgress).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.container).getVisibility());
    }

    /** The add-on editor with a body sticker placed from the "abs" grid, its style strip showing. */
    private static ActivityController<StickerOperationActivity> editor(String photo) {
        // Opens the add-on editor on the photo with the add-on sticker type, then taps the abs/2
        // sticker; idling lets the placement finish.
        ActivityController<StickerOperationActivity> controller = Robolectric.buildActivity(StickerOperationActivity.class,
                new Intent().putExtra("imagePath", photo).putExtra("stickerType", Const.STICKER_TYPE_ADDON)).setup();
        controller.get().tap("4Addons/abs/2.png");
        AppHost.idle();
        return controller;
    }
}
