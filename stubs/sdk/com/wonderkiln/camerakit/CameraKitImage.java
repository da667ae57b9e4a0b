// Stand-in for the CameraKit SDK (not served by any registry here): a captured still.
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;

/**
 * Wraps a ready Bitmap, whereas CameraKit's image is built from JPEG bytes and decodes them when
 * getBitmap is called.
 */
public class CameraKitImage {
    private final Bitmap bitmap;

    public CameraKitImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
