/*
 * Checks the crop screen end to end with native graphics, so the pixels are real. A 40 by 20 photo
 * is written to a file and opened by its file URI, passed in the picture extra. It is rotated,
 * cropped and saved, and the saved file is handed to the main editor. A second test passes a
 * content URI that cannot be read and expects the screen to close with a toast.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCropActivityTest {

    @Test
    public void rotatedPhotoIsCroppedSavedAndOpenedInTheEditor() throws Exception {
        // Left half red, right half blue: a quarter turn clockwise puts red on top.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.RED);
        // The picture extra carries a URI string, here a file URI from Uri.fromFile, not a bare
        // path.
        StartCropActivity crop = Robolectric.buildActivity(StartCropActivity.class,
                new Intent().putExtra("picture", Uri.fromFile(AppHost.png(photo, "photo.png")).toString())).setup().get();

        crop.findViewById(R.id.rel_rotate).performClick();
        // After one quarter turn the crop is 20 wide and 40 tall, so it spans the whole rotated
        // image.
        assertTopRedBottomBlue(crop.mCropView.getCroppedBitmap());

        crop.findViewById(R.id.rel_save).performClick();
        // Saving does not start the editor at once, so the host idles until the screen starts its
        // next activity and returns that intent.
        Intent editor = AppHost.idleUntilStarted(crop);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("showInterstitial", false));
        File saved = new File(editor.getStringExtra("picture"));
        // The saved file must sit in the app's private Images directory.
        assertEquals(crop.getDir("Images", Context.MODE_PRIVATE), saved.getParentFile());
        // Decoding the written file checks that the turn survived the save, not just the on-screen
        // crop.
        assertTopRedBottomBlue(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void unreadablePictureClosesTheScreenWithAToast() {
        StartCropActivity crop = Robolectric.buildActivity(StartCropActivity.class,
                new Intent().putExtra("picture", "content://media/external/images/media/404")).setup().get();
        assertEquals(crop.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    /**
     * On a 20 by 40 bitmap, red at (10, 5) in the top half and blue at (10, 35) in the bottom half
     * prove a clockwise quarter turn of the red-left source.
     */
    private static void assertTopRedBottomBlue(Bitmap bitmap) {
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(10, 5));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 35));
    }
}
