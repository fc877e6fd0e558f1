package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInStore;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.PurchaseActivity;
import com.quaterel.pfads.PFAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The lifetime purchase made from a locked style, and what it unlocks on every screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void tearDown() {
        StandInStore.reset();
        PFAds.setAdFree(RuntimeEnvironment.getApplication(), false);
        Const.selection = 0;
        MainActivity.bitmapImg = null;
    }

    @Test
    public void paidPurchaseFromALockedStyleClosesTheEditorAndUnlocksEverythingWithoutAds() throws Exception {
        String photo = photo();
        ActivityController<StickerOperationActivity> editorController = editor(photo);
        StickerOperationActivity editor = editorController.get();
        item(editor.hairRecyclerView, 0).findViewById(R.id.hair_styleImage).performClick();
        Intent offer = shadowOf(editor).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), offer.getComponent().getClassName());
        editorController.pause();

        StandInStore.acceptPayment();
        ActivityController<PurchaseActivity> purchaseController = Robolectric.buildActivity(PurchaseActivity.class, offer).setup();
        idle();
        PurchaseActivity purchase = purchaseController.get();
        purchase.findViewById(R.id.ll_lifetime).performClick();
        idle();
        assertEquals(1, new Prefs(purchase).getPremium());
        assertTrue(PFAds.isAdFree(purchase));
        assertTrue(purchase.isFinishing());
        editorController.resume();
        purchaseController.pause().stop().destroy();
        assertTrue(editor.isFinishing());

        // Styles: the locked first style replaces the sticker at once.
        editor = editor(photo).get();
        View style = item(editor.hairRecyclerView, 0);
        assertEquals(View.GONE, style.findViewById(R.id.lockIV).getVisibility());
        style.findViewById(R.id.hair_styleImage).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("4Addons/abs/1.png", editor.currentSticker.getPath());

        // Filters: position 5 (the first locked one) applies at once; no banner.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("picture", photo)).setup().get();
        assertEquals(0, main.<ViewGroup>findViewById(R.id.banner_container).getChildCount());
        main.findViewById(R.id.rel_btn_filter).performClick();
        View filter = item(main.filterRecyclerView, 5);
        assertEquals(View.GONE, filter.findViewById(R.id.adImg).getVisibility());
        filter.findViewById(R.id.recycleImage).performClick();
        assertEquals(5, Const.selection);

        // Shapes: the locked third shape is added at once.
        MainActivity.bitmapImg = BitmapFactory.decodeFile(photo);
        FinalActivity decorate = Robolectric.buildActivity(FinalActivity.class).setup().get();
        View shape = item(decorate.recycler_bg, 2);
        assertEquals(View.GONE, shape.findViewById(R.id.premium).getVisibility());
        shape.findViewById(R.id.imageView).performClick();
        assertEquals(1, decorate.<ViewGroup>findViewById(R.id.stickerviewrlay).getChildCount());

        // The saved-image screen: no native ad and its slot hidden.
        Saveimageview saved = Robolectric.buildActivity(Saveimageview.class, new Intent().putExtra("path", photo)).setup().get();
        assertEquals(0, saved.<ViewGroup>findViewById(R.id.native_ad_container).getChildCount());
        assertEquals(View.GONE, saved.findViewById(R.id.adProgress).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.container).getVisibility());
    }

    /** The add-on editor with a body sticker placed from the "abs" grid, its style strip showing. */
    private static ActivityController<StickerOperationActivity> editor(String photo) {
        ActivityController<StickerOperationActivity> controller = Robolectric.buildActivity(StickerOperationActivity.class,
                new Intent().putExtra("imagePath", photo).putExtra("stickerType", Const.STICKER_TYPE_ADDON)).setup();
        controller.get().tap("4Addons/abs/2.png");
        idle();
        return controller;
    }

    /** The list's item at position, made and bound by its own adapter. */
    @SuppressWarnings("unchecked")
    private static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
