/*
 * Builds a gameday pass screen from locally stored state; its only network use is image loading.
 * onCreate reads the module title from the intent and the current network's cover image and
 * gameday ad from preferences, then shows or hides the ad banner and fills the user card.
 * setupUser picks the QR payload from the user's meta and hands it to createQRCode, which renders
 * a ZXing bit matrix into a bitmap. Tapping the ad opens its URL outside the app, and both up and
 * back finish the activity.
 */
package com.jalmevia.master.ui.misc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Gameday pass: the signed-in user's picture, name and class over the network's image, a QR code
 * of the user's student ID (or user id), and the network's gameday ad.
 */
public class SFQRCodeActivity extends SFBaseActivity {

    /**
     * Width and height in pixels requested from the encoder for the QR bitmap.
     */
    private static final int QR_CODE_SIZE = 512;

    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.profileImageView) ImageView mProfileImageView;
    @BindView(R.id.profileCoverImageView) ImageView mProfileCoverImageView;
    @BindView(R.id.profileUserNameTextView) TextView mProfileUserNameTextView;
    @BindView(R.id.profileClassTextView) TextView mProfileClassTextView;
    @BindView(R.id.qrCodeImageView) ImageView mQRCodeImageView;
    @BindView(R.id.qrCodeTextView) TextView mQRCodeTextView;
    @BindView(R.id.adImageView) ImageView mAdImageView;

    /**
     * Parsed from the EXTRA_MODULE intent JSON and used only for the toolbar title, so it may stay
     * null.
     */
    private SFModule mModule;
    /**
     * Set in onCreate from the network's stored ad; while it is null, setupAdBanner hides the
     * banner and taps do nothing.
     */
    private SFAdvertisement mAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Binding must follow setContentView so the annotated fields find their views before any
        // of them is used below.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP recolours the spinner's indeterminate drawable with the brand colour while
        // keeping its shape.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            // A null or empty display name leaves the toolbar title as it was.
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        SFNetwork network = SFPreferences.getCurrentNetwork(mContext);
        if (network != null) {
            if (network.getNetworkInfo() != null) {
                Glide.with(this)
                        .load(network.getNetworkInfo().getHomescreenImage())
                        .apply(RequestOptions.centerCropTransform())
                        .into(mProfileCoverImageView);
            }
            // Splash and handleLogin keep the first gameday ad as a JSON string.
            if (network.getGamedayAd() != null && network.getGamedayAd().length() > 0) {
                // Only fields marked with Gson's Expose annotation are read from the stored ad
                // JSON; the others keep their defaults.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                mAdvertisement = gson.fromJson(network.getGamedayAd(), SFAdvertisement.class);
            }
        }
        // Runs after the ad parse so that it sees mAdvertisement; with no network or no ad the
        // field stays null and the banner is set to GONE.
        setupAdBanner();

        setupUser(SFPreferences.getCurrentUser(mContext));
    }

    /**
     * A null user leaves the card, class and QR views as the layout defines them.
     */
    private void setupUser(SFUser user) {
        if (user == null) {
            return;
        }
        Glide.with(this)
                .load(user.getProfilePicMedium())
                .apply(RequestOptions.circleCropTransform())
                .into(mProfileImageView);
        // Falls back to the username when the display name is null or empty.
        mProfileUserNameTextView.setText(user.getName() != null && user.getName().length() > 0
                ? user.getName() : user.getUsername());

        // handleLogin keeps only the "Class" and "Student ID#" meta.
        String userClass = "";
        String studentId = "";
        if (user.getUserMeta() != null) {
            // Meta names match case-insensitively, and a later duplicate overwrites an earlier
            // one; an entry with a null value matches neither branch and is skipped.
            for (SFUserMeta meta : user.getUserMeta()) {
                if ("Class".equalsIgnoreCase(meta.getName()) && meta.getValue() != null) {
                    userClass = meta.getValue();
                } else if ("Student ID#".equalsIgnoreCase(meta.getName()) && meta.getValue() != null) {
                    studentId = meta.getValue();
                }
            }
        }
        mProfileClassTextView.setText(userClass);

        // The student ID wins when present; for example, meta "Student ID#" = "12345" encodes
        // 12345, and with no such meta the uid is encoded instead.
        String code = studentId.length() > 0 ? studentId : user.getUid();
        // If the student ID is empty and the uid is null or empty, the QR image and caption keep
        // their layout state.
        if (code != null && code.length() > 0) {
            // createQRCode returns null when encoding fails, and passing null clears the image
            // view.
            mQRCodeImageView.setImageBitmap(createQRCode(code));
            mQRCodeTextView.setText(code);
        }
    }

    /**
     * Draws the text as a black on white QR code.
     */
    private Bitmap createQRCode(String text) {
        try {
            // The matrix holds true for dark modules; its size can differ from the request, so the
            // real width and height are read back from it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // The array is row-major, so pixel (x, y) sits at index y * width + x; for example, x
            // 3, y 2 in a 512-wide matrix is index 1027.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 matches the int colour values, and setPixels copies the array with a
            // stride equal to the width.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            Logger.d(e.toString());
            return null;
        }
    }

    private void setupAdBanner() {
        // The banner shows only when an ad with a non-empty media URL exists; otherwise GONE
        // removes its space from the layout.
        boolean showAd = (mAdvertisement != null &&
                mAdvertisement.getMedia() != null &&
                mAdvertisement.getMedia().length() > 0);
        if (showAd) {
            mAdImageView.setVisibility(View.VISIBLE);
            // fitCenter scales the whole ad image to fit inside the view without cropping.
            Glide.with(mContext)
                    .load(mAdvertisement.getMedia())
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View view) {
        // An ad without a URL leaves the banner tap with no effect.
        if (mAdvertisement != null &&
                mAdvertisement.getUrl() != null &&
                mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity.
        finish();
    }
}
