// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served): shows the
// bitmap fitted in the view with a crop frame that the user moves (drag inside) and resizes (drag a
// corner), held to the chosen CropMode's aspect ratio; getCroppedBitmap() returns the framed part at
// the image's own resolution.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** The frame's aspect ratio (width to height); FREE has none, FIT_IMAGE takes the image's. */
    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16), FREE(0, 0);

        private final float width, height;

        CropMode(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int MOVE = -1, NONE = -2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    /** The frame in image pixels. */
    private final RectF frame = new RectF();
    /** Corner being dragged (0 top left, 1 top right, 2 bottom right, 3 bottom left), MOVE or NONE. */
    private int dragged = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        resetFrame();
    }

    /** Turns the image clockwise and puts the frame back over all of it. */
    public void rotateImage(RotateDegrees degrees) {
        for (int turn = 0; turn < degrees.degrees / 90; turn++) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height], turned = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) turned[x * height + height - 1 - y] = pixels[y * width + x];
            bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(turned, 0, height, 0, 0, height, width);
        }
        resetFrame();
    }

    /** The part of the image inside the frame, in the image's pixels; null with no image. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, left, top, width, height);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cropped.setPixels(pixels, 0, width, 0, 0, width, height);
        return cropped;
    }

    /** Width to height of the frame, or 0 when any is allowed. */
    private float ratio() {
        if (cropMode == CropMode.FIT_IMAGE) return (float) bitmap.getWidth() / bitmap.getHeight();
        return cropMode.height == 0 ? 0 : cropMode.width / cropMode.height;
    }

    /** The largest frame of the mode's ratio, centred on the image (all of it when FREE). */
    private void resetFrame() {
        if (bitmap != null) {
            float ratio = ratio(), width = bitmap.getWidth(), height = bitmap.getHeight();
            if (ratio > 0 && width / height > ratio) width = height * ratio;
            else if (ratio > 0) height = width / ratio;
            float left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
            frame.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    /** View pixels per image pixel, fitting the image inside the padding. */
    private float scale() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight(), height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
    }

    private float offsetX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - bitmap.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) return;
        float scale = scale(), x = offsetX(), y = offsetY();
        RectF image = new RectF(x, y, x + bitmap.getWidth() * scale, y + bitmap.getHeight() * scale);
        RectF shown = new RectF(x + frame.left * scale, y + frame.top * scale, x + frame.right * scale, y + frame.bottom * scale);
        canvas.drawBitmap(bitmap, null, image, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, shown.top, paint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, paint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, paint);
        paint.setColor(Color.WHITE);
        for (float[] corner : corners(shown)) canvas.drawCircle(corner[0], corner[1], 7 * density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(shown, paint);
    }

    private static float[][] corners(RectF rect) {
        return new float[][]{{rect.left, rect.top}, {rect.right, rect.top}, {rect.right, rect.bottom}, {rect.left, rect.bottom}};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float scale = scale(), x = (event.getX() - offsetX()) / scale, y = (event.getY() - offsetY()) / scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = frame.contains(x, y) ? MOVE : NONE;
                float[][] corners = corners(frame);
                for (int i = 0; i < 4; i++)
                    if (Math.hypot(corners[i][0] - x, corners[i][1] - y) * scale < 24 * density) dragged = i;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == MOVE) {
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragged >= 0) {
                    resize(x, y, 48 * density / scale);
                }
                invalidate();
                break;
            default:
                dragged = NONE;
        }
        lastX = x;
        lastY = y;
        return dragged != NONE;
    }

    /**
     * Moves the dragged corner to (x, y) while the opposite one stays: the frame is grown to the
     * mode's ratio, at least minimum wide and high, and shrunk to stay on the image.
     */
    private void resize(float x, float y, float minimum) {
        boolean left = dragged == 0 || dragged == 3, top = dragged == 0 || dragged == 1;
        float anchorX = left ? frame.right : frame.left, anchorY = top ? frame.bottom : frame.top;
        float ratio = ratio(), width = Math.max(minimum, Math.abs(x - anchorX)), height = Math.max(minimum, Math.abs(y - anchorY));
        if (ratio > 0 && width / height > ratio) height = width / ratio;
        else if (ratio > 0) width = height * ratio;
        float roomX = left ? anchorX : bitmap.getWidth() - anchorX, roomY = top ? anchorY : bitmap.getHeight() - anchorY;
        if (width > roomX) {
            if (ratio > 0) height *= roomX / width;
            width = roomX;
        }
        if (height > roomY) {
            if (ratio > 0) width *= roomY / height;
            height = roomY;
        }
        frame.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
