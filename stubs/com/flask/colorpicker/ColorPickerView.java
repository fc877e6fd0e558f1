// Stand-in for QuadFlask colorpicker's ColorPickerView (not served): a wheel of round dots, hue by
// angle and saturation from the centre (white) out to the rim in `density` rings, each drawn at the
// current lightness; a tap picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /** The wheel's dot style; CIRCLE draws dots of one size. */
    public enum WHEEL_TYPE { CIRCLE }

    private final int density;
    private final float[] hsv = new float[3];
    private int selectedColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        selectedColor = initialColor;
        Color.colorToHSV(initialColor, hsv);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Picks exactly this colour, marking the wheel at its hue, saturation and lightness. */
    public void setSelectedColor(int color) {
        Color.colorToHSV(color, hsv);
        select(color);
    }

    /** The lightness (HSV value, 0 to 1) of the picked colour and of the whole wheel. */
    public float getLightness() {
        return hsv[2];
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        select(Color.HSVToColor(hsv));
    }

    private void select(int color) {
        boolean changed = color != selectedColor;
        selectedColor = color;
        invalidate();
        if (listener != null && changed) listener.onColorSelected(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    /** Distance between rings: the centre dot plus density - 1 rings fill the view. */
    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    private static int dotsInRing(int ring) {
        return ring == 0 ? 1 : (int) (2 * Math.PI * ring);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = step(), centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        int selectedRing = Math.round(hsv[1] * (density - 1));
        int selectedDot = Math.round(hsv[0] / 360f * dotsInRing(selectedRing)) % dotsInRing(selectedRing);
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dotsInRing(ring); dot++) {
                double angle = 2 * Math.PI * dot / dotsInRing(ring);
                float x = centerX + (float) (ring * step * Math.cos(angle)), y = centerY + (float) (ring * step * Math.sin(angle));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), ring / (density - 1f), hsv[2]}));
                canvas.drawCircle(x, y, step * 0.4f, paint);
                if (ring == selectedRing && dot == selectedDot) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(step * 0.1f);
                    paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
                    canvas.drawCircle(x, y, step * 0.5f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = step(), dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        if (Math.hypot(dx, dy) > (density - 0.5f) * step) return false;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        double turn = (Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1;
        hsv[0] = 360f * ((int) Math.round(turn * dotsInRing(ring)) % dotsInRing(ring)) / dotsInRing(ring);
        hsv[1] = ring / (density - 1f);
        select(Color.HSVToColor(hsv));
        return true;
    }
}
