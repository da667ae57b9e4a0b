/*
 * Callback pair for the capture view; an implementer handles stills and videos in separate
 * methods.
 */
package com.jalmevia.master.ui.components;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Receives what the capture view took: a framed still or a recorded video file.
 */
public interface SFFanCamCaptureListener {
    void onCameraCapture(Bitmap pCameraCapture);

    void onVideoCapture(File pVideoCapture);
}
