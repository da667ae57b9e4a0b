/*
 * Shows a live camera preview under a frame overlay in a square view and turns captures into
 * results for one listener. Each constructor calls init, which inflates the layout, binds the
 * views the other methods use and registers a camera listener. Still images arrive through that
 * listener, are merged with the frame view's bitmap by overlay, and are passed to onCameraCapture.
 * captureVideo starts a ten-second ring animation, records to a file and schedules its own stop.
 * stopVideo ends recording early and cancels that stop, and the recorded file reaches
 * onVideoCapture.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.util.SFUtils;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;

public class SFFanCamCaptureView extends LinearLayout {
    private LayoutInflater mInflater;
    private Context       mContext;

    @BindView(R.id.camera)   CameraView mCameraView;
    @BindView(R.id.frameView) SFFanCamFrameView mFrameView;

    /**
     * Receives finished photos and videos; with no listener set, results are dropped.
     */
    private SFFanCamCaptureListener mListener;

    private SFRecordingCircleAngleAnimation mRecordingCircleAnimation;
    private SFFanCamCaptureListener mVideoListener;
    private File mVideoFile;
    /**
     * Pending automatic stop posted by captureVideo, kept so that stopVideo can cancel it.
     */
    private Runnable videoRunnable;

    public SFFanCamCaptureView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamCaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public void init() {
        // Inflation must come before binding, because the bound views are children added by this
        // layout.
        mInflater.inflate(R.layout.container_fan_cam_capture, this, true);

        // Setup ButterKnife
        ButterKnife.bind(this);

        mListener = null;

        mFrameView.updateFrameOptions();

        mCameraView.addCameraKitListener(new CameraKitEventListener() {
            @Override
            public void onEvent(CameraKitEvent cameraKitEvent) {

            }

            @Override
            public void onError(CameraKitError cameraKitError) {

            }

            // Runs after captureImage; the raw bitmap is combined with the current frame before it
            // is delivered.
            @Override
            public void onImage(CameraKitImage cameraKitImage) {
                Bitmap bitmap = cameraKitImage.getBitmap();

                if (mListener != null) mListener.onCameraCapture(overlayCapturedImage(bitmap));
            }

            @Override
            public void onVideo(CameraKitVideo cameraKitVideo) {
                // The recording is reported once, by the captureVideo callback.
                Log.d("testing-tag", String.valueOf(cameraKitVideo.getVideoFile()));
            }
        });
    }


    public void setOnFanCamCaptureListener(SFFanCamCaptureListener listener) {
        mListener = listener;
    }

    public ViewPager getFrameViewPager() {
        return mFrameView.getFanCamFrameViewPager();
    }

    private void updateFanCamFrame() {
        mFrameView.updateFanCamFrame("art");
    }

    public CameraView getCameraView() {
        return this.mCameraView;
    }

    /**
     * Returns at once; the photo is delivered later through onImage.
     */
    public void captureImage() {
        mCameraView.captureImage();
    }

    public void captureVideo(SFRecordingCircleView recordingCircleView) {
        // The ring sweeps 360 degrees over 10000 ms, the same span as the automatic stop below, so
        // a full ring means recording has ended.
        mRecordingCircleAnimation = new SFRecordingCircleAngleAnimation(recordingCircleView, 360);
        mRecordingCircleAnimation.setDuration(10000);
        recordingCircleView.startAnimation(mRecordingCircleAnimation);
        // Every recording writes to the same video.mp4 path at the root of external storage.
        mVideoFile = new File(Environment.getExternalStorageDirectory(), "video.mp4");
        mCameraView.captureVideo(
                mVideoFile, new CameraKitEventCallback<CameraKitVideo>() {
                    @Override
                    public void callback(CameraKitVideo cameraKitVideo) {
                        Log.d("captureVideo", "captureVideo " + cameraKitVideo.getVideoFile().getAbsolutePath());
                        if (mListener != null) mListener.onVideoCapture(cameraKitVideo.getVideoFile());
                    }
                }
        );
        videoRunnable = new Runnable(){
            public void run(){
                mCameraView.stopVideo();
            }};
        // Stops recording after 10000 ms unless stopVideo removes this first.
        mCameraView.postDelayed(videoRunnable, 10000);

    }

    /**
     * This stops recording, which the captureVideo callback reports, then cancels the pending
     * automatic stop.
     */
    public void stopVideo(){
        mCameraView.stopVideo();
        // The null check covers a call to stopVideo before any captureVideo.
        if(videoRunnable != null) mCameraView.removeCallbacks(videoRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's measure spec, and the height is then forced to equal
        // it. A 1080-pixel-wide slot yields a 1080x1080 view, and the frame view is given the same
        // height so it covers the square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // FanCamCaptureView uses an aspect ratio of 1:1 (w:h)
        int newWidth = getMeasuredWidth();
        setMeasuredDimension(newWidth, newWidth);

        ViewGroup.LayoutParams frameViewParams = mFrameView.getLayoutParams();
        frameViewParams.height = newWidth;
    }

    public Bitmap overlayCapturedImage(Bitmap capturedBitmap) {
        // Uses whatever frame the frame view is showing at the moment the photo arrives.
        return overlay(capturedBitmap, mFrameView.getCanvasBitmap());
    }

    /**
     * The result is square, with its side taken from the captured image's width. Both layers are drawn from the
     * top-left corner, so a 1080x1920 capture becomes 1080x1080 with the bottom cut off.
     */
    private Bitmap overlay(Bitmap capturedBitmap, Bitmap frameBitmap) {
        SFUtils.dp2px(mContext, 200);

        Bitmap bmOverlay = Bitmap.createBitmap(capturedBitmap.getWidth(), capturedBitmap.getWidth(), capturedBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);

        if (capturedBitmap != null) {
            canvas.drawBitmap(capturedBitmap, 0, 0, null);
        }
        // With no frame bitmap, the result is just the top square of the captured image.
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, 0, 0, null);
        }

        return bmOverlay;
    }
}
