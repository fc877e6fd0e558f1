package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.google.android.gms.vision.face.Face;

import java.util.Locale;

/**
 * State and sizes shared by the editor screens.
 */
public class Const {

    /**
     * Position of the highlighted filter; 0 is "Original".
     */
    public static int selection = 0;
    /**
     * Number of items in the main editor's bottom menu.
     */
    public static int mainMenuCnt = 5;
    /**
     * The "stickerType" extra of StickerOperationActivity; 0 is neither.
     */
    public static final int STICKER_TYPE_HAIR = 1;
    public static final int STICKER_TYPE_ADDON = 2;
    /**
     * The filter and sticker counters start over after reaching these.
     */
    public static int AdFilterCnt = 3;
    public static int AdStickcnt = 3;
    /**
     * Suffix of the files the editor writes to app_Images. setFileExtension sets it from the
     * picked picture; until then, and for a type it cannot name, it stays ".png", what those files
     * hold.
     */
    public static String fileExt = ".png";
    /**
     * Faces last found in the photo of the hair and add-on editor; null when none were looked for.
     */
    public static SparseArray<Face> facesArray;

    /**
     * Takes the extension from the picture's type: the one its content provider reports, else the
     * one its file name implies (a content:// "image/jpeg" or a file:// "photo.jpeg" gives ".jpg").
     */
    public static void setFileExtension(Context context, Uri uri) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.ROOT));
        }
        String extension = type == null ? null : map.getExtensionFromMimeType(type);
        if (extension != null) {
            fileExt = "." + extension;
        }
    }

    /**
     * Width and height of the whole display, in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts with the display density, truncating: 75 dp at density 2.75 is 206 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
