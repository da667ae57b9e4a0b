/*
 * Shows a list of fan-cam images with an optional ad banner, and lets the user start a new fan-cam
 * from the gallery or the camera. onCreate reads the module and an optional art item from intent
 * extras, then calls getFanCamFeed. That request runs asynchronously and refills the shared
 * mFanCamItems list, stores the first ad and the sticker and frame arrays, and only then sets up
 * the banner and the adapter. Tapping an item, or passing EXTRA_FAN_CAM_ART, opens the viewer with
 * the item serialized as JSON. A gallery pick comes back through onActivityResult with request
 * code 11, where it is turned into a file path for the photo editor.
 */
package com.jalmevia.master.ui.fancam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFFanCamAdapter;
import com.jalmevia.master.models.SFAction;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFFanCamActivity extends SFBaseActivity {

    /**
     * Created empty in onCreate, then cleared and refilled by the feed response; the adapter is
     * given this same list instance.
     */
    private List<SFFanCam> mFanCamItems;
    private SFFanCamAdapter mAdapterView;


    /**
     * Parsed from EXTRA_MODULE and stays null when that extra is absent; it supplies the action
     * bar title and the feed filter parameters.
     */
    private SFModule mModule;

    /**
     * First entry of meta.ads from the latest response, or null when that array is missing or
     * empty; read by setupAdBanner and bannerAdClicked.
     */
    private SFAdvertisement mAdvertisement;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    /**
     * Start empty and are replaced by meta.stickers and meta.frames, which become null if the
     * response lacks those keys, because optJSONArray returns null for a missing key.
     */
    private JSONArray mStickersArray;
    private JSONArray mFramesArray;

    @BindView(R.id.adImageView)
    ImageView mAdImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        //change the progress color
        int color = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP tints the spinner in the brand's primary color while keeping its shape.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String module = getIntent().getStringExtra("EXTRA_MODULE");
            mModule = new GsonBuilder().create().fromJson(module, SFModule.class);
            // The title is changed only for a non-empty display name; otherwise the default title
            // stays.
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        mStickersArray = new JSONArray();
        mFramesArray = new JSONArray();

        // The list must exist before getFanCamFeed, because the response handler clears it and
        // appends to it.
        mFanCamItems = new ArrayList<>();
        getFanCamFeed();


        // The requested item opens in the viewer at once, on top of this screen, while the feed is
        // still loading underneath.
        if (getIntent().hasExtra("EXTRA_FAN_CAM_ART")) {
            String fanCamArt = getIntent().getStringExtra("EXTRA_FAN_CAM_ART");
            SFFanCam item = new Gson().fromJson(fanCamArt, SFFanCam.class);
            this.handleFanCamItemView(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * An empty list returns early and leaves whatever adapter was already set; otherwise a new
     * adapter is built on each call.
     */
    protected void queryAdapterView() {
        //check for the items list size
        if (mFanCamItems == null || mFanCamItems.size() == 0) {
            return;
        }

        //create a new adapter and initialize it
        mAdapterView = new SFFanCamAdapter(mActivity, mFanCamItems);
        //set the list view adapter
        mListView.setAdapter(mAdapterView);
    }

    private void setupAdBanner() {
        // The banner is shown only when the ad has a non-empty media URL, which Glide loads
        // fit-centered; in every other case it is hidden.
        if (mAdvertisement != null && mAdvertisement.getMedia() != null && mAdvertisement.getMedia().length() > 0) {
            mAdImageView.setVisibility(View.VISIBLE);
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
        // Tapping the banner does nothing unless the ad has a non-empty URL, which is opened
        // outside the app.
        if (mAdvertisement != null && mAdvertisement.getUrl() != null && mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());

        }
    }


    /**
     * Looks the value up in the data manager, whose heart set is replaced from meta.hearts on each
     * feed response.
     */
    private boolean isFanCamHearted(String hValue) {
        if (SFApplication.getDataManager().isFanCamHearted(hValue)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens a tapped item by the same path as the EXTRA_FAN_CAM_ART case in onCreate.
     */
    public void fanCamImageClicked(SFFanCam item) {
        this.handleFanCamItemView(item);

    }

    private void handleFanCamItemView(SFFanCam item) {
        // Plain Gson writes all fields, not only @Expose ones, so the media paths and actions set
        // during parsing reach the viewer.
        String fanCam = new Gson().toJson(item);
        Intent i = new Intent(mActivity, SFFanCamViewerActivity.class);
        i.putExtra("EXTRA_FAN_CAM", fanCam);
        startActivity(i);
    }

    private void getFanCamFeed() {
        this.showProgress(true);

        String filterParams = null;
        // filterParams stays null unless the module has non-empty API parameters.
        if (mModule != null && mModule.getApiParams() != null && mModule.getApiParams().length() > 0) {
            filterParams = mModule.getApiParams();
        }

        SFApiUtils.getSecureService(mActivity).getFanCamsFeed(filterParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        String responseBody = response.body().string();

                        JSONObject responseJson = new JSONObject(responseBody);

                        // Hearts are stored before the items are parsed, so checks made while
                        // building each item see this response's data.
                        SFApplication.getDataManager().setFanCamHearts(responseJson.optJSONObject("meta").optJSONArray("hearts"));

                        JSONArray items = responseJson.optJSONArray("data");
                        if (items.length() > 0) {
                            // Items sit in the first element of "data", which is itself an array;
                            // for {"data":[[{…},{…}]]} two items are built, and any later elements
                            // of data are ignored.
                            JSONArray fanCamsArray = items.optJSONArray(0);

                            // The list is cleared only when data is non-empty, so an empty data
                            // array keeps the previous items.
                            mFanCamItems.clear();
                            for (int i = 0; i < fanCamsArray.length(); i++)
                            {
                                // With this Gson only @Expose fields are filled, so the media
                                // paths and actions are set by hand below.
                                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                                JSONObject fanCamJSONObject = fanCamsArray.optJSONObject(i);
                                SFFanCam fanCamItem = gson.fromJson(fanCamJSONObject.toString(), SFFanCam.class);

                                //set the image paths
                                if (!fanCamJSONObject.isNull("media") && (fanCamJSONObject.optJSONObject("media") instanceof JSONObject)) {
                                    fanCamItem.setMediaFullImagePath(fanCamJSONObject.optJSONObject("media").optString("full"));
                                    fanCamItem.setMediaPreferImagePath(fanCamJSONObject.optJSONObject("media").optString("prefer"));
                                    fanCamItem.setMediaMediumImagePath(fanCamJSONObject.optJSONObject("media").optString("m"));
                                    fanCamItem.setMediaSmallImagePath(fanCamJSONObject.optJSONObject("media").optString("s"));
                                } else {
                                    fanCamItem.setMediaFullImagePath(fanCamJSONObject.optString("media"));
                                }


                                // The "action" array is parsed into a typed list; TypeToken keeps
                                // the generic element type for Gson.
                                List<SFAction> actions = gson.fromJson(fanCamJSONObject.optJSONArray("action").toString(), new TypeToken<List<SFAction>>(){}.getType());
                                fanCamItem.setActions(actions);


                                //check if this fanCam has been hearted
                                isFanCamHearted(fanCamItem.getHvalue());

                                Logger.d(fanCamItem.toString());
                                mFanCamItems.add(fanCamItem);
                            }
                        }


                        // Ads, stickers and frames are updated only when a meta object is present;
                        // otherwise the earlier values remain.
                        if (responseJson.has("meta") && responseJson.optJSONObject("meta") != null) {
                            //update the advertisement object
                            JSONArray adsArray = responseJson.optJSONObject("meta").optJSONArray("ads");
                            //check is advertisement exists
                            if (adsArray != null && adsArray.length() > 0) {
                                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                                // optString(0) gives the first ad's JSON text, which Gson then
                                // maps onto SFAdvertisement.
                                mAdvertisement = gson.fromJson(adsArray.optString(0), SFAdvertisement.class);
                            } else {
                                mAdvertisement = null;
                            }

                            /*update the stickers and frames*/
                            //stickers
                            mStickersArray = responseJson.optJSONObject("meta").optJSONArray("stickers");
                            // The sticker and frame arrays are handed to SFFanCam's static setters
                            // together with the context.
                            SFFanCam.setStickers(mContext, mStickersArray);

                            //frames
                            mFramesArray = responseJson.optJSONObject("meta").optJSONArray("frames");
                            SFFanCam.setFrames(mContext, mFramesArray);

                        }


                        Logger.d(mFanCamItems);

                        //setup ad banner
                        setupAdBanner();

                        // The adapter is rebuilt last, after all items are added; any exception
                        // while parsing skips the banner and the list update, and is only printed.
                        queryAdapterView();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response leaves the current list as it is and shows the HTTP
                    // status code in a toast.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                // The spinner is hidden on both the success and the error path, including after a
                // caught exception.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // On a network failure the spinner is hidden without any message to the user.
                showProgress(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_fan_cam:
                showPictureDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_fan_cam_capture, menu);
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate() gives this menu icon its own drawable state, so the white tint does not
                // spread to other users of the same resource.
                drawable.mutate();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Change Profile Picture");
        String[] pictureDialogItems = {
                "Choose From Library",
                "Take Photo"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in pictureDialogItems: 0 opens the
                        // gallery and 1 opens the camera screen.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallery();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }


    public void choosePhotoFromGallery() {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 11 must match the check in onActivityResult.
        startActivityForResult(galleryIntent, 11);
    }

    private void takePhotoFromCamera() {
        // The camera path starts a separate screen and does not wait for a result.
        Intent cameraIntent = new Intent(mContext, SFFanCamAltActivity.class);
        startActivity(cameraIntent);
    }


    /**
     * Cross-fades the list and the spinner: show=true fades the list to alpha 0 and the spinner to
     * 1, and false does the reverse. Visibility is set before the animation and again in
     * onAnimationEnd, so the final state holds once the fade ends.
     */
    public void showProgress(final boolean show) {
        // fade between the list and the progress spinner
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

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
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        //check was media picked results
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                // The picked URI is queried for MediaStore's DATA column, and the file path is
                // read from its first row.
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(contentURI, projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                String filePath = cursor.getString(columnIndex);
                cursor.close();

                // The resolved path is passed to the photo editor under "capturedImageFilePath".
                Intent intent = new Intent(mContext, SFFanCamPhotoEditActivity.class);
                intent.putExtra("capturedImageFilePath", filePath);
                startActivity(intent);


            }
            return;
        }

    }


    public void showFanCamImage() {
    }
}
