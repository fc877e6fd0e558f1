/*
 * Touch points are mapped into the parent's coordinates by toParent, so they stay steady while the
 * view's own rotation and size change mid-gesture. On ACTION_DOWN the view picks a mode from where
 * the finger lands and snapshots its translation, rotation, layout size and centre. Each later
 * move is computed from that snapshot, either as new translation or as new layout size plus
 * rotation, so rounding errors do not add up. onDraw fits the bitmap into a box inset by half a
 * handle on each side, and the two handles sit on that box's corners.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

/**
 * An image sticker: the bitmap of its ComponentInfo, fitted into a box of the info's size and
 * rotation, centred in its RelativeLayout parent. A drag moves it. While its border shows, the top
 * left handle deletes it and the bottom right handle scales and rotates it about its centre. Touch
 * down and up are reported so the host can decide which sticker shows its border.
 */
public class ResizableStickerView extends View {

    public interface TouchEventListener {
        /**
         * Called after the view has already removed itself from its parent.
         */
        void onDelete();

        void onEdit(View view, String state);

        void onTouchDown(View view);

        /**
         * Not called for a touch that ends in a delete.
         */
        void onTouchUp(View view);
    }

    private static final int DRAG = 0, SCALE = 1, DELETE = 2;

    private final Drawable deleteHandle;
    private final Drawable scaleHandle;
    /**
     * The view's layout size is always the box plus handleSize, half a handle on each side.
     */
    private final int handleSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix bitmapMatrix = new Matrix();
    private final RectF box = new RectF();
    /**
     * Buffer reused by toParent on every event, so no array is allocated per touch.
     */
    private final float[] point = new float[2];
    private Bitmap bitmap;
    private TouchEventListener listener;
    private boolean borderVisible;
    private int mode;
    /**
     * State captured at ACTION_DOWN that ACTION_MOVE measures against.
     */
    private float downX, downY, downTranslationX, downTranslationY, downRotation, centerX, centerY;
    private int downWidth, downHeight;

    public ResizableStickerView(Context context) {
        super(context);
        handleSize = getResources().getDimensionPixelSize(R.dimen.sticker_handle_size);
        deleteHandle = ContextCompat.getDrawable(context, R.drawable.sticker_handle_delete);
        scaleHandle = ContextCompat.getDrawable(context, R.drawable.sticker_handle_scale);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        borderPaint.setColor(Color.WHITE);
    }

    /** The box is the info's width and height; the view is half a handle larger on each side. */
    public void setComponentInfo(ComponentInfo info) {
        bitmap = info.getBITMAP();
        // For example, a 300x200 info with a 48 px handle gives a 348x248 view, and onDraw's box
        // then runs from 24 to 324 across and 24 to 224 down.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(info.getWIDTH() + handleSize, info.getHEIGHT() + handleSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        // Rotation turns about the view's pivot, which is its centre unless a pivot is set.
        setRotation(info.getROTATION());
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    /** Puts the touch point into the parent's coordinates, where the view's centre stays put. */
    private void toParent(MotionEvent event) {
        point[0] = event.getX();
        point[1] = event.getY();
        // getMatrix holds the view's translation, rotation and scale relative to its layout
        // position, so adding left and top afterwards gives parent coordinates.
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onTouchDown runs before the mode is chosen, so a border the host turns on here
                // already makes the handles work for this same touch.
                if (listener != null) listener.onTouchDown(this);
                // The corner tests use local, unrotated coordinates, so the handles follow the
                // sticker as it rotates.
                boolean atDelete = event.getX() < handleSize && event.getY() < handleSize;
                boolean atScale = event.getX() > getWidth() - handleSize && event.getY() > getHeight() - handleSize;
                mode = borderVisible && atDelete ? DELETE : borderVisible && atScale ? SCALE : DRAG;
                toParent(event);
                downX = point[0];
                downY = point[1];
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                downRotation = getRotation();
                downWidth = getLayoutParams().width;
                downHeight = getLayoutParams().height;
                // Centre of the view in parent coordinates; scaling and rotating happen about this
                // point.
                centerX = getLeft() + downTranslationX + getWidth() / 2f;
                centerY = getTop() + downTranslationY + getHeight() / 2f;
                return true;
            case MotionEvent.ACTION_MOVE:
                toParent(event);
                if (mode == DRAG) {
                    setTranslationX(downTranslationX + point[0] - downX);
                    setTranslationY(downTranslationY + point[1] - downY);
                } else if (mode == SCALE) {
                    // The scale is the ratio of the finger's current distance from the centre to
                    // its distance at touch down. For example, 150 px now against 100 px at down
                    // gives 1.5, so a 348 px wide view with a 48 px handle becomes 300*1.5+48 =
                    // 498. The floor of 2*handleSize keeps the box at least one handle wide.
                    double scale = Math.hypot(point[0] - centerX, point[1] - centerY) / Math.hypot(downX - centerX, downY - centerY);
                    getLayoutParams().width = Math.max(2 * handleSize, (int) ((downWidth - handleSize) * scale) + handleSize);
                    getLayoutParams().height = Math.max(2 * handleSize, (int) ((downHeight - handleSize) * scale) + handleSize);
                    // The layout params were changed in place, so a new layout pass is needed for
                    // the size to take effect.
                    requestLayout();
                    // Adds the angle the finger has swept around the centre. For example, moving
                    // from 45 to 90 degrees around it turns the sticker a further 45.
                    setRotation(downRotation + (float) Math.toDegrees(Math.atan2(point[1] - centerY, point[0] - centerX)
                            - Math.atan2(downY - centerY, downX - centerX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (listener != null) listener.onDelete();
                } else if (listener != null) {
                    listener.onTouchUp(this);
                }
                return true;
        }
        // Other actions, such as a cancel, are consumed and leave the sticker where the last move
        // put it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The half-handle inset centres each handle on a corner of the box.
        box.set(handleSize / 2f, handleSize / 2f, getWidth() - handleSize / 2f, getHeight() - handleSize / 2f);
        if (bitmap != null) {
            // CENTER keeps the bitmap's aspect ratio, so a bitmap whose proportions differ from
            // the box's is letterboxed inside it.
            bitmapMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), box, Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, bitmapMatrix, paint);
        }
        if (!borderVisible) return;
        canvas.drawRect(box, borderPaint);
        deleteHandle.setBounds(0, 0, handleSize, handleSize);
        deleteHandle.draw(canvas);
        scaleHandle.setBounds(getWidth() - handleSize, getHeight() - handleSize, getWidth(), getHeight());
        scaleHandle.draw(canvas);
    }
}
