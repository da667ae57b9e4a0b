/*
 * Shows one reward prize passed in as intent JSON, lets the user pick an option and buy it, and
 * redraws whenever the purchases change. onCreate parses the prize and the action-bar JSON, draws
 * once with setupUI, then calls getPurchasedDetails. That call fetches the user's purchased
 * entries, stores them in mPurchasedPrizes and calls setupUI again. The purchase button posts the
 * prize and option ids, shows the server's message and fetches the purchases again. Pickup views
 * trigger the same fetch through onPrizePickUpListener. setupUI clears and rebuilds the details
 * container, so repeated calls replace its views rather than stacking them.
 */
package com.jalmevia.master.ui.misc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFPurchasedPrize;
import com.jalmevia.master.models.SFRewardPrize;
import com.jalmevia.master.models.SFRewardPrizeOption;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.util.SFUtils;
import com.jalmevia.master.util.SFViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFRewardPrizeDetailsActivity extends SFBaseActivity {
    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;
    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;
    @BindView(R.id.prizeThumbImageView)
    ImageView mPrizeThumbImageView;
    @BindView(R.id.prizeTitleTextView)
    TextView mPrizeTitleTextView;
    @BindView(R.id.prizeSubtitleTextView)
    TextView mPrizeSubtitleTextView;
    @BindView(R.id.prizePurchaseButton)
    Button mPrizePurchaseButton;
    @BindView(R.id.prizeSpinner)
    Spinner mPrizeSpinner;
    @BindView(R.id.prizeProgressTextView)
    TextView mPrizeProgressTextView;
    @BindView(R.id.prizeProgressBar)
    ProgressBar mPrizeProgressBar;
    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;
    @BindView(R.id.prizeProgressContainer)
    LinearLayout mPrizeProgressContainer;
    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;
    @BindView(R.id.prizeDetailsViewContainer)
    LinearLayout mDetailsContainer;
    @BindView(R.id.actionBarView)
    SFCellActionBar mActionBar;

    /**
     * Parsed once in onCreate; setupUI and getPurchasedDetails dereference it directly.
     */
    private SFRewardPrize mRewardPrize;
    /**
     * Labels backing the spinner adapter, in the same order as the prize's options, so spinner
     * position i is option i.
     */
    private ArrayList<String> mPrizeOptions;
    /**
     * Null until a fetch returns non-empty data; setupUI treats null as "not yet known" and shows
     * an enabled PURCHASE button.
     */
    private List<SFPurchasedPrize> mPurchasedPrizes;
    /**
     * Defaults to the first option and follows the spinner selection; its id is sent as optionId
     * when buying.
     */
    private SFRewardPrizeOption mSelectedPrizeOption;
    /**
     * The latest purchase request, kept so onDestroy can cancel it.
     */
    private Call<ResponseBody> mPurchaseCall;

    /**
     * Two left-side actions, like and share; setupUI adds a "hearted" flag to the like entry on
     * each draw.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";
    /**
     * Stays null if the string above fails to parse.
     */
    private JSONObject actionBarSetupJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_prize_details);

        // Binding must follow setContentView because it looks the views up in the layout just set.
        ButterKnife.bind(this);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Without this extra mRewardPrize stays null.
        if (getIntent().hasExtra("EXTRA_REWARD_PRIZE")) {
            String rewardString = getIntent().getStringExtra("EXTRA_REWARD_PRIZE");

            Gson gson = new Gson();
            mRewardPrize = gson.fromJson(rewardString, SFRewardPrize.class);
        }

        // Created before setupUI because setupPrizeSpinner clears and fills it.
        mPrizeOptions = new ArrayList<>();

        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On this first draw mPurchasedPrizes is still null, so the button shows an enabled
        // PURCHASE until the fetch below returns and triggers a redraw.
        setupUI();

        getPurchasedDetails();
    }

    private void setupBrandColorUI() {
        int brandPrimaryColor = SFBrand.getPrimaryColor(mContext);

        // Fills the rounded action-button shape with the brand colour and gives it a 2dp white
        // outline.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        drawable.setColor(brandPrimaryColor);
        drawable.setStroke(SFUtils.dp2px(mContext, 2), Color.WHITE);
        mPrizePurchaseButton.setBackground(drawable);
        mPrizePurchaseButton.setTextColor(Color.WHITE);
    }

    private void setupLockedColorUI() {
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_details_action_normal);
        drawable.setColor(Color.parseColor("#545454"));
        // A stroke width of 0 removes the outline that the brand style adds.
        drawable.setStroke(0, 0);
        mPrizePurchaseButton.setBackground(drawable);
        mPrizePurchaseButton.setTextColor(Color.parseColor("#8a8a8a"));
    }

    private void setupPrizeSpinner() {
        // Cleared first so a redraw does not append a second copy of every label.
        mPrizeOptions.clear();
        if (mRewardPrize != null && mRewardPrize.getOptions() != null && mRewardPrize.getOptions().size() > 0) {
            // Matches the spinner's initial position 0, so a purchase without touching the spinner
            // uses the first option.
            mSelectedPrizeOption = mRewardPrize.getOptions().get(0);
            for (SFRewardPrizeOption prizeOption : mRewardPrize.getOptions()) {
                // For example, an option "Large" with available "3" gives "Large - 3 left".
                String prizeString = prizeOption.getOptionName() + " - " + prizeOption.getAvailableInt() + " left";
                mPrizeOptions.add(prizeString);
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_prize_spinner, mPrizeOptions) {
                @Override
                public View getDropDownView(final int position, final View convertView, final ViewGroup parent)
                {
                    // The row's text view is changed in a task posted to the UI thread, so it runs
                    // after this method returns; it expects the row to contain android.R.id.text1.
                    View v = super.getDropDownView(position, convertView, parent);
                    // Allow long option names to wrap in the dropdown
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            TextView tv = v.findViewById(android.R.id.text1);
                            tv.setSingleLine(false);
                        }
                    });
                    return v;
                }
            };
            // The platform dropdown layout provides the android.R.id.text1 view that the posted
            // task looks up.
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mPrizeSpinner.setAdapter(arrayAdapter);
            mPrizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position maps straight to the options list because the labels were added in
                    // the same order.
                    mSelectedPrizeOption = mRewardPrize.getOptions().get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            mPrizeSpinner.setVisibility(View.VISIBLE);
        } else {
            // With no options mSelectedPrizeOption is not set here, so a purchase sends optionId
            // "0" unless it was set earlier.
            mPrizeSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws all prize content from mRewardPrize and mPurchasedPrizes; runs from onCreate and
     * after every successful purchased-details fetch.
     */
    protected void setupUI() {

        setupBrandColorUI();

        mPrizeTitleTextView.setText(mRewardPrize.getTitle());

        // Counts arrive as strings, and parseInt throws on non-numeric text; available "5" with
        // limit "2" gives "5 Available   2 Max/Person", and limit "0" gives just "5 Available".
        int available = Integer.parseInt(mRewardPrize.getAvailableInt());
        int limit = Integer.parseInt(mRewardPrize.getLimitPer());
        if (limit == 0) {
            mPrizeSubtitleTextView.setText(available + " Available");
        } else {
            mPrizeSubtitleTextView.setText(available + " Available" + "   " + limit + " Max/Person");
        }

        // Clears the old description and pickup views so each redraw starts from an empty
        // container.
        mDetailsContainer.removeAllViews();

        StringBuilder stringBuilder = new StringBuilder();

        String descInside = mRewardPrize.getDescriptionInside();
        String descOutside = mRewardPrize.getDescriptionOutside();

        // The outside description comes first, then the inside one, each followed by a blank line.
        if (descOutside != null && descOutside.length() > 0) {
            stringBuilder.append(descOutside + "\n\n");
        }
        if (descInside != null && descInside.length() > 0) {
            stringBuilder.append(descInside + "\n\n");
        }

        String description = stringBuilder.toString();
        if (description != null && description.length() > 0) {
            SpannableString s = new SpannableString(description);
            // Linkify turns web addresses, emails, phone numbers and map addresses into link
            // spans, which Html.toHtml then writes as anchor tags for the web view.
            Linkify.addLinks(s, Linkify.ALL);

            String htmlString = "<html><div><style> body, a { color: white; font-family: \"Fira Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif; font-size: 15px; padding-left: 0px; padding-right: 0px; } </style>" + Html.toHtml(s) + "</div></html>";
            htmlString = htmlString.replace("\r", "<br/>");

            View descView = SFViewHelper.inflateWebView(mActivity, htmlString);

            mDetailsContainer.addView(descView);
        }

        // Holds one pickup view per purchased entry, with a 10dp margin on every side; it is added
        // even when empty.
        LinearLayout prizePickupLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int dpVal = SFUtils.dp2px(mContext, 10);
        llParams.setMargins(dpVal, dpVal, dpVal, dpVal);
        prizePickupLayout.setLayoutParams(llParams);
        prizePickupLayout.setOrientation(LinearLayout.VERTICAL);
        prizePickupLayout.setBackgroundColor(Color.TRANSPARENT);
        if (mPurchasedPrizes != null && mPurchasedPrizes.size() > 0) {
            for (SFPurchasedPrize purchasedPrize : mPurchasedPrizes) {
                // Each pickup view gets onPrizePickUpListener, so finishing a pickup fetches the
                // purchases again and redraws.
                View prizeView = SFViewHelper.inflatePrizePickupView(mActivity, purchasedPrize, onPrizePickUpListener);
                prizePickupLayout.addView(prizeView);
            }
        }

        mDetailsContainer.addView(prizePickupLayout);

        String imgUrl = mRewardPrize.getImg();
        if (imgUrl != null && imgUrl.length() > 0) {
            mPrizeThumbImageView.setVisibility(View.VISIBLE);
            // The same image is loaded twice: cropped to fill the background and fitted whole into
            // the thumbnail.
            Glide.with(mContext).load(imgUrl).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);
            Glide.with(mContext).load(imgUrl).apply(RequestOptions.fitCenterTransform()).into(mPrizeThumbImageView);
        } else {
            mPrizeThumbImageView.setVisibility(View.GONE);
        }

        // Stays empty when the prize has no share message, and the share action then sends an
        // empty message.
        String shareMsg = "";
        if (mRewardPrize.getShareMessage() != null && mRewardPrize.getShareMessage().length() > 0) {
            shareMsg = mRewardPrize.getShareMessage();
        }

        setupPrizeSpinner();

        // Expects a layered progress drawable with the track at layer 0 and the fill at layer 1;
        // SRC_IN recolours each layer's shape in place.
        LayerDrawable layerDrawable = (LayerDrawable)mPrizeProgressBar.getProgressDrawable();
        Drawable backgroundDrawable = layerDrawable.getDrawable(0);
        Drawable progressDrawable = layerDrawable.getDrawable(1);
        backgroundDrawable.setColorFilter(Color.parseColor("#7F7F7F"), PorterDuff.Mode.SRC_IN);
        progressDrawable.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);

        double progress = 0;

        if (mRewardPrize.getProgress() != null) {
            if (mRewardPrize.getProgress().getPercent() != null) {
                // For example, "87.5" gives progress 87.5; the bar gets 87 from the int cast,
                // while the full value is kept for the 100 check below.
                progress = Double.parseDouble(mRewardPrize.getProgress().getPercent());
            }
            mPrizeProgressBar.setProgress((int)progress);
            mPrizeProgressTextView.setText(mRewardPrize.getProgress().getText());

            mPrizeProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mPrizeProgressContainer.setVisibility(View.GONE);
        }

        // A limit of 0 means no per-person limit
        int limitPerCust = Integer.parseInt(mRewardPrize.getLimitPer());
        // MAX_VALUE makes the purchased-count check below never match, so an unlimited prize is
        // never shown as PURCHASED.
        if (limitPerCust == 0) {
            limitPerCust = Integer.MAX_VALUE;
        }

        // Checked in order: no fetched data gives PURCHASE; a count equal to the limit gives
        // PURCHASED; progress of 100 or more gives PURCHASE; anything else gives LOCKED. For
        // example, with limit "1" and one purchased entry the result is PURCHASED, and with limit
        // "0", three entries and progress 100 it is PURCHASE.
        if (mPurchasedPrizes == null) {
            mPrizePurchaseButton.setText("PURCHASE");
            mPrizePurchaseButton.setEnabled(true);
            setupBrandColorUI();
        } else if (mPurchasedPrizes.size() == limitPerCust) {
            mPrizePurchaseButton.setText("PURCHASED");
            mPrizePurchaseButton.setEnabled(false);
            setupLockedColorUI();
        } else if (progress >= 100) {
            mPrizePurchaseButton.setText("PURCHASE");
            mPrizePurchaseButton.setEnabled(true);
            setupBrandColorUI();
        } else {
            mPrizePurchaseButton.setText("LOCKED");
            mPrizePurchaseButton.setEnabled(false);
            setupLockedColorUI();
        }

        String hkey = mRewardPrize.getHkey();
        final String hvalue = mRewardPrize.getHvalue();
        // Counts as hearted if the value is marked in either the rewards or the discover hearts.
        boolean isPrizeHearted = SFApplication.getDataManager().isRewardHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);

        // Writes into the shared setup object, so each redraw overwrites the like entry's hearted
        // flag with the current state.
        JSONObject likeObj = actionBarSetupJson.optJSONObject("like");
        try {
            likeObj.put("hearted", isPrizeHearted);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mActionBar.setupActionBar(hkey, hvalue, actionBarSetupJson);

        mActionBar.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int resourceId, JSONObject jsonObject) {
                // Only the hvalue is passed when hearting.
                SFApplication.getDataManager().heartReward(hvalue);
            }
        });

        // Copied to a final local so the anonymous listener can capture it.
        final String finalShareMsg = shareMsg;
        mActionBar.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int resourceId, JSONObject jsonObject) {
                Intent shareIntent = SFUtils.getShareIntent(mContext, "Rewards", finalShareMsg);
                mActivity.startActivity(shareIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A purchase answer still on its way is dropped, so no dialog shows on the closed screen.
        if (mPurchaseCall != null) {
            mPurchaseCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.prizePurchaseButton)
    public void prizePurchaseButtonClicked(View view) {
        // Falls back to "0" when there is no prize or no selected option.
        String prizeId = "0";
        if (mRewardPrize != null) {
            prizeId = mRewardPrize.getId();
        }
        String optionId = "0";
        if (mSelectedPrizeOption != null) {
            optionId = mSelectedPrizeOption.getId();
        }

        // The button stays disabled and shows this text until a callback runs.
        mPrizePurchaseButton.setText("PURCHASING...");
        mPrizePurchaseButton.setEnabled(false);
        mPrizePurchaseButton.setAlpha(0.7f);

        Call<ResponseBody> getDetailsCall = SFApiUtils.getSecureService(mActivity).purchasePrize(prizeId, optionId);
        // Stored so onDestroy can cancel it.
        mPurchaseCall = getDetailsCall;

        getDetailsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                // On success the body must hold a non-null "data" object. Any data.message other
                // than "ok" (case-insensitive) is shown in a dialog, and a missing message becomes
                // "" and also opens a dialog. If "data" is absent or null, nothing is shown.
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseObj = new JSONObject(responseString);
                        if (responseObj.has("data") && !responseObj.isNull("data")) {
                            JSONObject dataObj = responseObj.optJSONObject("data");
                            String message = dataObj.optString("message");

                            if (!message.equalsIgnoreCase("ok")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setMessage(message);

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

                    // Runs even when the body could not be parsed, so the button state and pickup
                    // list follow the server.
                    getPurchasedDetails();
                } else {
                    try {
                        // Error bodies carry "message" at the top level, not under "data".
                        String errorString = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorString);

                        String message = jsonObject.optString("message");

                        if (!message.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage(message);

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

                // This reset happens first; the getPurchasedDetails request started above arrives
                // later and its redraw may change the button to PURCHASED or LOCKED.
                mPrizePurchaseButton.setText("PURCHASE");
                mPrizePurchaseButton.setEnabled(true);
                mPrizePurchaseButton.setAlpha(1.0f);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                // A network failure only logs and re-enables the button; the purchases are not
                // fetched again.
                mPrizePurchaseButton.setText("PURCHASE");
                mPrizePurchaseButton.setEnabled(true);
                mPrizePurchaseButton.setAlpha(1.0f);
            }
        });
    }

    /**
     * Shared by every pickup view built in setupUI.
     */
    private SFApiListener onPrizePickUpListener = new SFApiListener() {
        @Override
        public void onCompletion() {
            getPurchasedDetails();
        }
    };

    /**
     * Fetches this prize's purchased entries and redraws on success; unlike a purchase, this
     * request is not stored or cancelled.
     */
    private void getPurchasedDetails() {
        String prizeId = mRewardPrize.getId();

        Call<ResponseBody> getDetailsCall = SFApiUtils.getSecureService(mActivity).getPurchasedPrizeDetails(prizeId);

        getDetailsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        JSONObject responseObj = new JSONObject(responseString);
                        Logger.d(responseObj);
                        // Expects "data" to be an array whose first element is itself the array of
                        // purchased entries. If "data" is missing, the call below throws, the
                        // catch skips the redraw and the data stays as it was.
                        JSONArray dataArray = responseObj.optJSONArray("data");

                        // Empty data leaves mPurchasedPrizes unchanged (null the first time), but
                        // setupUI still redraws.
                        if (dataArray.length() > 0) {
                            JSONArray prizeOptions = dataArray.optJSONArray(0);

                            Gson gson = new Gson();
                            // TypeToken keeps the generic list type so Gson builds
                            // SFPurchasedPrize items, not plain maps.
                            Type type = new TypeToken<List<SFPurchasedPrize>>(){}.getType();
                            mPurchasedPrizes = gson.fromJson(prizeOptions.toString(), type);

                        }

                        setupUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-success status, such as 500, only shows a toast with the code and
                    // leaves the screen as it was.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    @OnClick(R.id.backButton)
    public void backButtonClicked(View view) {
        // The back button, the home menu item and the system back key all just close the screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the action bar's up button.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish instead of passing the back key to the
        // superclass.
        finish();
    }
}
