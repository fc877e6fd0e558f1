package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the finished picture as a JPEG into an album folder of the public Pictures folder.
 */
public final class ImageSaver {

    /**
     * Where the picture went: uri on API 29 and up, path below; the other one is null.
     */
    public static class Result {
        public Uri uri;
        public String path;
    }

    private ImageSaver() {}

    /**
     * Writes bitmap as a JPEG at quality (0 to 100). On API 29 and up it goes through MediaStore,
     * which needs no permission, and stays hidden from other apps until written. Below, it is a
     * file under public Pictures (WRITE_EXTERNAL_STORAGE) handed to the media scanner. Returns
     * null, leaving nothing behind, when it could not be written.
     */
    public static Result saveJpeg(Context context, Bitmap bitmap, int quality, String albumName) {
        String name = "Img" + System.currentTimeMillis() + ".jpg";
        Result result = new Result();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("JPEG not written to " + uri);
                }
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return null;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            result.uri = uri;
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
            File file = new File(dir, name);
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                        throw new IOException("JPEG not written to " + file);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            result.path = file.getAbsolutePath();
        }
        return result;
    }
}
