/*
 * Shows one background-skin award full screen and, on confirm, saves its image as a JPEG in the
 * app's external pictures folder under a name per network. onCreate parses the award from
 * EXTRA_REWARD_AWARD, and setupUI loads its icon and colours both buttons with the brand colour.
 * Confirm checks the write-storage permission: without it, the permission is requested and
 * onRequestPermissionsResult calls selectBackground once it is granted; with it, selectBackground
 * runs at once. selectBackground downloads the bitmap through Glide, saves it in the load
 * callback, and shows a dialog whose OK closes the screen.
 */
package com.jalmevia.master.ui.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import java.io.File;
import java.io.FileOutputStream;

public class SFBackgroundViewerActivity extends SFBaseActivity {
    @BindView(R.id.backgroundImageView) ImageView mBackgroundImageView;
    @BindView(R.id.confirmButton) Button mConfirmButton;
    @BindView(R.id.cancelButton) Button mCancelButton;

    private SFNetwork mCurrentNetwork;
    /**
     * Set only from EXTRA_REWARD_AWARD; its icon URL is both the image shown and the one saved.
     */
    private SFRewardAward mRewardAward;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult so the reply can be
     * told apart from other requests.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_viewer);
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);

        if (getIntent().hasExtra("EXTRA_REWARD_AWARD")) {
            String json = getIntent().getStringExtra("EXTRA_REWARD_AWARD");
            Gson gson = new Gson();
            mRewardAward = gson.fromJson(json, SFRewardAward.class);
        }

        setupUI();
    }

    private void setupUI() {
        String imageUrl = mRewardAward.getIcon();

        // A null or empty icon URL leaves the image view unchanged.
        if (imageUrl != null && imageUrl.length() > 0)
            Glide.with(mContext).load(imageUrl).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);

        setupBrandColorUI(mConfirmButton);
        setupBrandColorUI(mCancelButton);
    }

    private void setupBrandColorUI(Button button) {
        int primaryColor = SFBrand.getPrimaryColor(mContext);

        // The shape is filled with the brand colour, and a zero stroke width removes its outline;
        // the text is set to white to stand out on that fill.
        GradientDrawable bgShape = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        bgShape.setColor(primaryColor);
        bgShape.setStroke(0, 0);

        button.setBackground(bgShape);
        button.setTextColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.confirmButton)
    public void confirmButtonClicked(View view) {
        if (!isStorageAuthorized())
            requestStorageAccess();
        else
            selectBackground();
    }

    private boolean saveImageToExternalStorage(Bitmap bitmap) {
        // Target path is <external pictures>/wallpapers/user_selected_homepage_image_<nid>.jpg;
        // for nid 7 the file is user_selected_homepage_image_7.jpg.
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/wallpapers";
        File file = new File(filePath);

        if (!file.exists())
            file.mkdirs();

        String fileName = "user_selected_homepage_image_" + mCurrentNetwork.getNid() + ".jpg";
        file = new File(filePath, fileName);

        // An earlier file for the same network is deleted first, so each network keeps one saved
        // background, replaced by each selection.
        if (file.exists())
            file.delete();

        try {
            FileOutputStream stream = new FileOutputStream(file);
            // JPEG at quality 90; any exception while writing makes the method return false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

            stream.flush();
            stream.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void selectBackground() {
        String imageUrl = mRewardAward.getIcon();

        // The download and save happen asynchronously, tied to the application so that closing the
        // viewer does not cancel them. The dialog below is shown straight away, whatever the save
        // result.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImageToExternalStorage(resource);
                    }
                });

        AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
        builder.setMessage("New background set.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK closes the viewer and returns to the grid.
                finish();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.cancelButton)
    public void cancelButtonClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Check permission
     */
    private boolean isStorageAuthorized() {
        int permissionState = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Ask permission
     */
    private void requestStorageAccess() {
        // This is true when the permission was asked for before and the user turned it down.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // When a rationale is due, a toast is shown as well; the request is made in either case.
        if (shouldProvideRationale) {
            Toast.makeText(mContext, "We need access to your storage to save your background preferences.", Toast.LENGTH_SHORT).show();
            Log.i("", "Displaying permission rationale to provide additional context.");
        }
        Log.i("", "Requesting permission");
        ActivityCompat.requestPermissions(mActivity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Handle permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. A denial or a cancelled request does nothing more, so
        // the user has to tap confirm again.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE:
                //If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //If permission granted
                    selectBackground();
                }
                break;
            default:
                return;
        }
    }

}
