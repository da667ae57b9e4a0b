/*
 * Captures a still image through whichever camera app answers the image-capture intent, writes the
 * returned thumbnail to a file under the app's external pictures directory, and passes that file's
 * path to SFFanCamPhotoEditActivity. Control runs from onCreate through the permission check or
 * request to takePhoto, then onActivityResult and saveImage. The activity finishes itself on a
 * denied permission and on every capture outcome, so it never stays on screen.
 */
package com.jalmevia.master.ui.fancam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmevia.master.ui.SFBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * "Take Photo" of the fan cam feed: takes a photo with the device's camera app and opens it in
 * the photo editor. The camera app returns a small picture in the "data" extra, as for the
 * profile picture.
 */
public class SFFanCamAltActivity extends SFBaseActivity {

    /**
     * Only a result carrying this code is saved and edited; any other result just closes the
     * screen.
     */
    private static final int REQUEST_TAKE_PHOTO = 12;
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already has its permission request or capture running, so starting
        // another here would open the camera a second time.
        if (savedInstanceState != null) {
            return;
        }
        // the camera app may only be started once the camera permission is granted
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result decides. An empty grantResults
        // array, as when the request is cancelled, counts as a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture (resultCode not RESULT_OK) or a result with no extras bundle skips
        // saving and goes straight to finish.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // A missing "data" extra gives a null bitmap; compress then throws inside saveImage,
            // which returns null, so the editor is not opened.
            String filePath = saveImage((Bitmap) data.getExtras().get("data"));
            if (filePath != null) {
                Intent intent = new Intent(mContext, SFFanCamPhotoEditActivity.class);
                intent.putExtra("capturedImageFilePath", filePath);
                startActivity(intent);
            }
        }
        // Runs after the editor is started, so going back from the editor does not return to this
        // blank screen.
        finish();
    }

    /** Writes the photo to the app's pictures folder; null when it cannot. */
    private String saveImage(Bitmap bitmap) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // createTempFile puts random digits between the prefix and suffix, so two captures
            // within the same second still get distinct files.
            File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileOutputStream fos = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return image.getAbsolutePath();
        } catch (Exception e) {
            // String.valueOf keeps the log call from failing when the exception has no message.
            Log.e("saveImage()", String.valueOf(e.getMessage()));
            return null;
        }
    }
}
