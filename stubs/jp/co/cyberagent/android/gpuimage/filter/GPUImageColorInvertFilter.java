// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageColorInvertFilter (OpenGL ES in the real library):
// each channel becomes 1 minus itself.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {

    @Override
    protected void color(float[] rgb, float u, float v) {
        for (int c = 0; c < 3; c++) rgb[c] = 1 - rgb[c];
    }
}
