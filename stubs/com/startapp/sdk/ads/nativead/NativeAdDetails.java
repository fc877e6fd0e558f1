// Stand-in for Start.io's NativeAdDetails (not served): one text ad for an app, with a plain
// square image when images were asked for.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class NativeAdDetails {
    private final Bitmap image;

    NativeAdDetails(boolean withImage) {
        image = withImage ? Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888) : null;
        if (image != null) image.eraseColor(Color.GRAY);
    }

    public String getTitle() {
        return "Test App";
    }

    public String getDescription() {
        return "A native ad served by the stand-in.";
    }

    public boolean isApp() {
        return true;
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public void registerViewForInteraction(View view) {}
}
