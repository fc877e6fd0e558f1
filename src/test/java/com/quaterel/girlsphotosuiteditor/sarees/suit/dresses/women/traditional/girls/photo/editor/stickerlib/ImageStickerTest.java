package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerTest {

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapSelectsButTheDeleteHandleRemovesTheStickerBeforeTellingTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout frame = new RelativeLayout(context);
        ImageSticker sticker = new ImageSticker(context, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        frame.addView(sticker);
        frame.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 600, 600);
        boolean[] clicked = {false};
        int[] childrenWhenDeleted = {-1};
        sticker.setOnClickListener(v -> clicked[0] = true);
        sticker.setOperationListener(() -> childrenWhenDeleted[0] = frame.getChildCount());

        tap(frame, sticker.getX() + sticker.getWidth() / 2f, sticker.getY() + sticker.getHeight() / 2f);
        assertTrue(clicked[0]);
        assertEquals(1, frame.getChildCount());

        float handle = context.getResources().getDimensionPixelSize(R.dimen.sticker_handle_size);
        tap(frame, sticker.getX() + handle / 2, sticker.getY() + handle / 2);
        assertEquals(0, childrenWhenDeleted[0]);
    }
}
