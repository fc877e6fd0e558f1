// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageVignetteFilter (OpenGL ES in the real library):
// fades the image towards vignetteColor with the distance from vignetteCenter
// (in 0..1 image coordinates), from none at vignetteStart to full at vignetteEnd.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF vignetteCenter;
    private final float[] vignetteColor;
    private final float vignetteStart, vignetteEnd;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    @Override
    protected void color(float[] rgb, float u, float v) {
        float distance = (float) Math.hypot(u - vignetteCenter.x, v - vignetteCenter.y);
        float t = Math.max(0f, Math.min(1f, (distance - vignetteStart) / (vignetteEnd - vignetteStart)));
        float amount = t * t * (3 - 2 * t);
        for (int c = 0; c < 3; c++) rgb[c] += (vignetteColor[c] - rgb[c]) * amount;
    }
}
