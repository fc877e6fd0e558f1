// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageTwoInputFilter (OpenGL ES in the real library):
// a filter that also reads a second image, given with setBitmap.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
