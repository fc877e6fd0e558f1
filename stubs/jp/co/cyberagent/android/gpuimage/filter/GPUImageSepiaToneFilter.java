// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageSepiaToneFilter (OpenGL ES in the real library):
// the classic sepia colour matrix at full strength.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {

    @Override
    protected void color(float[] rgb, float u, float v) {
        float red = rgb[0], green = rgb[1], blue = rgb[2];
        rgb[0] = 0.393f * red + 0.769f * green + 0.189f * blue;
        rgb[1] = 0.349f * red + 0.686f * green + 0.168f * blue;
        rgb[2] = 0.272f * red + 0.534f * green + 0.131f * blue;
    }
}
