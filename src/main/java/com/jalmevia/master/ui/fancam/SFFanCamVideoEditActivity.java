/*
 * Plays the clip whose path arrives in "capturedVideoFilePath" on a loop. When the upload action
 * in the options menu is chosen, the file is sent as multipart part "media" to the secure
 * service's addFanCamVideo call. A modal progress dialog covers the upload, and the reply is shown
 * in an alert; only the success alert's OK closes the screen. Back and up both close the screen
 * without uploading.
 */
package com.jalmevia.master.ui.fancam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Previews a recorded fan cam clip ("capturedVideoFilePath") on a loop and uploads it, the video
 * counterpart of SFFanCamPhotoEditActivity.
 */
public class SFFanCamVideoEditActivity extends SFBaseActivity {

    @BindView(R.id.editControlsContainer)
    View mEditControlsContainer;

    private VideoView mVideoView;
    /**
     * Must be set before uploadVideo runs. Without the extra it stays null, and new File(null) in
     * uploadVideo throws NullPointerException.
     */
    private String capturedVideoFilePath;
    /**
     * Created once in onCreate and reused for every upload; show and dismiss bracket each request.
     */
    private ProgressDialog mUploadProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam_video_edit);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        mVideoView = findViewById(R.id.fanCamVideoView);

        if (getIntent().hasExtra("capturedVideoFilePath")) {
            capturedVideoFilePath = getIntent().getStringExtra("capturedVideoFilePath");
            mVideoView.setVideoPath(capturedVideoFilePath);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set on the MediaPlayer itself, and playback starts only once
                    // preparation has finished.
                    mp.setLooping(true);
                    mVideoView.start();
                }
            });
            // a clip that cannot play leaves the preview blank, without the platform's dialog
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        }

        mUploadProgressDialog = new ProgressDialog(this);
        mUploadProgressDialog.setMessage("Uploading Video...");
        // Indeterminate because no byte-level progress is reported for the upload.
        mUploadProgressDialog.setIndeterminate(true);
    }

    private void uploadVideo() {
        mUploadProgressDialog.show();

        // The whole recorded file becomes the request body, labelled video/mp4.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), new File(capturedVideoFilePath));
        // The server sees form field "media" with file name "media.mp4", whatever the local file
        // is called.
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", "media.mp4", requestBody);
        SFApiUtils.getSecureService(mActivity).addFanCamVideo(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                try {
                    if (response.isSuccessful()) {
                        // The parsed body is discarded; parsing only checks that it is JSON. A
                        // non-JSON success body throws, so no alert is shown, but the dialog is
                        // still dismissed.
                        new JSONObject(response.body().string());
                        showMessage("Your post has been successfully uploaded and is waiting to be approved.", true);
                    } else {
                        // optString returns "" when "message" is absent, and "" does not equal
                        // "ok", so an alert with an empty message appears. A message of "OK" in
                        // any case suppresses the alert.
                        String errorMessage = new JSONObject(response.errorBody().string()).optString("message");
                        if (!errorMessage.equalsIgnoreCase("ok")) {
                            showMessage(errorMessage, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try block so every response path, including a parse failure,
                // removes the dialog.
                mUploadProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure removes the dialog without telling the user.
                mUploadProgressDialog.dismiss();
            }
        });
    }

    /** After a successful upload, OK closes the editor. */
    private void showMessage(String message, final boolean finishOnOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message);
        // For error alerts OK only closes the alert, so the user stays on the screen and can
        // choose upload again.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (finishOnOk) {
                    mActivity.finish();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_upload:
                uploadVideo();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops menu items from being duplicated when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_fan_cam_edit, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
