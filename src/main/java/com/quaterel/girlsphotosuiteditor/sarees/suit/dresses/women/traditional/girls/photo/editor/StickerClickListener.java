/*
 * Selects one placed ImageSticker when it is tapped: disableall resets every sticker, showAll is
 * called on this one, the bottom tool bar opens, and the sticker's path and color are copied into
 * the activity fields that the color and style lists read when they redraw.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.view.View;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib.ImageSticker;

class StickerClickListener implements View.OnClickListener {


    final StickerOperationActivity activity;
    final StickerOperationActivity.SingleLineAdapter adapter;
    final ImageSticker imageSticker;

    StickerClickListener(StickerOperationActivity activity, StickerOperationActivity.SingleLineAdapter adapter, ImageSticker imageSticker) {
        this.activity = activity;
        this.adapter = adapter;
        this.imageSticker = imageSticker;
    }

    @Override
    public void onClick(View v) {

        activity.disableall();
        imageSticker.showAll();
        activity.bottomStickerLayout.setVisibility(View.VISIBLE);
        activity.currentStickerPath = imageSticker.getPath();
        activity.currentColor = imageSticker.getsColor();

        activity.colorAdapter.notifyDataSetChanged();

        // Setting selectedStickerPath too makes the add tool copy this sticker's image.
        activity.selectedStickerPath = activity.currentStickerPath;

        adapter.notifyDataSetChanged();

    }
}
