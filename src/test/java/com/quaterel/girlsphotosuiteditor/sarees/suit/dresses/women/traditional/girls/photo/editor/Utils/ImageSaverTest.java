package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {

    @Test
    public void savesTheJpegAtTheQualityIntoTheAlbumAndReturnsNullWhenNotWritten() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        // The shadow resolver numbers inserted rows from 1 and writes to the stream registered
        // for a row's Uri.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri expected = Uri.parse(images + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(expected, written);

        ImageSaver.Result result = ImageSaver.saveJpeg(context, bitmap, 70, "Album");

        assertEquals(expected, result.uri);
        assertNull(result.path);
        assertEquals("Pictures/Album", shadowOf(resolver).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        ByteArrayOutputStream jpeg70 = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, jpeg70);
        assertArrayEquals(jpeg70.toByteArray(), written.toByteArray());

        // A write that fails saves nothing and removes the row it had added.
        Uri failing = Uri.parse(images + "/2");
        shadowOf(resolver).registerOutputStream(failing, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        assertNull(ImageSaver.saveJpeg(context, bitmap, 70, "Album"));
        assertTrue(shadowOf(resolver).getDeletedUris().contains(failing));
    }
}
