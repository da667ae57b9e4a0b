/*
 * Runs a scan round trip. The Scan button disables itself and asks the camera for a still, the
 * camera listener hands the bitmap to pictureTaken, readQRCode decodes it with ZXing, and sendCode
 * posts the text to the API and writes the reply into the message view. The disabled button is
 * what keeps scans from overlapping, so each ending path re-enables it: a camera error, an
 * undecodable picture, a response, or a network failure. The camera preview runs between onResume
 * and onPause.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.generated.SFQRcodeModuleGSON;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * QR reader module: Scan takes a picture, reads the QR code in it and sends the code to the API;
 * the answer's message (or its error message) is shown under the preview. The menu opens this
 * only once the camera and storage permissions are granted.
 */
public class SFQRScannerActivity extends SFBaseActivity {
    @BindView(R.id.cameraView)
    CameraView mCameraView;

    @BindView(R.id.messageTextView)
    TextView mMessageTextView;

    @BindView(R.id.scanButton)
    Button mScanButton;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Parsed from EXTRA_MODULE only to title the toolbar.
     */
    private SFModule mModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // Registered once in onCreate; only errors and captured images are handled, while events
        // and video are ignored.
        mCameraView.addCameraKitListener(new CameraKitEventListener() {
            @Override
            public void onEvent(CameraKitEvent cameraKitEvent) {
            }

            @Override
            public void onError(CameraKitError cameraKitError) {
                // A camera error ends the capture without a picture, so the button is re-enabled
                // for another try.
                mScanButton.setEnabled(true);
            }

            @Override
            public void onImage(CameraKitImage cameraKitImage) {
                // Each captured image goes straight to decoding, and this is the only caller of
                // pictureTaken.
                pictureTaken(cameraKitImage.getBitmap());
            }

            @Override
            public void onVideo(CameraKitVideo cameraKitVideo) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts each time the activity returns to the foreground, including on return
        // from another screen.
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before the superclass pause, the reverse of the order used in
        // onResume.
        mCameraView.stop();
        super.onPause();
    }

    @OnClick(R.id.scanButton)
    public void scanButtonClicked(View view) {
        // Enabled again once the picture is read or the code is answered.
        mScanButton.setEnabled(false);
        mCameraView.captureImage();
    }

    private void pictureTaken(Bitmap bitmap) {
        // A null result means nothing decodable was found in the picture.
        String code = readQRCode(bitmap);
        Logger.d("QR code: " + code);
        if (code == null) {
            Toast.makeText(mActivity, "No QR code found. Hold the code inside the camera view and try again.", Toast.LENGTH_SHORT).show();
            // After a capture, only this branch and the two network callbacks re-enable the
            // button.
            mScanButton.setEnabled(true);
        } else {
            sendCode(code);
        }
    }

    /**
     * The text of the QR code in the picture, or null when none can be read.
     */
    private String readQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The bitmap is read row-major into ARGB ints with a stride equal to the width, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns the luminance image into black and white using local thresholds
        // before the reader searches it.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Send the scanned code to the API and show its answer
     */
    private void sendCode(String code) {
        // The spinner stays up until one of the two callbacks hides it.
        showProgress(true);

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).scanQRCode(code);
        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may update views.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                try {
                    // Success bodies carry the message under data, error bodies at the top level.
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The data object is mapped onto SFQRcodeModuleGSON, and only its message
                        // is shown.
                        SFQRcodeModuleGSON answer = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), SFQRcodeModuleGSON.class);
                        mMessageTextView.setText(answer.getMessage());
                    } else {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        // optString yields empty text when the error body has no message, which
                        // blanks the message view.
                        mMessageTextView.setText(errorObject.optString("message"));
                    }
                } catch (Exception e) {
                    // A read or parse failure is only printed; the previous message stays, and the
                    // flow still goes on to reset the UI below.
                    e.printStackTrace();
                }

                // Runs whether or not the body parsed, so a bad body does not leave the scanner
                // locked.
                showProgress(false);
                mScanButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                // A network failure shows no message; it only hides the spinner and re-enables
                // scanning.
                showProgress(false);
                mScanButton.setEnabled(true);
            }
        });
    }

    /**
     * Shows the progress UI over the preview.
     */
    public void showProgress(final boolean show) {
        // The fade uses the platform's short animation duration.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The end listener below applies the same visibility again once the alpha animation
        // finishes.
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the scanner.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
