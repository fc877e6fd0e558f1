/*
 * Keeps an ordered list of stickers, each placed on the view by its own matrix, with later ones
 * drawn on top. On ACTION_DOWN, onTouchEvent picks either a control icon of the current sticker or
 * the topmost sticker under the finger, and copies that sticker's matrix into downMatrix. Each
 * later move rebuilds the matrix from downMatrix plus the total change since the down point, so
 * small errors do not pile up. onDraw draws every sticker through its matrix and flip, then the
 * border and icons of the current sticker. It places them at the corners that mapCorners writes,
 * and findIcon reuses those corners for hit tests.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the text stickers over the photo. A touch on a sticker makes it the current one and drags
 * it. Around the current sticker, control icons delete it (top left), flip it (top right) and scale
 * and rotate it about its centre (bottom right). hideControlIcons(false) hides the icons and
 * hideControlIcons(true) shows them again on the current sticker. While locked, touches go to the
 * view's own click listener instead.
 */
public class TextStickerView extends View {
    /**
     * A bit flag, tested with & in flipCurrentSticker.
     */
    public static final int FLIP_HORIZONTALLY = 1;

    /**
     * Each callback fires only while a listener is set. A release reports a click or a finished
     * drag depending on whether the finger passed the touch slop.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);
    }

    /** A control icon: its art, the corner of the sticker's box it sits on, and its event. */
    private static final class Icon {
        final Drawable drawable;
        /**
         * The index, 0 to 3, of a corner in the corners array. Its x is at 2 * corner and its y at
         * 2 * corner + 1.
         */
        final int corner;
        final StickerIconEvent event;

        Icon(Drawable drawable, int corner, StickerIconEvent event) {
            this.drawable = drawable;
            this.corner = corner;
            this.event = event;
        }
    }

