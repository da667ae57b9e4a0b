/*
 * Shows one reward award, received as JSON in the launching intent, and lets the user redeem it.
 * setupUI builds the whole screen from mRewardAward: title, an HTML description in a WebView, the
 * background image, a tinted progress bar, the like and share action bar, and the redeem button's
 * label, color and visibility. A tap on redeem takes one of two paths by award type: background
 * skins download the award icon and save it to app storage after the storage permission is
 * granted, while other awards send a redeem request. When that request succeeds, the award is
 * marked used and setupUI runs again, so the button shows REDEEMED.
 */
package com.jalmevia.master.ui.misc;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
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
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFRewardAwardDetailsActivity extends SFBaseActivity {

    @BindView(R.id.awardProgressTextView)
    TextView mAwardProgressTextView;

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.awardTitleTextView)
    TextView mAwardTitleTextView;

    @BindView(R.id.awardRedeemButton)
    Button mAwardRedeemButton;

    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;

    @BindView(R.id.awardDetailsViewContainer)
    LinearLayout mDetailsContainer;

    @BindView(R.id.awardProgressBar)
    ProgressBar mAwardProgressBar;

    @BindView(R.id.awardProgressContainer)
    LinearLayout mAwardProgressContainer;

    @BindView(R.id.actionBarView)
    SFCellActionBar mActionBar;

    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;

    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * value.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Read in onCreate; its nid becomes part of the saved background file name, so each network
     * keeps its own image.
     */
    private SFNetwork mCurrentNetwork;

    /**
     * Decoded from the intent in onCreate and read by setupUI, checkRedeemable and the redeem
     * callback; the callback sets its used value to "1".
     */
    private SFRewardAward mRewardAward;

    /**
     * Holds the pending redeem request so onDestroy can cancel it.
     */
    private Call<ResponseBody> mRedeemCall;

    /**
     * Action bar setup with two buttons, like and share, both placed on the left.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";

    /**
     * Parsed once in onCreate; each setupUI run writes the current "hearted" flag into the same
     * like object before handing it to the action bar.
     */
    private JSONObject actionBarSetupJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_award_details);

        ButterKnife.bind(this);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        Gson gson = new Gson();
        // The award reaches this screen only through this extra, as JSON that Gson maps onto
        // SFRewardAward; setupUI reads it without a null check.
        if(getIntent().hasExtra("EXTRA_REWARD_AWARD")) {
            String awardJsonString = getIntent().getStringExtra("EXTRA_REWARD_AWARD");
            mRewardAward = gson.fromJson(awardJsonString, SFRewardAward.class);
        }

        // Must be parsed before setupUI, which reads its like object.
        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mDetailsNavBarContainer.setTitle("Award");

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);

        // Runs last because it needs the bound views, the decoded award, the network and the
        // parsed action config.
        setupUI();
    }

    /**
     * Active look for the redeem button: the shared button shape filled with the brand primary
     * color, a zero-width stroke so no border shows, and white text.
     */
    private void setupBrandColorUI() {
        int brandColor = SFBrand.getPrimaryColor(mContext);
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        background.setColor(brandColor);
        background.setStroke(0, 0);
        mAwardRedeemButton.setBackground(background);

        mAwardRedeemButton.setTextColor(Color.WHITE);
    }

    /**
     * Inactive look, used for both LOCKED and REDEEMED: a dark grey fill, no border and lighter
     * grey text.
     */
    private void setupLockedColorUI() {
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        background.setColor(Color.parseColor("#545454"));
        background.setStroke(0, 0);
        mAwardRedeemButton.setBackground(background);

        mAwardRedeemButton.setTextColor(Color.parseColor("#7F7F7F"));
    }

    /**
     * Also runs again after a successful redeem, so it rebuilds from mRewardAward and empties the
     * details container before adding the description.
     */
    protected void setupUI() {
        mAwardTitleTextView.setText(mRewardAward.getName());

        final String shareMessage;
        // A null or empty share message becomes "", so the share intent built later never gets
        // null.
        if(mRewardAward.getShareMessage() != null && mRewardAward.getShareMessage().length() > 0) {
            shareMessage = mRewardAward.getShareMessage();
        }
        else {
            shareMessage = "";
        }

        // Render detail card
        mDetailsContainer.removeAllViews();
        if(mRewardAward.getDescription() != null && mRewardAward.getDescription().length() > 0) {
            final String descriptionString = mRewardAward.getDescription();

            WebView webView = new WebView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            webView.setBackgroundColor(Color.TRANSPARENT);

            // Linkify turns URLs, emails and phone numbers into link spans, and Html.toHtml turns
            // them into anchors and escapes the rest; the wrapper's style makes the text and links
            // white at 15px.
            SpannableString spannableString = new SpannableString(descriptionString);
            Linkify.addLinks(spannableString, Linkify.ALL);
            String webContent = Html.toHtml(spannableString);
            String formattedContent = "<html><div><style> body, a { color: white; font-family: \"Fira Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif; font-size: 15px; padding-left: 0px; padding-right: 0px; } </style>" + webContent + "</div></html>";
            // Any carriage return left in the HTML becomes a line break tag, so the line breaks
            // still show.
            formattedContent = formattedContent.replace("\r", "<br/>");
            // Loaded with a null base URL as UTF-8 HTML; the transparent background lets the award
            // image show behind the text.
            webView.loadDataWithBaseURL(null, formattedContent, "text/html", "utf-8", null);

            mDetailsContainer.addView(webView);
        }

        // Set background image
        if(mRewardAward.getIcon() != null && mRewardAward.getIcon().length() > 0) {
            // Glide loads the icon URL into the background, center-cropped to fill it; an award
            // without an icon leaves the view as the layout defines it.
            Glide.with(mContext)
                    .load(mRewardAward.getIcon())
                    .apply(RequestOptions.centerCropTransform())
                    .into(mBackgroundImageView);
        }

        // Expects the progress drawable to be a layer list with the track at index 0 and the fill
        // at index 1. SRC_IN keeps each layer's shape and replaces its color: grey for the track,
        // brand color for the fill.
        LayerDrawable progressDrawable = (LayerDrawable) mAwardProgressBar.getProgressDrawable();
        Drawable background = progressDrawable.getDrawable(0);
        Drawable fillDrawable = progressDrawable.getDrawable(1);
        background.setColorFilter(Color.parseColor("#7F7F7F"), PorterDuff.Mode.SRC_IN);
        fillDrawable.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);

        if(mRewardAward.getProgress() != null) {
            double progressPercent = 0;
            if(mRewardAward.getProgress().getPercent() != null) {
                // The percent arrives as a string; it is parsed as a double and then truncated by
                // the int cast, so "67.9" shows as 67. A missing percent shows 0, and a
                // non-numeric one throws NumberFormatException.
                progressPercent = Double.parseDouble(mRewardAward.getProgress().getPercent());
            }
            mAwardProgressBar.setProgress((int)progressPercent);

            // Set progress text
            mAwardProgressTextView.setText(mRewardAward.getProgress().getText());

            mAwardProgressContainer.setVisibility(View.VISIBLE);
        }
        else {
            mAwardProgressContainer.setVisibility(View.GONE);
        }

        // Background skins ignore the used and redeemable fields: a non-empty cid alone unlocks
        // the button.
        if(mRewardAward.getAwardType() == SFRewardAward.SFAwardType.BACKGROUND_SKIN) {
            if(mRewardAward.getCid() != null && mRewardAward.getCid().length() > 0) {
                mAwardRedeemButton.setText("SET NEW BACKGROUND");
                mAwardRedeemButton.setEnabled(true);

                setupBrandColorUI();
            }
            else {
                // Lock
                mAwardRedeemButton.setText("LOCKED");
                mAwardRedeemButton.setEnabled(false);

                setupLockedColorUI();
            }
        }
        else {
            // Only a used value of exactly 1 counts as redeemed; null or "" counts as unused, and
            // a non-integer throws NumberFormatException.
            boolean alreadyUsed = false;
            if(mRewardAward.getUsed() != null && !mRewardAward.getUsed().equalsIgnoreCase("")) {
                alreadyUsed = Integer.parseInt(mRewardAward.getUsed()) == 1;
            }

            if(alreadyUsed) {
                mAwardRedeemButton.setText("REDEEMED");
                mAwardRedeemButton.setEnabled(false);
                setupLockedColorUI();
                mAwardRedeemButton.setVisibility(View.VISIBLE);
            }
            else {
                // Only the string "1", ignoring case, counts as redeemable; anything else, or
                // null, hides the button entirely instead of locking it.
                Boolean redeemable = false;
                if(mRewardAward.getRedeemable() != null) {
                    redeemable = mRewardAward.getRedeemable().equalsIgnoreCase("1");
                }

                if (redeemable) {
                    // Redeemable but without a cid shows LOCKED, because the redeem request sends
                    // the cid.
                    if(mRewardAward.getCid() != null && mRewardAward.getCid().length() > 0) {
                        mAwardRedeemButton.setText("REDEEM");
                        mAwardRedeemButton.setEnabled(true);

                        setupBrandColorUI();
                    }
                    else {
                        // Lock
                        mAwardRedeemButton.setText("LOCKED");
                        mAwardRedeemButton.setEnabled(false);

                        setupLockedColorUI();
                    }

                    mAwardRedeemButton.setVisibility(View.VISIBLE);
                }
                else {
                    mAwardRedeemButton.setVisibility(View.GONE);
                }
            }
        }

        final String hkey = mRewardAward.getHkey();
        final String hValue = mRewardAward.getHvalue();
        // The heart shows as filled if hValue is hearted either as a reward or as a discover item
        // in the data manager.
        boolean heartState = SFApplication.getDataManager().isRewardHearted(hValue) || SFApplication.getDataManager().isDiscoverHearted(hValue);

        // Overwrites "hearted" on the shared config object each run, so after a rebuild the action
        // bar gets the current state.
        JSONObject likeJson = actionBarSetupJson.optJSONObject("like");
        try {
            likeJson.put("hearted", heartState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called after the hearted flag is set so the like button starts in the right state.
        mActionBar.setupActionBar(hkey, hValue, actionBarSetupJson);

        mActionBar.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                // Only the reward side is updated, with the same hValue used above to read the
                // heart state.
                SFApplication.getDataManager().heartReward(hValue);
            }
        });

        mActionBar.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                String headerString = "Rewards";
                // Shares the message captured when setupUI last ran, or "" when the award has
                // none.
                Intent sharingIntent = SFUtils.getShareIntent(mContext, headerString, shareMessage);
                mActivity.startActivity(sharingIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A redeem answer still on its way is dropped, so no dialog or rebuild runs on the closed
        // screen.
        if(mRedeemCall != null) {
            mRedeemCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Parses used and redeemable as integers, with null or "" counting as 0, and checks used
     * first. For example, used "1" and redeemable "1" gives false with the already-redeemed toast;
     * used "0" and redeemable "1" gives true; redeemable "0" gives false with the not-unlocked
     * toast.
     */
    private boolean checkRedeemable() {
        int alreadyUsed = 0;
        if(mRewardAward.getUsed() != null && !mRewardAward.getUsed().equalsIgnoreCase("")) {
            alreadyUsed = Integer.parseInt(mRewardAward.getUsed());
        }

        int redeemable = 0;
        if(mRewardAward.getRedeemable() != null && !mRewardAward.getRedeemable().equalsIgnoreCase("")) {
            redeemable = Integer.parseInt(mRewardAward.getRedeemable());
        }

        if(alreadyUsed == 1) {
            Toast.makeText(mContext, "You've already redeemed this award!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(redeemable == 1) {
            return true;
        }
        else {
            Toast.makeText(mContext, "You haven't unlocked this reward yet", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @OnClick(R.id.awardRedeemButton)
    public void awardRedeemButtonClicked(View view) {
        if(mRewardAward.getAwardType() == SFRewardAward.SFAwardType.BACKGROUND_SKIN) {
            if(!isStorageAuthorized()) {
                requestStorageAccess();
                return;
            }
            selectBackground();
        }
        else {
            redeemAward();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the wallpapers folder under the app's
     * pictures directory, creating the folder if needed. Any earlier file for the same network is
     * deleted first, so nid 12 always maps to the single file user_selected_homepage_image_12.jpg.
     * Returns true once the stream is closed, false if any step throws.
     */
    private boolean saveImageToExternalStorage(Bitmap image) {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/wallpapers";

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = "user_selected_homepage_image_" + mCurrentNetwork.getNid() + ".jpg";

        File imageFile = new File(path, fileName);
        if(imageFile.exists()) {
            imageFile.delete();
        }

        try {
            FileOutputStream fOut = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Glide downloads the icon URL as a bitmap in the background and saves it when it arrives. The
     * confirmation dialog is built and shown right after the load starts, without waiting for it.
     */
    private void selectBackground() {
        String imageUrlString = mRewardAward.getIcon();

        Glide.with(mActivity).asBitmap()
                .load(imageUrlString)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImageToExternalStorage(resource);
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("New background set. You can manage your backgrounds from your Account screen.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void redeemAward() {
        // checkRedeemable shows its own toast when it refuses, so returning here needs no further
        // message.
        if(!checkRedeemable()) {
            return;
        }

        // The button is disabled and dimmed while the request is pending, so repeated taps cannot
        // send it again.
        mAwardRedeemButton.setEnabled(false);
        mAwardRedeemButton.setAlpha(0.5F);

        // A null cid is sent as "0".
        String codeString = "0";

        if(mRewardAward.getCid() != null) {
            codeString = mRewardAward.getCid();
        }

        // The request is stored before enqueue so onDestroy can cancel it even before the response
        // arrives.
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).redeemAward(codeString);
        mRedeemCall = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if(response.isSuccessful()) {
                    try {
                        // On a successful status, a message under data is shown in a dialog unless
                        // it equals "ok", ignoring case; a body that is not JSON is only logged.
                        String jsonString = response.body().string();
                        JSONObject resultObject = new JSONObject(jsonString);
                        if(resultObject.has("data") && !resultObject.isNull("data")) {
                            JSONObject dataObject = resultObject.optJSONObject("data");
                            String messageText = dataObject.optString("message");
                            if(!messageText.equalsIgnoreCase("ok")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setMessage(messageText);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after any successful HTTP status, even if the body could not be parsed;
                    // the award is now used, so it shows as REDEEMED.
                    mRewardAward.setUsed("1");
                    setupUI();
                }
                else {
                    try {
                        // Error responses put message at the top level of the error body rather
                        // than under data; the same dialog rule applies.
                        String errorString = response.errorBody().string();
                        JSONObject errorObject = new JSONObject(errorString);
                        String messageText = errorObject.optString("message");
                        if(!messageText.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage(messageText);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached after both branches, so the button comes back even when reading the body
                // throws; a redeemed award's button stays disabled.
                mAwardRedeemButton.setEnabled(!"1".equals(mRewardAward.getUsed()));
                mAwardRedeemButton.setAlpha(1.0F);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                // A transport failure leaves mRewardAward unchanged, so the button is simply
                // restored to full opacity and enabled.
                mAwardRedeemButton.setEnabled(true);
                mAwardRedeemButton.setAlpha(1.0F);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home or up item closes the screen; other items go to the base class.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity directly instead of using the default handling.
        finish();
    }

    @OnClick(R.id.backButton)
    public void backButtonClicked(View sender) {
        finish();
    }

    private boolean isStorageAuthorized() {
        // Checks the WRITE_EXTERNAL_STORAGE permission, the one that requestStorageAccess asks
        // for.
        int permissionState = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStorageAccess() {
        // The rationale toast appears only when the system says it should, but the permission
        // request is sent either way.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Toast.makeText(mContext, "We need access to your storage to save your background preferences.", Toast.LENGTH_SHORT).show();
            Log.i("", "Displaying permission rationale to provide additional context.");
        }
        Log.i("", "Requesting permission");
        ActivityCompat
                .requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Other request codes fall through with no action, and a denial does nothing.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE: {
                // An empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectBackground();
                }
                return;
            }
        }
    }
}
