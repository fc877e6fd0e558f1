// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageLookupFilter (OpenGL ES in the real library):
// maps each colour through the lookup image of setBitmap: 8 x 8 tiles (512 x 512
// for 64 levels), blue picks the tile (blending the two nearest), red the column and green the row
// within it.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    private int[] table;
    private int tableWidth, tile;

    @Override
    public void apply(int[] pixels, int width, int height) {
        tableWidth = bitmap.getWidth();
        tile = tableWidth / 8;
        table = new int[tableWidth * bitmap.getHeight()];
        bitmap.getPixels(table, 0, tableWidth, 0, 0, tableWidth, bitmap.getHeight());
        super.apply(pixels, width, height);
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        int levels = tile - 1;
        float blue = rgb[2] * levels;
        int low = (int) blue, high = Math.min(levels, low + 1);
        int column = Math.round(rgb[0] * levels), row = Math.round(rgb[1] * levels);
        int first = table[(low / 8 * tile + row) * tableWidth + low % 8 * tile + column];
        int second = table[(high / 8 * tile + row) * tableWidth + high % 8 * tile + column];
        float mix = blue - low;
        for (int c = 0; c < 3; c++) {
            int shift = 16 - 8 * c;
            rgb[c] = ((first >> shift & 0xff) * (1 - mix) + (second >> shift & 0xff) * mix) / 255f;
        }
    }
}
