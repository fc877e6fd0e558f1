// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageHazeFilter (OpenGL ES in the real library):
// takes out a white haze of strength 0.2: (c - 0.2) / (1 - 0.2) per channel.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHazeFilter extends GPUImageFilter {
    private static final float HAZE = 0.2f;

    @Override
    protected void color(float[] rgb, float u, float v) {
        for (int c = 0; c < 3; c++) rgb[c] = (rgb[c] - HAZE) / (1 - HAZE);
    }
}
