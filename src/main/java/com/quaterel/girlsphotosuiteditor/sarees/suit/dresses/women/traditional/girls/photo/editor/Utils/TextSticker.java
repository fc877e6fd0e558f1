/*
 * Turns a string into a sticker whose box is the laid-out text plus a fixed padding, with an
 * optional background drawable stretched behind it. The setters only store state. resizeText must
 * run after them and before getWidth, getHeight or draw, because those three read the StaticLayout
 * it builds, which is null until the first call.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A text sticker: the text over its background drawable. resizeText lays the text out and fits the
 * sticker's box to it; lines wrap at four fifths of the screen width.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int maxWidth;
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 32 sp becomes pixels through the display metrics, so the size follows both screen
        // density and the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics));
        // The wrap width in pixels. For example, a screen 1080 pixels wide gives 864.
        maxWidth = metrics.widthPixels * 4 / 5;
        // 8 dp in pixels, for example 24 at density 3. It is added on every side of the text.
        padding = (int) (8 * metrics.density);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void resizeText() {
        // The width is the text's one-line width, capped at maxWidth and rounded up. Text
        // measuring 300.2 pixels gets 301. Text measuring 2000 pixels on a 1080-pixel screen gets
        // 864 and wraps.
        int width = (int) Math.ceil(Math.min(maxWidth, Layout.getDesiredWidth(text, paint)));
        // Empty text measures 0, so Math.max keeps the layout at least one pixel wide. A spacing
        // multiplier of 1 and extra of 0 keep normal line spacing, and false leaves out font
        // padding.
        layout = new StaticLayout(text, paint, Math.max(1, width), alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        // TextStickerView uses this box size, together with getHeight, for centring, hit tests and
        // corner icons.
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // The background covers the whole box, padding included, not just the text.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        // The translate is undone by restore, so the caller's canvas, which already carries the
        // sticker's matrix and flip, is left as it was.
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
