/*
 * Shows and saves the signed-in user's profile as a sectioned list below a tappable photo header.
 * onCreate reads the current network and user from SFPreferences and builds the header in setupUI.
 * loadUserMetaData then builds three sections: the username, contact fields chosen by network id,
 * and the user's own meta list. Tapping a row opens SFEditProfileSelectActivity, and the value it
 * returns is written back into the same SFUserMeta object, so the list itself holds all unsaved
 * edits. Save reads the fields back by fixed positions and posts them, while a picked or captured
 * photo is uploaded at once and the header redrawn.
 */
package com.jalmevia.master.ui.account;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFEditProfileAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFEditProfileActivity extends SFBaseActivity {

    /**
     * Request code for the combined camera and storage permission request, matched in
     * onRequestPermissionsResult. The other request codes are literals routed in onActivityResult:
     * 11 gallery, 12 camera, 13 crop, 18 field editor.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;
    @BindView(R.id.saveButton)
    Button mSaveButton;
    private SFNetwork mCurrentNetwork;
    private SFUser mCurrentUser;
    private View mHeaderView;
    private SFEditProfileAdapter mAdapterView;
    /**
     * The outer index is the section: 0 holds only the username, 1 the contact fields, and 2 the
     * user's own meta list when there is one. saveButtonClicked reads sections 0 and 1 by
     * position, so their order must match loadUserMetaData.
     */
    private ArrayList<List<SFUserMeta>> mUserMetaListItems;
    /**
     * Section and row of the last tapped field, kept so the result for request 18 can find the
     * same item again. Both stay -1 until a row is tapped.
     */
    private int mEditedUserMetaSection = -1;
    private int mEditedUserMetaIndex = -1;
    /**
     * The last picked or captured photo. When it is set, setupUI shows it instead of the server
     * URL.
     */
    private Bitmap mProfilePhotoBitmap;
    /**
     * Created in onCreate. uploadProfileImage shows it, and both upload callbacks dismiss it.
     */
    private ProgressDialog mUploadProgressDialog;
    /**
     * Section clicks do nothing. Item clicks unwrap the adapter and open the editor for that row.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener =  new PinnedHeaderListView.OnItemClickListener() {

        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // setupUI gives the list a header, so ListView wraps the real adapter in a
            // HeaderViewListAdapter. The cast unwraps it to reach the section-aware getItem.
            SFEditProfileAdapter myListAdapter = (SFEditProfileAdapter) ((HeaderViewListAdapter) adapterView.getAdapter()).getWrappedAdapter();
            editProfileListItemClicked(myListAdapter, section, position);
        }

    };

    /**
     * Order matters here: setupUI adds the header before loadUserMetaData sets the adapter. Both
     * dereference mCurrentUser, so a stored current user is a precondition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int brandPrimaryColor = SFBrand.getPrimaryColor(mContext);
        // Tints the spinner's indeterminate drawable with the brand color, drawn over the
        // drawable's own pixels through SRC_ATOP.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(brandPrimaryColor, PorterDuff.Mode.SRC_ATOP);

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);
        mCurrentUser = SFPreferences.getCurrentUser(mContext);

        setupUI();

        // Must exist before any photo upload; a photo can only be picked after onCreate returns,
        // so it is set by then.
        mUploadProgressDialog = new ProgressDialog(this);
        mUploadProgressDialog.setMessage("Uploading Image..."); // Setting Message
        mUploadProgressDialog.setIndeterminate(true);

        loadUserMetaData();
    }

    /**
     * Called again after each new photo to redraw the header. The header view and its click
     * listener are created only once, and the header count check keeps the header from being added
     * twice.
     */
    private void setupUI(){
        setupBrandColorUI();

        if (mHeaderView == null) {

            mHeaderView = getLayoutInflater().inflate(R.layout.container_edit_profile_header, mListView, false);
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both camera and storage permission are needed. Without them, the tap only
                    // asks for them, and the dialog then opens from onRequestPermissionsResult.
                    if (isCameraAuthorized()) {
                        showPictureDialog();
                    } else {

                        requestCameraAccess();
                    }
                }
            });
        }

        ImageView profileImageView = mHeaderView.findViewById(R.id.profileImageView);

        // A local bitmap takes precedence over the server URL, so a fresh photo shows before its
        // upload returns. With neither, the image view keeps its layout default.
        if (mProfilePhotoBitmap != null){

            Glide.with(mContext).load(mProfilePhotoBitmap).apply(RequestOptions.circleCropTransform()).into(profileImageView);

        }  else {

            String profilePicURL = mCurrentUser.getProfilePicMedium();
            if (profilePicURL != null && profilePicURL.length() > 0) {
                Glide.with(mContext).load(profilePicURL).apply(RequestOptions.circleCropTransform()).into(profileImageView);
            }
        }

        if (mListView.getHeaderViewsCount() == 0) {
            // Passing false makes the header unselectable, so taps on it reach only its own click
            // listener and not onItemClick.
            mListView.addHeaderView(mHeaderView, null, false);
        }

    }

    private void setupBrandColorUI(){
        int brandPrimaryColor = SFBrand.getPrimaryColor(mContext);
        // Fills the button shape with the brand color and a zero-width stroke, with white text on
        // top.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        gradientDrawable.setColor(brandPrimaryColor);
        gradientDrawable.setStroke(0, 0);
        mSaveButton.setBackground(gradientDrawable);
        mSaveButton.setTextColor(Color.WHITE);
    }

    private void loadUserMetaData(){

        List<SFUserMeta> usernameListItems = new ArrayList<SFUserMeta>();
        SFUserMeta usernameUserMeta = new SFUserMeta();
        usernameUserMeta.setName("Username");
        usernameUserMeta.setLabel("Username");
        usernameUserMeta.setPlaceholder("Username");
        usernameUserMeta.setValue(mCurrentUser.getUsername());
        usernameListItems.add(usernameUserMeta);

        List<SFUserMeta> listItems = new ArrayList<SFUserMeta>();

        SFUserMeta nameUserMeta = new SFUserMeta();
        nameUserMeta.setName("Name");
        nameUserMeta.setLabel("Name");
        nameUserMeta.setPlaceholder("Name");
        nameUserMeta.setValue(mCurrentUser.getName());
        listItems.add(nameUserMeta);


        // Only show Address and Zipcode fields when network allows
        String nid = (mCurrentNetwork != null) ? mCurrentNetwork.getNid() : "";
        // With no current network, nid is "", which matches none of the ids below, so every field
        // is shown. Only id 616 changes the email placeholder.
        SFUserMeta emailUserMeta = new SFUserMeta();
        emailUserMeta.setName("Email Address");
        emailUserMeta.setLabel("Email Address");

        if (nid.equalsIgnoreCase("616")){
            emailUserMeta.setPlaceholder("If student, use student email address");
        } else {
            emailUserMeta.setPlaceholder("Email Address");
        }

        emailUserMeta.setValue(mCurrentUser.getEmail());
        listItems.add(emailUserMeta);

        // Id 807 drops the phone field, and ids 773, 627 and 807 drop address and zip. The
        // resulting section 1 rows are: by default Name, Email, Phone, Address, Zip (0 to 4); for
        // 773 or 627 Name, Email, Phone (0 to 2); for 807 Name, Email (0 to 1). saveButtonClicked
        // repeats these id checks to pick positions, so changing one means changing the other.
        if (nid.equalsIgnoreCase("807")) {
        } else {

            SFUserMeta phoneUserMeta = new SFUserMeta();
            phoneUserMeta.setName("Phone Number");
            phoneUserMeta.setLabel("Phone Number");
            phoneUserMeta.setPlaceholder("Phone Number");
            phoneUserMeta.setValue(mCurrentUser.getPhone());
            listItems.add(phoneUserMeta);
        }

        if (nid.equalsIgnoreCase("773") || nid.equalsIgnoreCase("627") || nid.equalsIgnoreCase("807")) {

        } else {

            SFUserMeta addressMeta = new SFUserMeta();
            addressMeta.setName("Address");
            addressMeta.setLabel("Address");
            addressMeta.setPlaceholder("Address");
            addressMeta.setValue(mCurrentUser.getAddress());
            listItems.add(addressMeta);


            SFUserMeta zipMeta = new SFUserMeta();
            zipMeta.setName("Zip Code");
            zipMeta.setLabel("Zip Code");
            zipMeta.setPlaceholder("Zip Code");
            zipMeta.setValue(mCurrentUser.getZip());
            listItems.add(zipMeta);
        }

        // Section 2 is added only when the user has extra meta, which is why saveButtonClicked
        // tests for it by size.
        mUserMetaListItems = new ArrayList<List<SFUserMeta>>();
        mUserMetaListItems.add(usernameListItems);
        mUserMetaListItems.add(listItems);

        if (mCurrentUser.getUserMeta() != null){
            mUserMetaListItems.add(mCurrentUser.getUserMeta());
        }


        queryAdapterView();
    }

    protected void queryAdapterView() {
        // loadUserMetaData always passes at least two sections, so the adapter gets set. A null or
        // empty list leaves the view without an adapter.
        if (mUserMetaListItems == null || mUserMetaListItems.size() == 0) {

        } else {
            mAdapterView = new SFEditProfileAdapter(mActivity, mUserMetaListItems);
            mListView.setAdapter(mAdapterView);
            // The PinnedHeaderListView listener receives a section and a row, not the flat list
            // position.
            mListView.setOnItemClickListener(mOnItemClickListener);
        }
    }


    /**
     * The tapped SFUserMeta is serialized with Gson into the intent, since the editor receives
     * only a JSON string. Its reply arrives as request 18 in onActivityResult, which writes the
     * value back using the saved section and position.
     */
    protected void editProfileListItemClicked(SFEditProfileAdapter adapter, int section, int position) {
        mEditedUserMetaSection = section;
        mEditedUserMetaIndex = position;

        SFUserMeta selectedUserMeta = (SFUserMeta) adapter.getItem(section, position);

        Gson gson = new GsonBuilder().create();
        String selectedUserMetaString = gson.toJson(selectedUserMeta);

        Intent intent = new Intent(mActivity, SFEditProfileSelectActivity.class);
        intent.putExtra("EXTRA_USER_META", selectedUserMetaString);
        startActivityForResult(intent, 18);
    }

    /**
     * Returns "" when the section is null, the position is past its end, or the value is null,
     * empty or the text "null" in any case. For example, a Zip row whose value is "NULL" gives "",
     * the same as a missing row.
     */
    private String getUserMetaValue(List<SFUserMeta> section, int position){
        String value = "";
        if (section != null && section.size() > position) {
            SFUserMeta userMeta = section.get(position);
            String userMetaValue = userMeta.getValue();
            boolean isUserMetaValueValid = (userMetaValue != null) && (userMetaValue.length() > 0) && (!userMetaValue.equalsIgnoreCase("null"));
            if (isUserMetaValueValid == true) {
                value = userMetaValue;
            }
        }
        return value;
    }



    /**
     * Reads the edited values back out of the list and posts them in one call. The button is
     * disabled here and re-enabled in both callbacks, so a second tap is blocked only while the
     * request is in flight.
     */
    @OnClick(R.id.saveButton)
    public void saveButtonClicked(View view) {

        mSaveButton.setEnabled(false);
        mSaveButton.setAlpha(0.7f);

        String nid = (mCurrentNetwork != null) ? mCurrentNetwork.getNid() : "";

        List<SFUserMeta> usernameListItems = mUserMetaListItems.get(0);
        List<SFUserMeta> listItems = mUserMetaListItems.get(1);

        // Positions follow the layout from loadUserMetaData: username is row 0 of section 0, and
        // name and email are rows 0 and 1 of section 1.
        String username = getUserMetaValue(usernameListItems, 0);
        String name = getUserMetaValue(listItems, 0);
        String email = getUserMetaValue(listItems, 1);

        String phone = "";
        if (nid.equalsIgnoreCase("807")) {
        } else {
            phone = getUserMetaValue(listItems, 2);
        }

        String address = "";
        String zip = "";
        if (nid.equalsIgnoreCase("773") || nid.equalsIgnoreCase("627") || nid.equalsIgnoreCase("807")) {

        } else {
            // Address and zip sit at rows 3 and 4 only in the default layout, where phone occupies
            // row 2.
            address = getUserMetaValue(listItems, 3);
            zip = getUserMetaValue(listItems, 4);
        }

        String extras = "";
        // Section 2 becomes a JSON object string keyed by each meta's name. With no section 2,
        // extras stays "".
        if (mUserMetaListItems.size() > 2) {
            List<SFUserMeta> userMetaItem = mUserMetaListItems.get(2);
            JSONObject jsonObject = new JSONObject();

            for (SFUserMeta userMeta : userMetaItem) {
                if (userMeta == null) {
                    continue;
                }

                // A null or "null" value is sent as an empty string rather than left out of the
                // object.
                Object value = "";
                if (userMeta.getValue() != null  && !userMeta.getValue().equalsIgnoreCase("null")) {
                    // A multiple_select value is held as one string joined by ", ", so splitting
                    // on that exact delimiter turns "Red, Blue" into ["Red","Blue"]. A value
                    // without the delimiter, including "", becomes a one-element array.
                    if (userMeta.getFieldType().equalsIgnoreCase("multiple_select")) {
                        JSONArray jsonArray = new JSONArray();
                        String delimiter = ", ";
                        String[] splitString = userMeta.getValue().split(delimiter);
                        for (String element : splitString) {
                            jsonArray.put(element);
                        }

                        value = jsonArray;
                    } else {
                        value = userMeta.getValue();
                    }
                } else {

                }

                try {
                    String metaName = userMeta.getName();
                    // Items with no name are skipped. If two items share a name, put replaces the
                    // earlier value, so the last one wins.
                    if (metaName != null) {
                        jsonObject.put(metaName, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            extras = jsonObject.toString();
        }

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).editUserProfile(username, name, email, phone, address, zip, extras);

        // Retrofit delivers these callbacks on the Android main thread, so they can touch views
        // and show dialogs directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        String messageString = responseJSON.optString("message");

                        // optString gives "" when the body has no message key, and "" is not "ok",
                        // so an alert with empty text still appears. Parse errors are only
                        // printed.
                        if (!messageString.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                            alert.setMessage(messageString);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            alert.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The OK result is set for any successful HTTP response, even when the message
                    // was not "ok". The activity stays open, and the caller receives the result
                    // when it later finishes.
                    Intent returnIntent = new Intent();
                    setResult(android.app.Activity.RESULT_OK, returnIntent);

                } else {

                    // Error bodies are read in the same {"message": ...} shape. A body that is not
                    // JSON throws into the catch, and no alert appears.
                    try {
                        String responseString = response.errorBody().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        String messageString = responseJSON.optString("message");

                        if (!messageString.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                            alert.setMessage(messageString);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            alert.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                mSaveButton.setEnabled(true);
                mSaveButton.setAlpha(1.0f);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                mSaveButton.setEnabled(true);
                mSaveButton.setAlpha(1.0f);
            }
        });
    }



    /**
     * Fades the list and the spinner in opposite directions over the system short animation time.
     * Visibility is set before the animation so the incoming view can be seen fading in, and set
     * again when each animation ends.
     */
    public void showProgress(final boolean show) {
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


    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. The header tap
     * and the permission result share this one check.
     */
    private boolean isCameraAuthorized() {
        int cameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int storagePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private void requestCameraAccess() {
        // When a rationale should be shown, this tap shows the toast as well. The permission
        // request is made in either case.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(SFEditProfileActivity.this, Manifest.permission.CAMERA);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Toast.makeText(mContext, "We need access to your camera to take a profile picture.", Toast.LENGTH_SHORT).show();
            Log.i("", "Displaying permission rationale to provide additional context.");
        }
        Log.i("", "Requesting permission");
        // Request permission. It's possible this can be auto answered if device policy
        // sets the permission in a given state or the user denied the request
        // previously and checked "Never ask again".
        ActivityCompat.requestPermissions(mActivity,
                  new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }


    /**
     * Item 0 opens the gallery picker (request 11) and item 1 the camera (request 12). Dismissing
     * the dialog does nothing.
     */
    private void showPictureDialog(){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Change Profile Picture");
        String[] pictureDialogItems = {
                "Choose From Library",
                "Take Photo" };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        // The picked image's content URI comes back in onActivityResult under request 11.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, 11);
    }

    private void takePhotoFromCamera() {
        // No output URI is given, so the camera returns only a small bitmap in the "data" extra,
        // which request 12 reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 12);
    }



    /**
     * A cancelled result returns early for every request code. The photo paths set
     * mProfilePhotoBitmap, upload it, and then call setupUI so the header shows the new bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri contentURI = data.getData();
                    // Decodes the image from the content URI stream, as providers need not give a
                    // readable file path.
                    try (InputStream stream = getContentResolver().openInputStream(contentURI)) {
                        mProfilePhotoBitmap = BitmapFactory.decodeStream(stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The upload is only enqueued here. setupUI draws from the local bitmap, so
                    // the header does not wait on the network.
                    uploadProfileImage(mProfilePhotoBitmap);
                    setupUI();
                }
            }
        } else if (requestCode == 12) {
            Uri contentURI = data.getData();
            Bundle extras = data.getExtras();
            mProfilePhotoBitmap = (Bitmap) extras.get("data");
            // The camera bitmap is also written to a file, but the returned path is not used here.
            saveImage(mProfilePhotoBitmap);
            uploadProfileImage(mProfilePhotoBitmap);
            setupUI();
        } else if (requestCode == 13) {
            Bundle extras = data.getExtras();
            mProfilePhotoBitmap = (Bitmap) extras.get("data");
            saveImage(mProfilePhotoBitmap);
            uploadProfileImage(mProfilePhotoBitmap);
            setupUI();
        } else if (requestCode == 18) {
            // The list is updated only when the editor returned a value. The item is fetched with
            // the section and row saved in editProfileListItemClicked and changed in place, so a
            // later save reads the new value from mUserMetaListItems.
            if (data.hasExtra("EXTRA_USER_META_VALUE")) {
                String selectedValue = data.getStringExtra("EXTRA_USER_META_VALUE");
                SFUserMeta userMetaItem = (SFUserMeta) mAdapterView.getItem(mEditedUserMetaSection, mEditedUserMetaIndex);
                userMetaItem.setValue(selectedValue);
                mAdapterView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the bitmap as PNG into a wallpapers folder under the app's external Pictures
     * directory, named by the current time in milliseconds. It asks the media scanner to index the
     * file and returns its absolute path, or "" when writing throws. If the folder cannot be made,
     * creating the file throws, so that case also returns "".
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);

        File wallpaperDirectory = new File(
                (this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)) + "/wallpapers");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {

            Calendar cal = Calendar.getInstance();
            File f = new File(wallpaperDirectory, ((cal.getTimeInMillis() + ".png")));
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());

            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/png"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks an external app to crop picUri to a 1:1 square scaled to 256 by 256 and to return the
     * bitmap inline. The result arrives as request 13, which treats it like a camera photo, and a
     * device with no handler shows a toast instead.
     */
    private void performCrop(Uri picUri) {
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 256);
            cropIntent.putExtra("outputY", 256);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 13);
        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Encodes the bitmap as PNG in memory; these bytes form the upload body.
     */
    public byte[] getPngBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
        return stream.toByteArray();
    }


    /**
     * Shows the dialog and sends the PNG as multipart field "profile_pic" with file name
     * "profile_pic.png". The dialog is dismissed on both response and failure, and a message other
     * than "ok" appears as an alert, as in saveButtonClicked. Unlike the profile save, this sets
     * no activity result.
     */
    private void uploadProfileImage(Bitmap photo) {
        mUploadProgressDialog.show();
        byte[] imageByteArray = getPngBytesFromBitmap(photo);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("profile_pic", "profile_pic.png",
                        RequestBody.create(MediaType.parse("image/png"), imageByteArray));

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).uploadProfileImage(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        String messageString = responseJSON.optString("message");

                        if (!messageString.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                            alert.setMessage(messageString);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            alert.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String responseString = response.errorBody().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        String messageString = responseJSON.optString("message");

                        if (!messageString.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                            alert.setMessage(messageString);
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            alert.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                mUploadProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                mUploadProgressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * grantResults is not read; both permissions are checked again, so the dialog opens only when
     * both were granted, and a denial leads nowhere further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE: {
                if (isCameraAuthorized()) {
                    showPictureDialog();
                }
            }
        }
    }


    /**
     * The up arrow finishes the activity, the same as the back key below, so any result set by a
     * save is delivered.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
