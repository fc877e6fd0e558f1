package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The settings of the text sticker being written in FinalActivity's add-text dialog. addTextSticker
 * resets them to these starting values after each sticker.
 */
public class AppConst {
    public static int color = Color.WHITE;
    public static String text = "";
    /**
     * null means the default typeface.
     */
    public static Typeface typeface;
}
