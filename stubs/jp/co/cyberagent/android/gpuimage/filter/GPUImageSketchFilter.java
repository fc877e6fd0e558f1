// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageSketchFilter (OpenGL ES in the real library):
// a pencil sketch: dark lines where the luminance changes (Sobel edge
// strength), white elsewhere.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    public void apply(int[] pixels, int width, int height) {
        float[] luminance = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) luminance[i] = luminance(pixels[i]);
        float[] n = new float[9];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 9; k++)
                    n[k] = luminance[Math.max(0, Math.min(height - 1, y + k / 3 - 1)) * width + Math.max(0, Math.min(width - 1, x + k % 3 - 1))];
                float horizontal = n[2] + 2 * n[5] + n[8] - n[0] - 2 * n[3] - n[6];
                float vertical = n[6] + 2 * n[7] + n[8] - n[0] - 2 * n[1] - n[2];
                float grey = 1 - (float) Math.hypot(horizontal, vertical);
                pixels[y * width + x] = pixels[y * width + x] & 0xff000000 | pack(grey, grey, grey);
            }
        }
    }
}
