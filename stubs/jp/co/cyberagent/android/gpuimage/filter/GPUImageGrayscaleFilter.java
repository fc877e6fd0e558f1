// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageGrayscaleFilter (OpenGL ES in the real library):
// each pixel becomes the grey of its luminance.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    @Override
    protected void color(float[] rgb, float u, float v) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        rgb[0] = rgb[1] = rgb[2] = luminance;
    }
}
