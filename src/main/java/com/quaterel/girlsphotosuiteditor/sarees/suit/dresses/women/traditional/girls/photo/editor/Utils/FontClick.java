package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

/**
 * Told the position of the font tapped in FontsAdapter; position 0 stands for the default typeface.
 */
public interface FontClick {
    void onFontClick(int position);
}
