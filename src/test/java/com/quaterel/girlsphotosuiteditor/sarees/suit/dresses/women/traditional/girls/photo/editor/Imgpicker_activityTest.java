/*
 * Robolectric tests that drive the image picker through both of its sources and follow the picture
 * into the first crop screen. Each test clicks a source button and reads the request the picker
 * launched from its shadow. It then produces the picture the outside app would: a media-store
 * entry for the gallery, or bytes written to the capture Uri for the camera. The result goes back
 * through receiveResult. assertShownInFirstCrop then opens StartCropActivity on the intent the
 * picker started and compares the crop view's bitmap size with the JPEG that jpeg built.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/** The picker hands a gallery pick and a camera photo on to the first crop, which shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Imgpicker_activityTest {

    @After
    public void tearDown() {
        // Runs after every test, so each test starts from whatever AppHost.reset restores,
        // whatever the previous one changed.
        AppHost.reset();
    }

    @Test
    public void galleryPickOpensTheFirstCropWithThePicture() throws Exception {
        Imgpicker_activity picker = Robolectric.buildActivity(Imgpicker_activity.class).setup().get();
        picker.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        // The launched intent is a chooser, so the GET_CONTENT request is read from inside its
        // EXTRA_INTENT rather than from its own action.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The gallery returns a photo of the media store.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert returns a content Uri in the media store; nothing can be decoded from it
        // until the JPEG bytes are written below.
        Uri picked = picker.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = picker.getContentResolver().openOutputStream(picked)) {
            out.write(jpeg(120, 80));
        }
        // Passing the recorded launch intent lets the shadow route the result to the request code
        // the picker used, with the picked Uri as its data.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertShownInFirstCrop(shadowOf(picker).getNextStartedActivity(), picked, 120, 80);
    }

    @Test
    public void cameraPhotoOpensTheFirstCropWithThePhoto() throws Exception {
        Imgpicker_activity picker = Robolectric.buildActivity(Imgpicker_activity.class).setup().get();
        picker.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        // Unlike the gallery, the camera request is started directly, with no chooser around it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // The camera app writes the photo into the Uri it was given, then returns no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(jpeg(60, 90));
        }
        // Null data means the picker can find the photo only through the EXTRA_OUTPUT Uri it
        // created itself.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // The 60x90 portrait size, against the gallery test's 120x80 landscape, would catch a
        // swapped width and height.
        assertShownInFirstCrop(shadowOf(picker).getNextStartedActivity(), output, 60, 90);
    }

    private static void assertShownInFirstCrop(Intent started, Uri picture, int width, int height) {
        // Checks that the next started activity is the first crop and that its "picture" extra
        // holds the Uri as a string.
        assertEquals(StartCropActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picture.toString(), started.getStringExtra("picture"));
        StartCropActivity crop = Robolectric.buildActivity(StartCropActivity.class, started).setup().get();
        // The cropped bitmap must match the written JPEG in both dimensions, so any downscaling of
        // the picture on load would fail these asserts.
        Bitmap shown = crop.mCropView.getCroppedBitmap();
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
    }

    /**
     * A solid-colour JPEG at quality 90; JPEG keeps the pixel dimensions, which are all the crop
     * check compares.
     */
    static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
