/*
 * Reads the event from the intent and fills the header, detail card, RSVP row, check-in line and
 * action bar from it, then asks the server for the user's state for that event. The state, RSVP
 * and check-in requests all end in mEventAnswerCallback. That callback writes the returned state
 * into mEvent and redraws only the RSVP and check-in parts from it. Each request shows the
 * progress overlay and disables check-in; the callback hides it again on success and on failure
 * alike.
 */
package com.jalmevia.master.ui.events;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.ui.components.SFEventRsvpView;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one event passed in as JSON under EXTRA_EVENT: its pictures, name, points, time, title and
 * description, the RSVP row, check-in and the like/share/calendar/tickets action bar.
 */
public class SFEventDetailsActivity extends SFBaseActivity {

    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.eventThumbImageView)
    ImageView mEventThumbImageView;

    @BindView(R.id.eventTitleTextView)
    TextView mEventTitleTextView;

    @BindView(R.id.eventPointsTextView)
    TextView mEventPointsTextView;

    @BindView(R.id.eventCheckInText)
    TextView mEventCheckInTextView;

    @BindView(R.id.checkInButton)
    Button mCheckInButton;

    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;

    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;

    @BindView(R.id.detailsViewContainer)
    LinearLayout mDetailsContainer;

    @BindView(R.id.eventTitleContainer)
    RelativeLayout mEventTitleContainer;

    @BindView(R.id.actionBarView)
    SFCellActionBar mActionBar;

    @BindView(R.id.eventRsvpView)
    SFEventRsvpView mEventRsvpView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Set once in onCreate from the intent and updated in place by the callback. Everything below
     * reads it without a null check.
     */
    private SFEvent mEvent;

    /**
     * The same actions as an events row; tickets is added when the event has a ticket url.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}, \"addtocalendar\":{\"name\":\"addtocalendar\",\"position\":\"left\"}}";

    /**
     * Parsed once in onCreate from the string above. setupActionBar adds tickets and the like
     * state to it before handing it to the action bar.
     */
    private JSONObject actionBarSetupJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Tints the spinner with the brand's primary colour; SRC_ATOP keeps the drawable's shape
        // and replaces its colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);

        // The events list writes the whole event with plain Gson, so plain Gson reads it back.
        if (getIntent().hasExtra("EXTRA_EVENT")) {
            // Callers must supply EXTRA_EVENT: setupUI and the state request read mEvent without a
            // null check.
            mEvent = new Gson().fromJson(getIntent().getStringExtra("EXTRA_EVENT"), SFEvent.class);
        }

        try {
            // The string is a constant, so this catch is reached only if the string is edited into
            // invalid JSON, which leaves actionBarSetupJson null.
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mDetailsNavBarContainer.setTitle("Event");

        // RSVP taps go through rsvpEvent, so their answer arrives in the same callback as the
        // initial state.
        mEventRsvpView.setOnRsvpListener(new SFEventRsvpView.OnRsvpListener() {
            @Override
            public void onRsvp(String response) {
                rsvpEvent(response);
            }
        });

        // Draws from the intent's copy first, so the screen is filled before the server's state
        // arrives.
        setupUI();

        // The user's RSVP and check-in for this event come from the server.
        showProgress(true);
        SFApiUtils.getSecureService(mActivity).getEventState(mEvent.getEid()).enqueue(mEventAnswerCallback);
    }

    protected void setupUI() {
        mEventTitleTextView.setText(mEvent.getEventname());

        String pointvalue = mEvent.getPointvalue();
        // A missing or empty value shows as "0 PTS"; a value of "25" shows as "25 PTS".
        if (pointvalue == null || pointvalue.length() == 0) {
            pointvalue = "0";
        }
        mEventPointsTextView.setText(pointvalue + " PTS");

        if (mEvent.getMedia() != null && mEvent.getMedia().length() > 0) {
            Glide.with(mContext).load(mEvent.getMedia()).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);
        }

        // The opponent's image, or the team's when there is none.
        final String thumb = (mEvent.getOppImg() != null && mEvent.getOppImg().length() > 0) ? mEvent.getOppImg() : mEvent.getUsImg();
        if (thumb != null && thumb.length() > 0) {
            Glide.with(mContext).load(thumb).apply(RequestOptions.fitCenterTransform()).into(mEventThumbImageView);
        }

        // Render detail card: time and title, then the description
        mDetailsContainer.removeAllViews();

        final TextView timeTextView = new TextView(mContext);
        timeTextView.setTextColor(Color.WHITE);
        // The title goes on its own line after the start time and is left out only when null; an
        // empty title still adds the line break.
        timeTextView.setText(mEvent.getStarttimeFormatted() + ((mEvent.getTitle() != null) ? "\n" + mEvent.getTitle() : ""));
        mDetailsContainer.addView(timeTextView);

        if (mEvent.getDescription() != null && mEvent.getDescription().length() > 0) {
            WebView webView = new WebView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            webView.setBackgroundColor(Color.TRANSPARENT);

            // Linkify turns bare URLs, email addresses and phone numbers into spans, which
            // Html.toHtml then writes as anchors, so they can be tapped in the WebView.
            SpannableString spannableString = new SpannableString(mEvent.getDescription());
            Linkify.addLinks(spannableString, Linkify.ALL);
            // The inline style makes body text and links white, like the time text above.
            String formattedContent = "<html><div><style> body, a { color: white; font-family: \"Fira Sans\",\"Helvetica Neue\",Helvetica,Arial,sans-serif; font-size: 15px; } </style>" + Html.toHtml(spannableString) + "</div></html>";
            // Carriage returns left in the markup become line breaks. With a null base URL,
            // relative links resolve against about:blank.
            webView.loadDataWithBaseURL(null, formattedContent.replace("\r", "<br/>"), "text/html", "utf-8", null);

            mDetailsContainer.addView(webView);
        }

        // The RSVP and check-in part is kept separate because the callback redraws it on its own.
        setupRsvpAndCheckIn();
        setupActionBar();
    }

    /**
     * Shows the RSVP and check-in state that the last state, RSVP or check-in answer gave.
     */
    private void setupRsvpAndCheckIn() {
        // Only Unavailable hides the row; any other availability, null included, shows it.
        mEventRsvpView.setVisibility(mEvent.getRsvpAvailability() == SFEvent.RSVPAvailability.Unavailable ? View.GONE : View.VISIBLE);
        mEventRsvpView.setRsvp(mEvent.getRsvp());

        // Being checked in takes priority over availability, so the button stays hidden once the
        // user is checked in, even while check-in is open.
        if (mEvent.getCheckedIn() == SFEvent.CheckedIn.CheckedIn) {
            mEventCheckInTextView.setText("You're checked in!");
            mCheckInButton.setVisibility(View.GONE);
        } else if (mEvent.getCheckInAvailability() == SFEvent.CheckInAvailability.Unavailable) {
            mEventCheckInTextView.setText("Check-in opens when the event starts.");
            mCheckInButton.setVisibility(View.GONE);
        } else {
            mEventCheckInTextView.setText("Check in at the event to earn its points.");
            mCheckInButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupActionBar() {
        // Removing the entry first means tickets is present only when this event has a url, even
        // if this setup runs again on the same object.
        if (actionBarSetupJson.has("tickets")) {
            actionBarSetupJson.remove("tickets");
        }

        // A ticket url that is empty or the text "null" gets no tickets button.
        final boolean hasTickets = mEvent.getTicketUrl() != null && mEvent.getTicketUrl().length() > 0 && !mEvent.getTicketUrl().equalsIgnoreCase("null");
        try {
            if (hasTickets) {
                actionBarSetupJson.put("tickets", mEvent.getTicketActionBarJSONObject());
            }
            // The constant defines "like", so optJSONObject finds it here. The hearted flag lets
            // the action bar draw the current like state.
            actionBarSetupJson.optJSONObject("like").put("hearted", SFApplication.getDataManager().isEventHearted(mEvent.getHvalue()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String hvalue = mEvent.getHvalue();
        final String shareMessage = mEvent.getShareMessage() != null ? mEvent.getShareMessage() : "";

        mActionBar.setupActionBar(mEvent.getHkey(), hvalue, actionBarSetupJson);

        mActionBar.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                // The button type and config are ignored; only the event's hvalue is passed on.
                SFApplication.getDataManager().heartEvent(hvalue);
            }
        });

        mActionBar.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                startActivity(SFUtils.getShareIntent(mContext, "Events", shareMessage, mEvent.getEid()));
            }
        });

        mActionBar.setOnCalendarClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                startActivity(mEvent.getCalendarEventCreationIntent());
            }
        });

        if (hasTickets) {
            mActionBar.setOnLargeButtonClickListener(new SFCellActionBarListener() {
                @Override
                public void onActionButtonClicked(View view, int actionButtonType, JSONObject buttonConfig) {
                    // The url comes from the tapped view's tag, not from mEvent.
                    SFUtils.openExternalUrl(mActivity, (String) view.getTag());
                }
            });
        }
    }

    private void rsvpEvent(String response) {
        showProgress(true);
        // The response is the "Yes" or "No" from SFEventRsvpView. The reply arrives in
        // mEventAnswerCallback, which also hides the progress.
        SFApiUtils.getSecureService(mActivity).rsvpEvent(mEvent.getEid(), response).enqueue(mEventAnswerCallback);
    }

    @OnClick(R.id.checkInButton)
    public void checkInButtonClicked(View view) {
        showProgress(true);
        // Same flow as rsvpEvent. showProgress has already disabled the button, so a second tap
        // cannot send another request while this one runs.
        SFApiUtils.getSecureService(mActivity).checkInEvent(mEvent.getEid()).enqueue(mEventAnswerCallback);
    }

    @OnClick(R.id.backButton)
    public void backButtonClicked(View sender) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the back button.
        finish();
    }

    private void showProgress(boolean show) {
        // INVISIBLE keeps the overlay's layout space; disabling check-in while the overlay shows
        // stops the button from sending a second request.
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mCheckInButton.setEnabled(!show);
    }

    private void showMessage(String messageText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(messageText);
        // The empty handler only lets OK dismiss the dialog.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    /**
     * State, RSVP and check-in answer alike: "data" carries the event state that setupEnums reads
     * and a message (none in the state answer), shown unless it is "ok". An error answer's
     * top-level message is shown.
     */
    private final Callback<ResponseBody> mEventAnswerCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Logger.d("onResponse call", call.toString());
            Logger.d("onResponse response", response.toString());

            try {
                if (response.isSuccessful()) {
                    // The body is read once with string(). optJSONObject yields null when "data"
                    // is missing or is not an object, and then nothing is updated.
                    JSONObject dataObject = new JSONObject(response.body().string()).optJSONObject("data");
                    if (dataObject != null) {
                        // setupEnums rewrites mEvent's RSVP and check-in state from the answer
                        // before the views are redrawn from mEvent.
                        mEvent.setupEnums(dataObject);
                        setupRsvpAndCheckIn();

                        String messageText = dataObject.optString("message");
                        // optString gives an empty string for a missing message, so nothing is
                        // shown; "ok" and "OK" are also suppressed.
                        if (messageText.length() > 0 && !messageText.equalsIgnoreCase("ok")) {
                            showMessage(messageText);
                        }
                    }
                } else {
                    // An error body that is not JSON throws here and is caught below, so no dialog
                    // appears.
                    showMessage(new JSONObject(response.errorBody().string()).optString("message"));
                }
            } catch (Exception e) {
                // Any read or parse failure lands here and is only printed.
                e.printStackTrace();
            }

            // Outside the try, so the spinner is hidden and check-in re-enabled whatever happened
            // above.
            showProgress(false);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Logger.d("onFailure call", call.toString());
            Logger.d("onFailure response", t.toString());

            // A network failure shows no message; it only hides the progress and re-enables
            // check-in.
            showProgress(false);
        }
    };
}
