/*
 * Tests the purchase screen as the picker's remove-ads button opens it, with billing replies
 * delivered by idling the host. One test clicks buy and restore with nothing owned and expects the
 * matching toasts, no premium, and the screen still open. The other marks the lifetime product as
 * owned before opening, expects restore to grant premium and ad-free and to close the screen, and
 * then checks that a sticker editor opened afterwards stays open.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.android.billingclient.api.StandInStore;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Imgpicker_activity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.StickerOperationActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.pfads.PFAds;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void unpaidBuyAndRestoreKeepTheUserFreeAndSaySoAndBackCloses() {
        PurchaseActivity purchase = openFromThePicker().get();
        assertEquals("Lifetime premium", purchase.<TextView>findViewById(R.id.tv_lifetime).getText().toString());

        purchase.findViewById(R.id.ll_lifetime).performClick();
        // Billing replies are queued work, so the host idles before the toast is read.
        AppHost.idle();
        assertEquals(purchase.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        purchase.findViewById(R.id.restore).performClick();
        AppHost.idle();
        assertEquals(purchase.getString(R.string.no_purchase_found), ShadowToast.getTextOfLatestToast());
        // Both the app's Prefs and the ad library's own flag must stay free of premium.
        assertEquals(0, new Prefs(purchase).getPremium());
        assertFalse(PFAds.isAdFree(purchase));
        assertFalse(purchase.isFinishing());

        purchase.findViewById(R.id.back).performClick();
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void restoreOfAnOwnedPurchaseGrantsPremiumAndLeavesTheStickerEditorOpenedLaterOpen() throws Exception {
        // Ownership is recorded before the screen is built, so restore finds it.
        StandInStore.own(PurchaseActivity.LIFETIME_PRODUCT_ID);
        ActivityController<PurchaseActivity> controller = openFromThePicker();
        PurchaseActivity purchase = controller.get();
        purchase.findViewById(R.id.restore).performClick();
        AppHost.idle();
        assertEquals(purchase.getString(R.string.purchase_done), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Prefs(purchase).getPremium());
        assertTrue(PFAds.isAdFree(purchase));
        // A successful restore finishes the screen on its own.
        assertTrue(purchase.isFinishing());
        // Runs the closed screen through the rest of its lifecycle before the next activity is
        // built.
        controller.pause().stop().destroy();

        // The go-back flag was for the screen below, the picker, not for a sticker editor opened later.
        File photo = AppHost.png(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "photo.png");
        // Built directly with the imagePath and stickerType extras instead of through the main
        // editor.
        StickerOperationActivity editor = Robolectric.buildActivity(StickerOperationActivity.class, new Intent()
                .putExtra("imagePath", photo.getAbsolutePath()).putExtra("stickerType", Const.STICKER_TYPE_ADDON)).setup().get();
        assertFalse(editor.isFinishing());
    }

    /** The picker's remove-ads button opens the purchase screen, with the billing connection made. */
    private static ActivityController<PurchaseActivity> openFromThePicker() {
        // A fresh picker on each call. Its remove-ads click must start PurchaseActivity by class.
        Imgpicker_activity picker = Robolectric.buildActivity(Imgpicker_activity.class).setup().get();
        picker.findViewById(R.id.remove_ads).performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create through resume. The idle that follows lets the billing connection
        // finish before the controller is returned.
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, started).setup();
        AppHost.idle();
        return controller;
    }
}
