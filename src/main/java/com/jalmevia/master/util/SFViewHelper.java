/*
 * Builds Android views from layout JSON and model objects: an HTML web view whose link taps go to
 * an external app, a fan poll card that shows either answer choices or result bars, and a prize
 * pickup card with a confirmation dialog. Each method inflates or creates its views, fills them
 * from the data, attaches listeners that capture the activity and model, and returns the root view
 * for the caller to place. Votes, hearts and pickups are handed to the poll, the prize or the data
 * manager from inside those listeners, so nothing changes until the user taps.
 */
package com.jalmevia.master.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFFanPollAnswer;
import com.jalmevia.master.models.SFPurchasedPrize;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFanPollChoiceView;
import com.jalmevia.master.ui.components.SFFanPollResultView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SFViewHelper {

    // Create a web view showing the layout's HTML
    public static View inflateWebView(Activity activity, JSONObject layoutObj) {
        // optString gives a default instead of failing when "html" is absent, so a layout without
        // that key still yields a view.
        String html = layoutObj.optString("html");
        return inflateWebView(activity, html);
    }

    // Create a web view showing the given HTML; link clicks open in a chooser
    public static View inflateWebView(final Activity activity, String html) {
        WebView webView = new WebView(activity.getBaseContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With a null base URL, the HTML is loaded as UTF-8 text/html with no origin to resolve
        // relative links against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // Returning true from shouldOverrideUrlLoading keeps the WebView from navigating itself,
        // so every tapped link is either dropped or sent elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("WebView", "Processing webview url click... " + url);

                // Empty and about:blank URLs are consumed with no action, so they never reach the
                // chooser.
                if (url.equalsIgnoreCase("") || url.equalsIgnoreCase("about:blank")) {
                    return true;
                }
                else {
                    // Any load in progress is stopped, and the URL goes to whatever app the user
                    // picks in an "Open Site" chooser.
                    view.stopLoading();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    Intent openInChooser = Intent.createChooser(i, "Open Site");
                    activity.startActivity(openInChooser);

                    return true;
                }
            }
        });

        return webView;
    }

    /**
     * Builds a fan poll card: the question, one choice view and one result view per answer, and an
     * action bar for hearting and sharing, all keyed by the poll's hkey and hvalue.
     */
    public static View inflateFanPollView(final Activity activity, JSONObject layoutObj, JSONObject actionBarObj, final View.OnClickListener onVoteClickListener) {
        RelativeLayout fragView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.list_item_fan_poll, null, false);
        TextView questionTextView = fragView.findViewById(R.id.fanPollQuestionTextView);
        LinearLayout answersContainer = fragView.findViewById(R.id.fanPollAnswersContainer);
        LinearLayout resultsContainer = fragView.findViewById(R.id.fanPollResultsContainer);
        SFCellActionBar actionBarView = fragView.findViewById(R.id.actionBarView);

        Gson gson = new GsonBuilder().create();
        // Gson maps the top-level poll fields, then answers and results are parsed again from
        // their own JSON nodes; the TypeToken keeps the list's element type.
        final SFFanPoll poll = gson.fromJson(layoutObj.toString(), SFFanPoll.class);

        if (layoutObj.optJSONArray("answers") != null) poll.setAnswers(gson.fromJson(layoutObj.optJSONArray("answers").toString(), new TypeToken<List<SFFanPollAnswer>>(){}.getType()));
        if (layoutObj.optJSONObject("results") != null) poll.setResults(gson.fromJson(layoutObj.optJSONObject("results").toString(), SFFanPollResultGSON.class));

        questionTextView.setText(poll.getQuestion());
        // Both containers are cleared before the loop adds exactly one view per answer to each.
        answersContainer.removeAllViews();
        resultsContainer.removeAllViews();

        if (poll.getAnswers() != null) {
            // A non-empty vote string counts as voted, and that alone decides which container is
            // visible.
            boolean voted = (poll.getVote() != null && poll.getVote().length() > 0);

            int answerIndex = 0;

            for (SFFanPollAnswer answer : poll.getAnswers()) {
                // Results
                SFFanPollResultView resultView = new SFFanPollResultView(activity.getBaseContext());

                // Counts start at zero, so a poll with no results or no entry for this answer
                // shows 0 percent.
                double numResponses = 0;
                double numAnswerResponses = 0;

                if (poll.getResults() != null) {
                    SFFanPollResultGSON results = (SFFanPollResultGSON) poll.getResults();
                    numResponses = results.getResponses();
                    LinkedTreeMap resAnswers = (LinkedTreeMap) results.getAnswers();

                    if (resAnswers != null && answer.getAnswer() != null && resAnswers.containsKey(answer.getAnswer())) {
                        Object obj = resAnswers.get(answer.getAnswer());

                        if (obj != null) numAnswerResponses = (double) obj;
                    }
                }

                double answerPercent = 0;

                // The share is a fraction from 0 to 1, for example 3 answer responses out of 12
                // gives 0.25; the guard also avoids dividing by zero responses.
                if (numAnswerResponses > 0 && numResponses > 0) answerPercent = numAnswerResponses / numResponses;

                resultView.setResult(answer.getAnswer(), answerPercent, answer.getType());
                // Both views carry the answer's list index as their tag, which the click handler
                // reads back to find the chosen answer.
                resultView.setTag(answerIndex);
                resultsContainer.addView(resultView);

                SFFanPollChoiceView choiceView = new SFFanPollChoiceView(activity.getBaseContext());
                choiceView.setAnswer(answer.getAnswer());
                choiceView.setTag(answerIndex);
                choiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();
                        SFFanPollAnswer pollAnswer = poll.getAnswers().get(tag);
                        // The vote is stored on the poll before vote() is called, and the custom
                        // listener is set on the poll only after that call.
                        poll.setVote(pollAnswer.getAnswer());
                        poll.vote(activity);

                        // Set the custom on vote listener
                        if (onVoteClickListener != null) poll.setOnVoteClickListener(onVoteClickListener);
                    }
                });
                answersContainer.addView(choiceView);

                // These run on every pass with the same values; INVISIBLE keeps the hidden
                // container's space in the layout.
                resultsContainer.setVisibility(voted ? View.VISIBLE : View.INVISIBLE);
                answersContainer.setVisibility(voted ? View.INVISIBLE : View.VISIBLE);

                answerIndex++;
            }
        }

        // Setup action bar
        final String hkey = poll.getHkey();
        final String hvalue = poll.getHvalue();
        // The heart state is looked up by hvalue and written into the "like" object before
        // setupActionBar reads actionBarObj.
        boolean hearted = SFApplication.getDataManager().isFanPollHearted(hvalue);
        JSONObject actionBarLikeObj = actionBarObj.optJSONObject("like");

        try {
            actionBarLikeObj.put("hearted", hearted);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        actionBarView.setupActionBar(hkey, hvalue, actionBarObj);
        // A like tap hearts the poll by the same hvalue used for the lookup above.
        actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject itemData) {
                // The user liked this poll, so heart it
                SFApplication.getDataManager().heartFanPoll(hvalue);
            }
        });

        // Create the share message
        String shareMessage = (poll.getShareMessage() != null && poll.getShareMessage().length() > 0) ? poll.getShareMessage() : "";
        // A null or empty share message becomes an empty string, so the share intent always gets a
        // non-null message.
        final String finalShareMessage = shareMessage;

        // Add the on share listener
        actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject itemData) {
                // Handle share click

                // Create the intent
                Intent shareIntent = SFUtils.getShareIntent(activity.getBaseContext(), "Fan Polls", finalShareMessage);
                // The share intent is built with the subject "Fan Polls" and started from the
                // activity.
                activity.startActivity(shareIntent);
            }
        });

        return fragView;
    }

    /**
     * Builds a prize card whose prompt lists the title, purchase time and pickup status, with a
     * button that confirms pickup through a dialog.
     */
    public static View inflatePrizePickupView(final Activity activity, final SFPurchasedPrize purchasedPrize, final SFApiListener onPrizePickUpListener) {
        RelativeLayout fragView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.container_prize_pickup, null, false);

        TextView promptTextView = fragView.findViewById(R.id.prizePickUpPromptTextView);
        final Button prizePickUpBtn = fragView.findViewById(R.id.prizePickUpButton);
        // mutate() gives this button its own drawable state, so the color changes below don't
        // alter other views using btn_small_normal.
        final GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.btn_small_normal).mutate();
        // Only a used value of "1", in any case, counts as picked up; any other value leaves the
        // prize open for pickup.
        boolean used = purchasedPrize.getUsed().equalsIgnoreCase("1");

        // An unpicked prize gets an enabled button filled with the brand's primary color and no
        // border.
        if (! used) {
            drawable.setColor(SFBrand.getPrimaryColor(activity));
            drawable.setStroke(0, 0);
            prizePickUpBtn.setBackground(drawable);
            prizePickUpBtn.setText("PICK UP");
            prizePickUpBtn.setEnabled(true);
        }
        else {
            // Style the button as already picked up
            drawable.setColor(Color.parseColor("#545454"));
            drawable.setStroke(0, 0);
            // A picked-up prize gets a grey, disabled button that is then set to GONE, so it takes
            // no space on the card.
            prizePickUpBtn.setBackground(drawable);
            prizePickUpBtn.setText("PICKED UP");
            prizePickUpBtn.setEnabled(false);

            // Hide the button
            prizePickUpBtn.setVisibility(View.GONE);
        }

        // Create the prompt text
        StringBuilder promptBuilder = new StringBuilder(purchasedPrize.getPsTitle());
        // The prompt reads like "Title\nPurchased: <time>\nPicked Up: No", with the pickup time in
        // the last line once used.
        promptBuilder.append("\nPurchased: " + purchasedPrize.getPurchasedTxFormatted());

        if (used) {
            promptBuilder.append("\nPicked up: " + purchasedPrize.getUsedTxFormatted());
        }
        else {
            promptBuilder.append("\nPicked Up: No");
        }

        promptTextView.setText(promptBuilder.toString());

        // Listener for picking up a prize
        purchasedPrize.getId();
        // The title and date are captured as finals so the dialog built in the click handler can
        // show them.
        final String finalPurchasedDateText = purchasedPrize.getPurchasedTxFormatted();
        final String finalPrizeName = purchasedPrize.getPsTitle();

        // Setup the Pickup button
        prizePickUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pickup only happens if the user confirms: Yes passes the activity, the
                // button and the listener to the prize's pickupPrize.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Pick Up Prize?");
                builder.setMessage("Do you want to mark this prize as having been picked up by you?\n\n" + finalPrizeName + "\nPurchased: " + finalPurchasedDateText);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        purchasedPrize.pickupPrize(activity, prizePickUpBtn, onPrizePickUpListener);
                    }
                });
                // No has an empty handler, so the dialog just closes and nothing changes.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Do nothing
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        return fragView;
    }
}
