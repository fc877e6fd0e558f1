package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Prepares pictures for editing: a picked photo is decoded at a reduced size and turned upright,
 * and edited bitmaps are kept at a working size.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of a bitmap scaled for editing.
     */
    private static final int MAX_SIZE = 1600;

    private static ImageUtils instance;
    private final Context context;

    private ImageUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The single instance; it keeps only the application context.
     */
    public static synchronized ImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtils(context);
        }
        return instance;
    }

    /**
     * getCompressedBitmap, then getScaledBitmap.
     */
    public Bitmap getScaledAndCompressedBitmap(Uri uri) throws IOException {
        return getScaledBitmap(getCompressedBitmap(uri));
    }

    /**
     * Decodes a content:// or file:// picture, halving its size while the longest side stays at
     * least MAX_SIZE (a 6000x4000 photo decodes at 3000x2000), and rotates it upright by its EXIF
     * orientation. Throws IOException when the picture cannot be opened or decoded.
     */
    public Bitmap getCompressedBitmap(Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int degrees = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            // no readable EXIF: the picture is kept as decoded
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales bitmap down, keeping its aspect ratio, to at most MAX_SIZE on its longest side. A
     * bitmap within that is returned as it is.
     */
    public Bitmap getScaledBitmap(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
