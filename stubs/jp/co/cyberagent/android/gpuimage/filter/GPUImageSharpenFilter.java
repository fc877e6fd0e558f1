// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageSharpenFilter (OpenGL ES in the real library):
// sharpens by taking sharpness times the four neighbours' difference from
// each pixel; 0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float s = sharpness;
        convolve(pixels, width, height, new float[]{0, -s, 0, -s, 1 + 4 * s, -s, 0, -s, 0});
    }
}
