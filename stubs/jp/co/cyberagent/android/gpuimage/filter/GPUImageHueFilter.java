// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageHueFilter (OpenGL ES in the real library):
// turns every colour's hue by the given degrees (a rotation about the grey axis).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    private final float[] matrix = new float[9];

    public GPUImageHueFilter(float hue) {
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle), sin = (float) (Math.sin(angle) / Math.sqrt(3));
        float same = cos + (1 - cos) / 3, next = (1 - cos) / 3 - sin, previous = (1 - cos) / 3 + sin;
        for (int row = 0; row < 3; row++) {
            matrix[row * 3 + row] = same;
            matrix[row * 3 + (row + 1) % 3] = next;
            matrix[row * 3 + (row + 2) % 3] = previous;
        }
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        float red = rgb[0], green = rgb[1], blue = rgb[2];
        for (int c = 0; c < 3; c++) rgb[c] = matrix[c * 3] * red + matrix[c * 3 + 1] * green + matrix[c * 3 + 2] * blue;
    }
}
