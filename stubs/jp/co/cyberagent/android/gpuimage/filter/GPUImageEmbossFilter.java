// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageEmbossFilter (OpenGL ES in the real library):
// the emboss 3 x 3 kernel (light from the top left, relief at the edges).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {

    @Override
    public void apply(int[] pixels, int width, int height) {
        convolve(pixels, width, height, new float[]{-2, -1, 0, -1, 1, 1, 0, 1, 2});
    }
}
