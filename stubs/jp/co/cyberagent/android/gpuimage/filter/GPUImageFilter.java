// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageFilter (OpenGL ES in the real library):
// the base of the CPU filters; on its own it leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

    /** Filters the ARGB pixels of a width x height image in place, keeping each pixel's alpha. */
    public void apply(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                rgb[0] = (pixels[i] >> 16 & 0xff) / 255f;
                rgb[1] = (pixels[i] >> 8 & 0xff) / 255f;
                rgb[2] = (pixels[i] & 0xff) / 255f;
                color(rgb, (x + 0.5f) / width, (y + 0.5f) / height);
                pixels[i] = pixels[i] & 0xff000000 | pack(rgb[0], rgb[1], rgb[2]);
            }
        }
    }

    /**
     * Maps one pixel's red, green and blue (0 to 1) in place; u and v are its place in the image,
     * 0 to 1 from the left and from the top.
     */
    protected void color(float[] rgb, float u, float v) {
    }

    /** Red, green and blue from 0 to 1, clamped, as an RGB int without alpha. */
    protected static int pack(float red, float green, float blue) {
        return channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    /** The pixel at (x, y), with coordinates outside the image moved to its nearest edge. */
    protected static int at(int[] pixels, int width, int height, int x, int y) {
        return pixels[Math.max(0, Math.min(height - 1, y)) * width + Math.max(0, Math.min(width - 1, x))];
    }

    /** Replaces each colour channel by its 3 x 3 neighbourhood weighted by kernel (row by row). */
    protected static void convolve(int[] pixels, int width, int height, float[] kernel) {
        int[] source = pixels.clone();
        float[] sum = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sum[0] = sum[1] = sum[2] = 0;
                for (int k = 0; k < 9; k++) {
                    int pixel = at(source, width, height, x + k % 3 - 1, y + k / 3 - 1);
                    for (int c = 0; c < 3; c++) sum[c] += kernel[k] * (pixel >> 16 - 8 * c & 0xff) / 255f;
                }
                pixels[y * width + x] = source[y * width + x] & 0xff000000 | pack(sum[0], sum[1], sum[2]);
            }
        }
    }

    /** Rec. 709 luminance of an ARGB pixel, 0 to 1. */
    protected static float luminance(int pixel) {
        return (0.2125f * (pixel >> 16 & 0xff) + 0.7154f * (pixel >> 8 & 0xff) + 0.0721f * (pixel & 0xff)) / 255f;
    }
}
