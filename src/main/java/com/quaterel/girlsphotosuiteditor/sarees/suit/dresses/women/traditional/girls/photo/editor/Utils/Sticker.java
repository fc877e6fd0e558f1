package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * An item of a TextStickerView. It draws itself in its own box, (0, 0) to (width, height); the
 * matrix places, scales and rotates that box on the view, and the flip mirrors it in place.
 */
public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean flippedHorizontally;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
