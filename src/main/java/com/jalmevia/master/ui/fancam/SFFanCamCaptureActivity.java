/*
 * Shows a live camera view where a tap takes a photo and a long press records video until the
 * finger lifts. A photo reaches the listener's onCameraCapture and is written by
 * saveImageToExternalStorage, which records its path in mCurrentPhotoPath. editCapturedImage then
 * hands that path to the photo edit activity. A recorded video arrives as a File and its path goes
 * to the video edit activity. The camera runs only between onResume and onPause, and
 * isCameraButtonLongPressed links the long-click and touch handlers so that only a lift after a
 * long press stops recording.
 */
package com.jalmevia.master.ui.fancam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.CirclePageIndicator;
import com.jalmevia.master.ui.components.SFFanCamCaptureListener;
import com.jalmevia.master.ui.components.SFFanCamCaptureView;
import com.jalmevia.master.ui.components.SFRecordingCircleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SFFanCamCaptureActivity extends SFBaseActivity {
    @BindView(R.id.framePageIndicator) CirclePageIndicator mFramePageIndicator;
    @BindView(R.id.captureView) SFFanCamCaptureView mCaptureView;
    @BindView(R.id.flashImageView) ImageView mFlashImageView;
    @BindView(R.id.recordingCircle) SFRecordingCircleView mRecordingCircleView;

    /**
     * Appended to the external storage root, so a root of /sdcard gives the folder
     * /sdcard/FanCamImages/thumbnails.
     */
    public static final String APP_PATH_SD_CARD = "/FanCamImages/";
    public static final String APP_THUMBNAIL_PATH_SD_CARD = "thumbnails";

    /**
     * Absolute path of the last photo file written, set by saveImageToExternalStorage or
     * createImageFile and read by editCapturedImage.
     */
    private String mCurrentPhotoPath;
    /**
     * Set by the long-click handler and cleared on finger lift. A plain tap never sets it, so
     * releasing a tap does not call stopVideo.
     */
    private boolean isCameraButtonLongPressed = false;

    private SFFanCamCaptureListener mFanCamCaptureListener = new SFFanCamCaptureListener() {
        @Override
        public void onCameraCapture(Bitmap pCameraCapture) {
            // Saving has to come first. It sets mCurrentPhotoPath, and editCapturedImage passes
            // that path on. If the save fails, no edit screen opens and the user is told.
            if (saveImageToExternalStorage(pCameraCapture)) {
                editCapturedImage(pCameraCapture);
            } else {
                Toast.makeText(mContext, "The photo could not be saved.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onVideoCapture(File pVideoCapture) {
            // A null file is ignored inside editCapturedVideo, so no edit screen opens.
            editCapturedVideo(pVideoCapture);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam_capture);
        // Binding has to follow setContentView because it looks the views up in that layout.
        // Before this call all @BindView fields are null.
        ButterKnife.bind(this);

        // The Up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Asks for write access at start, before any photo needs to be saved.
        checkExternalStorageWritePermission();

        // Registered before any capture can start, so every photo and video result reaches this
        // activity.
        mCaptureView.setOnFanCamCaptureListener(mFanCamCaptureListener);
        updateFanCamFramePagingDots();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the camera is held only while the activity is in the
        // foreground.
        mCaptureView.getCameraView().start();
    }

    @Override
    protected void onPause() {
        mCaptureView.getCameraView().stop();
        super.onPause();
    }

    private void updateFanCamFramePagingDots() {
        mFramePageIndicator.setFillColor(Color.parseColor("#CCFFFFFF"));
        mFramePageIndicator.setPageColor(Color.parseColor("#66FFFFFF"));
        mFramePageIndicator.setStrokeWidth(0);
        mFramePageIndicator.setCentered(true);
        mFramePageIndicator.setSnap(true);
        // Ties the dots to the capture view's frame pager, so one dot shows per frame page and the
        // current page is filled.
        mFramePageIndicator.setViewPager(mCaptureView.getFrameViewPager());
        mFramePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Requests the permission with request code 1 only when it is not granted and no rationale is
     * due. The result goes only to the superclass in onRequestPermissionsResult.
     */
    private void checkExternalStorageWritePermission() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // If user already denied the permission request.
            } else {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE },1);
            }
        }
    }

    @OnClick(R.id.captureButton)
    public void captureButtonClicked(View v) {
        // The photo comes back through onCameraCapture on the listener.
        mCaptureView.captureImage();
    }

    @OnLongClick(R.id.captureButton)
    public boolean captureButtonLongClicked(View v) {
        isCameraButtonLongPressed = true;
        // Returning true consumes the long press, so the click handler does not also take a photo
        // when the finger lifts.
        mCaptureView.captureVideo(mRecordingCircleView);
        return true;
    }

    @OnTouch(R.id.captureButton)
    public boolean captureButtonTouched(View v, MotionEvent pEvent) {
        v.onTouchEvent(pEvent);

        // Only a finger lift after a long press stops recording. The flag is cleared first, so a
        // later tap cannot stop it again.
        if (pEvent.getAction() == MotionEvent.ACTION_UP && isCameraButtonLongPressed) {
            isCameraButtonLongPressed = false;
            mRecordingCircleView.clearAnimation();
            mRecordingCircleView.resetRecordingButton();
            mCaptureView.stopVideo();
        }

        // Returning false lets the button's normal click and long-click handling go on.
        return false;
    }

    private void editCapturedImage(Bitmap pCapturedImage) {
        Intent i = new Intent(mContext, SFFanCamPhotoEditActivity.class);
        // Passes the path that saveImageToExternalStorage wrote, not the bitmap, so the edit
        // screen loads the photo from that file.
        i.putExtra("capturedImageFilePath", mCurrentPhotoPath);
        startActivity(i);
    }

    private void editCapturedVideo(File pCapturedVideo) {
        if (pCapturedVideo == null) {
            return;
        }

        Intent i = new Intent(mContext, SFFanCamVideoEditActivity.class);
        i.putExtra("capturedVideoFilePath", pCapturedVideo.getAbsolutePath());
        startActivity(i);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile appends a generated part and the suffix, giving names like
        // JPEG_<date>_<time>_<generated>.jpg in the app's pictures folder.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true only when the write and the media store insert both succeed. Any exception is
     * logged and gives false. Names have one-second resolution, so a second save within the same
     * second reuses the name and the stream overwrites that file.
     */
    private boolean saveImageToExternalStorage(Bitmap pFinalBitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String thumbnailDir = root +APP_PATH_SD_CARD +APP_THUMBNAIL_PATH_SD_CARD;
        try {
            File myDir = new File(thumbnailDir);

            if (!myDir.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream throws and the method returns false.
                myDir.mkdirs();
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fileName = "JPEG_" + timeStamp + ".jpg";

            File file = new File(thumbnailDir, fileName);

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);

            // 100 is the top of the 0 to 100 quality range.
            pFinalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Add the saved file to the media store
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());

            // Set only after a successful write, so a failed save leaves the previous path in
            // place.
            mCurrentPhotoPath = file.getAbsolutePath();
            Log.d("mCurrentPhotoPath", mCurrentPhotoPath);

            return true;
        }
        catch(Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
            return false;
        }
    }

    @OnClick(R.id.toggleFlashView)
    public void toggleFlashButtonClicked(View v) {
        // Flash switches between 0 and 1, and any value other than 0 goes back to 0. The icon is
        // changed to match.
        if (mCaptureView.getCameraView().getFlash() == 0) {
            mCaptureView.getCameraView().setFlash(1);
            mFlashImageView.setBackgroundResource(R.drawable.ic_flash_on);
        } else {
            mCaptureView.getCameraView().setFlash(0);
            mFlashImageView.setBackgroundResource(R.drawable.ic_flash_off);
        }
    }

    @OnClick(R.id.toggleCameraView)
    public void toggleCameraButtonClicked(View v) {
        // Facing switches between 0 and 1 in the same way as flash.
        if (mCaptureView.getCameraView().getFacing() == 0) {
            mCaptureView.getCameraView().setFacing(1);
        } else {
            mCaptureView.getCameraView().setFacing(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this activity rather than opening a parent screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
