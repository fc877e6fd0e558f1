// Stand-in for Mobile Vision's FaceDetector (com.google.android.gms:play-services-vision, not
// served): finds frontal faces in a still frame with OpenCV's Haar cascade (org.openpnp:opencv and
// the cascade of Debian's opencv-data).
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import nu.pattern.OpenCV;

public class FaceDetector {
    private static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";
    private static CascadeClassifier classifier;

    private FaceDetector() {
    }

    /** The faces in the frame's bitmap, keyed 0, 1, ... in the order found. */
    public SparseArray<Face> detect(Frame frame) {
        CascadeClassifier classifier = classifier();
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[i * 4] = (byte) (pixels[i] >> 16);
            rgba[i * 4 + 1] = (byte) (pixels[i] >> 8);
            rgba[i * 4 + 2] = (byte) pixels[i];
            rgba[i * 4 + 3] = (byte) (pixels[i] >> 24);
        }
        Mat color = new Mat(height, width, CvType.CV_8UC4), gray = new Mat();
        color.put(0, 0, rgba);
        Imgproc.cvtColor(color, gray, Imgproc.COLOR_RGBA2GRAY);
        MatOfRect found = new MatOfRect();
        classifier.detectMultiScale(gray, found, 1.1, 5, 0, new Size(30, 30), new Size());
        SparseArray<Face> faces = new SparseArray<>();
        for (Rect rect : found.toArray()) faces.put(faces.size(), new Face(new PointF(rect.x, rect.y), rect.width, rect.height));
        color.release();
        gray.release();
        found.release();
        return faces;
    }

    /** Each detect call releases its own images; the classifier is shared, so a detector holds nothing. */
    public void release() {
    }

    private static synchronized CascadeClassifier classifier() {
        if (classifier == null) {
            OpenCV.loadLocally();
            classifier = new CascadeClassifier(CASCADE);
        }
        return classifier;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Each detect call looks at its frame alone, so there is nothing to track either way. */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
