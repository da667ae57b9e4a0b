// Stand-in for the CameraKit SDK (not served by any registry here): there is no camera. The view
// shows a grey preview; a still is a solid-colour bitmap and a video is a short file written here.
// setScene puts a picture before the lens (not a CameraKit call): a still is then a copy of it.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    private static final String TAG = "CameraView";

    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private int flash;
    private int facing;

    // The recording in progress: its file and the callback given with it, if any.
    private File videoFile;
    private CameraKitEventCallback<CameraKitVideo> videoCallback;
    private boolean recording;

    // What the lens sees; null gives the grey still.
    private Bitmap scene;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    // There is no camera to open or close.
    public void start() {
    }

    public void stop() {
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setScene(Bitmap scene) {
        this.scene = scene;
    }

    // Hands the listeners a copy of the scene, or a grey picture of the view's size (1080 square
    // before layout).
    public void captureImage() {
        // Listeners receive the image before this method returns, on the calling thread, whereas
        // CameraKit hands it over later, once its camera has taken the picture.
        int width = getWidth() > 0 ? getWidth() : 1080;
        int height = getHeight() > 0 ? getHeight() : width;
        Bitmap bitmap;
        if (scene != null) {
            bitmap = scene.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        CameraKitImage image = new CameraKitImage(bitmap);
        for (CameraKitEventListener listener : new ArrayList<>(listeners)) {
            listener.onImage(image);
        }
    }

    // Starts a recording to video.mp4 in the cache dir.
    public void captureVideo() {
        captureVideo(new File(getContext().getCacheDir(), "video.mp4"), null);
    }

    // Starts a recording to the given file; a later call replaces the file and callback.
    public void captureVideo(File file, CameraKitEventCallback<CameraKitVideo> callback) {
        videoFile = file;
        videoCallback = callback;
        recording = true;
    }

    // Ends the recording: writes the file, then reports it to the listeners and the callback.
    public void stopVideo() {
        if (!recording) return;
        recording = false;
        CameraKitEventCallback<CameraKitVideo> callback = videoCallback;
        videoCallback = null;
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write("CameraKit stand-in video".getBytes("UTF-8"));
        } catch (IOException e) {
            Log.d(TAG, "could not write " + videoFile, e);
            return;
        }
        CameraKitVideo video = new CameraKitVideo(videoFile);
        for (CameraKitEventListener listener : new ArrayList<>(listeners)) {
            listener.onVideo(video);
        }
        if (callback != null) callback.callback(video);
    }
}
