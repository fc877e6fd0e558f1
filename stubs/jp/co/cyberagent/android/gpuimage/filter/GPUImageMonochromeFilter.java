// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageMonochromeFilter (OpenGL ES in the real library):
// tints the luminance with a colour (overlay blend), mixed with the original
// by intensity (0 original, 1 fully tinted).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] color;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int c = 0; c < 3; c++) {
            float tinted = luminance < 0.5f ? 2 * luminance * color[c] : 1 - 2 * (1 - luminance) * (1 - color[c]);
            rgb[c] += (tinted - rgb[c]) * intensity;
        }
    }
}
