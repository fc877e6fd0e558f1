// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageBoxBlurFilter (OpenGL ES in the real library):
// averages each pixel with its neighbours in a 9 x 9 box (edges repeated).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private static final int RADIUS = 4;

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] across = new int[pixels.length];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) across[y * width + x] = average(pixels, width, height, x, y, 1, 0);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = pixels[y * width + x] & 0xff000000 | average(across, width, height, x, y, 0, 1);
    }

    /** The mean colour of the 2 * RADIUS + 1 pixels around (x, y) along the step (dx, dy). */
    private static int average(int[] pixels, int width, int height, int x, int y, int dx, int dy) {
        int red = 0, green = 0, blue = 0, count = 2 * RADIUS + 1;
        for (int k = -RADIUS; k <= RADIUS; k++) {
            int pixel = at(pixels, width, height, x + k * dx, y + k * dy);
            red += pixel >> 16 & 0xff;
            green += pixel >> 8 & 0xff;
            blue += pixel & 0xff;
        }
        return pack(red / 255f / count, green / 255f / count, blue / 255f / count);
    }
}
