// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageExposureFilter (OpenGL ES in the real library):
// multiplies each channel by 2 to the power exposure (exposure in stops).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private final float factor;

    public GPUImageExposureFilter(float exposure) {
        factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        for (int c = 0; c < 3; c++) rgb[c] *= factor;
    }
}
