package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

/**
 * Clears the selection borders of the stickers on a screen.
 */
public interface OnTouch {
    void removeBorder();
}