    /**
     * List order is draw order. findSticker walks the list from the end, so the sticker drawn on
     * top wins a touch.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Icon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix as it was at ACTION_DOWN. Dragging and the scale icon both
     * start every move from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix that findSticker refills for each sticker it tests.
     */
    private final Matrix inverse = new Matrix();
    /** The current sticker's corners on the view: top left, top right, bottom right, bottom left. */
    private final float[] corners = new float[8];
    /**
     * Half the handle size. It is both the hit radius of an icon and half the side of the square
     * the icon is drawn in.
     */
    private final int iconRadius;
    /**
     * How far, in pixels, the finger must travel before a touch counts as a drag instead of a tap.
     */
    private final int touchSlop;
    private Sticker currentSticker;
    /**
     * The icon pressed at ACTION_DOWN, or null when the gesture drags a sticker. Release and
     * cancel clear it.
     */
    private Icon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean showIcons = true;
    /**
     * Becomes true once the finger passes touchSlop and stays true until the next ACTION_DOWN.
     */
    private boolean moved;
    /**
     * downX and downY hold the ACTION_DOWN point in view coordinates. Drag, scale and rotation are
     * all measured from it.
     */
    private float downX;
    private float downY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = getResources().getDimensionPixelSize(R.dimen.sticker_handle_size) / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        borderPaint.setColor(Color.WHITE);
        // The delete icon sits at corner 0, the top left. It does nothing on press or move and
        // removes the sticker on release, wherever the finger is by then.
        icons.add(new Icon(ContextCompat.getDrawable(context, R.drawable.sticker_handle_delete), 0, new StickerIconEvent() {
            @Override
            public void onActionDown(TextStickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(TextStickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionUp(TextStickerView stickerView, MotionEvent event) {
                stickerView.removeCurrentSticker();
            }
        }));
        // The flip icon sits at corner 1, the top right, and its event is given FLIP_HORIZONTALLY
        // as its direction.
        icons.add(new Icon(ContextCompat.getDrawable(context, R.drawable.sticker_handle_flip), 1, new AbstractFlipEvent() {
            @Override
            protected int getFlipDirection() {
                return FLIP_HORIZONTALLY;
            }
        }));
        // The scale icon sits at corner 2, the bottom right. Every move rescales and rotates the
        // sticker from downMatrix, and release reports that the zoom is finished.
        icons.add(new Icon(ContextCompat.getDrawable(context, R.drawable.sticker_handle_scale), 2, new StickerIconEvent() {
            @Override
            public void onActionDown(TextStickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(TextStickerView stickerView, MotionEvent event) {
                stickerView.zoomAndRotateCurrentSticker(event);
            }

            @Override
            public void onActionUp(TextStickerView stickerView, MotionEvent event) {
                if (stickerView.listener != null) {
                    stickerView.listener.onStickerZoomFinished(stickerView.currentSticker);
                }
            }
        }));
    }

    /**
     * While locked, onTouchEvent hands events to View's default handling, so the view's own click
     * listener gets them.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * false hides the control icons; true shows them on the current sticker.
     */
    public void hideControlIcons(boolean showOnCurrent) {
        // currentSticker is kept, so showing the icons again puts them back on the same sticker.
        showIcons = showOnCurrent;
        invalidate();
    }

    /** Adds the sticker at the centre of the view, on top, as the current sticker. */
    public void addSticker(Sticker sticker) {
        // Centres the box using the view's size as it is now. For example, a 1000 by 800 view and
        // a 300 by 100 sticker give a translation of (350, 350). Any earlier matrix of the sticker
        // is replaced.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    /** Puts the sticker in the current sticker's place, keeping that one's position, size, rotation and flip. */
    public void replace(Sticker sticker) {
        // Does nothing without a current sticker or when given the current one again.
        if (currentSticker == null || sticker == currentSticker) return;
        // Copying the matrix keeps the top-left corner in the same place. If the new sticker's
        // size differs, its box grows or shrinks from that corner.
        sticker.matrix.set(currentSticker.matrix);
        sticker.flippedHorizontally = currentSticker.flippedHorizontally;
        // Taking the old sticker's index keeps its place in the draw order.
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
    }

    /** Mirrors the current sticker left to right in place when direction holds FLIP_HORIZONTALLY. */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) return;
        // The flag toggles, so two flips restore the original. The listener hears about the flip
        // even when direction lacks the horizontal bit.
        if ((direction & FLIP_HORIZONTALLY) != 0) currentSticker.flippedHorizontally = !currentSticker.flippedHorizontally;
        if (listener != null) listener.onStickerFlipped(currentSticker);
        invalidate();
    }

    /**
     * Clears currentSticker, so no border or icons are drawn until another sticker is touched.
     */
    private void removeCurrentSticker() {
        Sticker removed = currentSticker;
        if (removed == null) return;
        stickers.remove(removed);
        currentSticker = null;
        if (listener != null) listener.onStickerDeleted(removed);
        invalidate();
    }

    /** Scales and rotates the current sticker about its centre as the finger moves from where it went down. */
    private void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) return;
        // The box centre in the sticker's own coordinates, mapped through downMatrix to the view.
        // It is the fixed point for both the scale and the rotation.
        float[] center = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
        downMatrix.mapPoints(center);
        // The scale factor is the ratio of the finger's current distance from the centre to its
        // distance at ACTION_DOWN. For example, 100 pixels at down and 150 now give a scale of
        // 1.5.
        double downDistance = Math.hypot(downX - center[0], downY - center[1]);
        double distance = Math.hypot(event.getX() - center[0], event.getY() - center[1]);
        // The rotation is the change in the finger's angle around the centre. A finger that went
        // down straight right of the centre and is now straight below it gives +90 degrees, which
        // is clockwise on screen.
        double angle = Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(downY - center[1], downX - center[0]);
        // Each move starts again from downMatrix, so both the scale and the angle are relative to
        // ACTION_DOWN, not to the last move.
        currentSticker.matrix.set(downMatrix);
        // A finger that went down exactly on the centre would divide by zero, so in that case only
        // the rotation is applied.
        if (downDistance > 0) {
            currentSticker.matrix.postScale((float) (distance / downDistance), (float) (distance / downDistance), center[0], center[1]);
        }
        currentSticker.matrix.postRotate((float) Math.toDegrees(angle), center[0], center[1]);
    }

    /**
     * Writes into the shared corners array, in the order top left, top right, bottom right, bottom
     * left. The flip is not in the matrix, so it does not change these points.
     */
    private void mapCorners(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] box = {0, 0, w, 0, w, h, 0, h};
        sticker.matrix.mapPoints(corners, box);
    }

    /**
     * Returns the first icon, in list order, whose corner lies within iconRadius of the point. The
     * caller makes sure currentSticker is not null.
     */
    private Icon findIcon(float x, float y) {
        mapCorners(currentSticker);
        for (Icon icon : icons) {
            if (Math.hypot(x - corners[2 * icon.corner], y - corners[2 * icon.corner + 1]) <= iconRadius) return icon;
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker findSticker(float x, float y) {
        float[] point = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // Maps the touch back into each sticker's own box through the inverse of its matrix. A
            // point on an edge counts as inside.
            sticker.matrix.invert(inverse);
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Icons are hit-tested only while they show on a current sticker, and they take
                // priority over any sticker beneath them.
                currentIcon = showIcons && currentSticker != null ? findIcon(downX, downY) : null;
                if (currentIcon == null) {
                    Sticker touched = findSticker(downX, downY);
                    // A touch on empty space returns false, so this view gets no more events from
                    // that gesture. The current sticker stays selected.
                    if (touched == null) return false;
                    currentSticker = touched;
                    if (listener != null) listener.onStickerTouchedDown(touched);
                }
                // The snapshot is taken for icon gestures too, because zoomAndRotateCurrentSticker
                // starts from it.
                downMatrix.set(currentSticker.matrix);
                if (currentIcon != null) currentIcon.event.onActionDown(this, event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, with a touchSlop of 24, a finger 30 pixels from its down point sets
                // moved, and moved stays set even if the finger comes back.
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (moved && currentSticker != null) {
                    // Until the finger passes the slop the sticker stays still, so a tap does not
                    // shift it. After that, its position is the down snapshot plus the total
                    // offset.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onActionUp(this, event);
                } else if (currentSticker != null && listener != null) {
                    // A gesture that never passed the slop counts as a click. Any other gesture
                    // counts as a finished drag.
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
            // On cancel, the icon's release handler is not run, so a delete does not happen. The
            // sticker stays where the last move put it.
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                return true;
        }
        // Any other action, such as a second finger going down, is consumed and ignored.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            // The mirror is about the vertical line through the box centre and is applied after
            // the matrix, so the flip follows the sticker when it moves or rotates. For a box 200
            // wide, x maps to 200 - x.
            canvas.scale(sticker.flippedHorizontally ? -1 : 1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.draw(canvas);
            canvas.restore();
        }
        // The border and icons are drawn only for a current sticker while the icons show.
        if (currentSticker == null || !showIcons) return;
        mapCorners(currentSticker);
        // Draws a line from each corner to the next. (i + 2) % 8 wraps the last corner back to the
        // first, which closes the box.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
        }
        for (Icon icon : icons) {
            // Each icon is drawn centred on its corner, in a square 2 * iconRadius wide, with the
            // corner rounded down to whole pixels.
            int x = (int) corners[2 * icon.corner], y = (int) corners[2 * icon.corner + 1];
            icon.drawable.setBounds(x - iconRadius, y - iconRadius, x + iconRadius, y + iconRadius);
            icon.drawable.draw(canvas);
        }
    }
}
