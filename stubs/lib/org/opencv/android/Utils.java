package org.opencv.android;

// Stand-in for the Mat-to-Bitmap part of OpenCV's Android Utils: the AAR's version calls into the Android build of
// libopencv_java (jnigraphics), which the desktop build that loads here (org.bytedeco opencv) does not have. It copies
// the Mat's pixels into the Bitmap through the Java API, as the native code does.

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Copies an 8-bit gray, RGB or RGBA Mat of the Bitmap's size into the Bitmap. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int width = mat.cols(), height = mat.rows(), channels = mat.channels();
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Mat and Bitmap differ in size");
        }
        if (CvType.depth(mat.type()) != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat must be 8-bit gray, RGB or RGBA");
        }
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0, p = 0; i < pixels.length; i++, p += channels) {
            int r = data[p] & 0xff;
            int g = channels == 1 ? r : data[p + 1] & 0xff;
            int b = channels == 1 ? r : data[p + 2] & 0xff;
            int a = channels == 4 ? data[p + 3] & 0xff : 0xff;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
