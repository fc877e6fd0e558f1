package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstTest {

    @Test
    public void namesFilesWithTheExtensionOfThePicturesType() {
        Context context = RuntimeEnvironment.getApplication();
        Const.setFileExtension(context, Uri.parse("file:///sdcard/DCIM/photo.JPEG"));
        assertEquals(".jpg", Const.fileExt);

        // A picture whose type cannot be told keeps the extension in use.
        Const.setFileExtension(context, Uri.parse("file:///sdcard/DCIM/photo"));
        assertEquals(".jpg", Const.fileExt);
    }
}
