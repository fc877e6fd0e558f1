// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageRGBFilter (OpenGL ES in the real library):
// multiplies red, green and blue by their own factors.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageRGBFilter extends GPUImageFilter {
    private final float red, green, blue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        rgb[0] *= red;
        rgb[1] *= green;
        rgb[2] *= blue;
    }
}
