package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.graphics.Bitmap;

/**
 * What a new ResizableStickerView starts from: its box size in pixels, its rotation in degrees and
 * its bitmap, with the resource id, colour type and kind ("STICKER") it was made from.
 */
public class ComponentInfo {
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private int RES_ID;
    private Bitmap BITMAP;
    private String COLORTYPE;
    private String TYPE;

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int width) {
        WIDTH = width;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int height) {
        HEIGHT = height;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float rotation) {
        ROTATION = rotation;
    }

    public void setRES_ID(int resId) {
        RES_ID = resId;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap bitmap) {
        BITMAP = bitmap;
    }

    public void setCOLORTYPE(String colorType) {
        COLORTYPE = colorType;
    }

    public void setTYPE(String type) {
        TYPE = type;
    }
}
