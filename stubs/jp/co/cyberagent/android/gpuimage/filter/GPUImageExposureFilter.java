// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageExposureFilter (OpenGL ES in the real library):
// multiplies each channel by 2 to the power exposure (exposure in stops).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private final float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        float factor = (float) Math.pow(2, exposure);
        for (int c = 0; c < 3; c++) rgb[c] *= factor;
    }
}
