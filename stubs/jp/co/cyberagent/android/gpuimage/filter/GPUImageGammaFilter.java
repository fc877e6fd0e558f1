// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageGammaFilter (OpenGL ES in the real library):
// raises each channel to the power gamma (above 1 darkens, below 1 lightens).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    private final float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        for (int c = 0; c < 3; c++) rgb[c] = (float) Math.pow(rgb[c], gamma);
    }
}
