package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerViewTest {

    private static void touch(View view, int action, float[] at) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
    }

    private static float[] onView(Sticker sticker, float x, float y) {
        float[] point = {x, y};
        sticker.matrix.mapPoints(point);
        return point;
    }

    @Test
    public void dragMovesTheTouchedStickerAndTheFlipIconFlipsItOnlyWhileIconsShow() {
        Context context = RuntimeEnvironment.getApplication();
        TextStickerView view = new TextStickerView(context, null);
        view.layout(0, 0, 600, 600);
        TextSticker sticker = new TextSticker(context);
        sticker.setText("Hello");
        sticker.resizeText();
        view.addSticker(sticker);

        float[] center = onView(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_DOWN, center);
        touch(view, MotionEvent.ACTION_MOVE, new float[]{center[0] + 100, center[1] + 50});
        touch(view, MotionEvent.ACTION_UP, new float[]{center[0] + 100, center[1] + 50});
        float[] moved = onView(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        assertEquals(center[0] + 100, moved[0], 0.01);
        assertEquals(center[1] + 50, moved[1], 0.01);

        float[] flipIcon = onView(sticker, sticker.getWidth(), 0);
        view.hideControlIcons(false);
        touch(view, MotionEvent.ACTION_DOWN, flipIcon);
        touch(view, MotionEvent.ACTION_UP, flipIcon);
        assertFalse(sticker.flippedHorizontally);

        view.hideControlIcons(true);
        touch(view, MotionEvent.ACTION_DOWN, flipIcon);
        touch(view, MotionEvent.ACTION_UP, flipIcon);
        assertTrue(sticker.flippedHorizontally);
    }
}
