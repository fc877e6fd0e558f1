package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickeradapterTest {

    public static class Editor extends Activity implements Stickeradapter.Click {
        String tapped;

        @Override
        public void tap(String stickerPath) {
            tapped = stickerPath;
        }
    }

    @Test
    public void aTappedHairStickerReportsItsAssetPath() {
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        Stickeradapter adapter = new Stickeradapter(editor, "curly", 3, Const.STICKER_TYPE_HAIR);
        Stickeradapter.StickerHolder holder = adapter.onCreateViewHolder(new FrameLayout(editor), 0);

        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertEquals(3, adapter.getItemCount());
        assertEquals("2Stickers/curly/2.png", editor.tapped);
    }
}
