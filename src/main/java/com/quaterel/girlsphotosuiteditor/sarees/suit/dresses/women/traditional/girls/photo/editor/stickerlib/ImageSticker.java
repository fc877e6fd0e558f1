package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.ImageStickerBinding;

/**
 * A sticker of the hair and add-on editor, laid out from image_sticker: the bitmap (clipart) in a
 * border (image), with handles around it that show while the sticker is selected. del deletes
 * it, rotate turns it, sacle scales it, hScale/hScale2 stretch its width and vScale/vScale2 its
 * height, all about its centre; a drag elsewhere moves it and a tap clicks it. layGroup is the
 * sized part, layoutParams its size: the bitmap's box plus half a handle on each side. Until
 * setPosition places it, the sticker is centred in its parent.
 */
public class ImageSticker extends FrameLayout {

    public interface OperationListener {
        void onDeleteClick();
    }

    private static final int DRAG = 0, ROTATE = 1, SCALE = 2, WIDTH = 3, HEIGHT = 4, DELETE = 5;

    public FrameLayout.LayoutParams layoutParams;
    public RelativeLayout layGroup;
    private final ImageStickerBinding binding;
    private final View[] controls;
    private final int handleSize;
    private final int touchSlop;
    private final float[] point = new float[2];
    private OperationListener operationListener;
    private String path;
    private String sColor;
    private boolean placed;
    private boolean moved;
    private int mode;
    private float downX, downY, downTranslationX, downTranslationY, downRotation, centerX, centerY, downAxisX, downAxisY;
    private int downWidth, downHeight;

    public ImageSticker(Context context, Bitmap bitmap) {
        super(context);
        binding = ImageStickerBinding.inflate(LayoutInflater.from(context), this, true);
        layGroup = binding.getRoot();
        controls = new View[]{binding.image, binding.del, binding.rotate, binding.sacle,
                binding.hScale, binding.hScale2, binding.vScale, binding.vScale2};
        handleSize = getResources().getDimensionPixelSize(R.dimen.sticker_handle_size);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int width = getResources().getDimensionPixelSize(R.dimen.sticker_default_width);
        int height = bitmap == null ? width : width * bitmap.getHeight() / bitmap.getWidth();
        layoutParams = new FrameLayout.LayoutParams(width + handleSize, height + handleSize);
        layGroup.setLayoutParams(layoutParams);
        binding.clipart.setImageBitmap(bitmap);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The tint last applied, as given ("#RRGGBB"), or null before any. */
    public String getsColor() {
        return sColor;
    }

    /** Multiplies the sticker's colours by the given one, so white leaves it as drawn. */
    public void applyColorFilter(String color) {
        sColor = color;
        binding.clipart.setColorFilter(new LightingColorFilter(Color.parseColor(color), 0));
    }

    public void changeStickerBitmap(Bitmap bitmap) {
        binding.clipart.setImageBitmap(bitmap);
    }

    public void flipHorizontally() {
        binding.clipart.setScaleX(-binding.clipart.getScaleX());
    }

    public void flipVertically() {
        binding.clipart.setScaleY(-binding.clipart.getScaleY());
    }

    public float getOpacity() {
        return binding.clipart.getAlpha();
    }

    public void setOpacity(float opacity) {
        binding.clipart.setAlpha(opacity);
    }

    /** Puts the bitmap's box at (left, top) of the parent with the given size, all in pixels. */
    public void setPosition(int top, int left, int height, int width) {
        layoutParams.width = width + handleSize;
        layoutParams.height = height + handleSize;
        layGroup.setLayoutParams(layoutParams);
        setTranslationX(left - getLeft() - handleSize / 2f);
        setTranslationY(top - getTop() - handleSize / 2f);
        placed = true;
    }

    /** Hides the border and handles. */
    public void disableAll() {
        for (View control : controls) control.setVisibility(View.INVISIBLE);
    }

    /** Shows the border and handles. */
    public void showAll() {
        for (View control : controls) control.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed && getParent() instanceof View) {
            placed = true;
            View parent = (View) getParent();
            setTranslationX((parent.getWidth() - getWidth()) / 2f - getLeft());
            setTranslationY((parent.getHeight() - getHeight()) / 2f - getTop());
        }
    }

    /** The control under the point if it shows, else null. */
    private View controlAt(float x, float y) {
        for (int i = 1; i < controls.length; i++) {
            View control = controls[i];
            float controlX = x - layGroup.getLeft() - control.getLeft(), controlY = y - layGroup.getTop() - control.getTop();
            if (control.getVisibility() == View.VISIBLE && controlX >= 0 && controlY >= 0
                    && controlX < control.getWidth() && controlY < control.getHeight()) {
                return control;
            }
        }
        return null;
    }

    /** Puts the touch point into the parent's coordinates, where the sticker's centre stays put. */
    private void toParent(MotionEvent event) {
        point[0] = event.getX();
        point[1] = event.getY();
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
    }

    /** The touch point along the sticker's own width (0) or height (1) axis, from its centre. */
    private float along(int axis) {
        double angle = Math.toRadians(getRotation());
        float x = point[0] - centerX, y = point[1] - centerY;
        return (float) (axis == 0 ? x * Math.cos(angle) + y * Math.sin(angle) : y * Math.cos(angle) - x * Math.sin(angle));
    }

    /** Sizes the bitmap's box, keeping the centre where it was when the touch went down. */
    private void resize(double width, double height) {
        layoutParams.width = Math.max(handleSize, (int) width) + handleSize;
        layoutParams.height = Math.max(handleSize, (int) height) + handleSize;
        layGroup.setLayoutParams(layoutParams);
        setTranslationX(centerX - getLeft() - layoutParams.width / 2f);
        setTranslationY(centerY - getTop() - layoutParams.height / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toParent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View control = controlAt(event.getX(), event.getY());
                mode = control == binding.del ? DELETE : control == binding.rotate ? ROTATE : control == binding.sacle ? SCALE
                        : control == binding.hScale || control == binding.hScale2 ? WIDTH
                        : control == binding.vScale || control == binding.vScale2 ? HEIGHT : DRAG;
                moved = false;
                downX = point[0];
                downY = point[1];
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                downRotation = getRotation();
                downWidth = layoutParams.width - handleSize;
                downHeight = layoutParams.height - handleSize;
                centerX = getLeft() + downTranslationX + getWidth() / 2f;
                centerY = getTop() + downTranslationY + getHeight() / 2f;
                downAxisX = Math.abs(along(0));
                downAxisY = Math.abs(along(1));
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(point[0] - downX, point[1] - downY) > touchSlop;
                if (mode == DRAG && moved) {
                    setTranslationX(downTranslationX + point[0] - downX);
                    setTranslationY(downTranslationY + point[1] - downY);
                } else if (mode == ROTATE) {
                    setRotation(downRotation + (float) Math.toDegrees(Math.atan2(point[1] - centerY, point[0] - centerX)
                            - Math.atan2(downY - centerY, downX - centerX)));
                } else if (mode == SCALE) {
                    double scale = Math.hypot(along(0), along(1)) / Math.hypot(downAxisX, downAxisY);
                    resize(downWidth * scale, downHeight * scale);
                } else if (mode == WIDTH) {
                    resize(downWidth + 2 * (Math.abs(along(0)) - downAxisX), downHeight);
                } else if (mode == HEIGHT) {
                    resize(downWidth, downHeight + 2 * (Math.abs(along(1)) - downAxisY));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (operationListener != null) operationListener.onDeleteClick();
                } else if (mode == DRAG && !moved) {
                    performClick();
                }
                return true;
        }
        return true;
    }
}
