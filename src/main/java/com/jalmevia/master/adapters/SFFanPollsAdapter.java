/*
 * Supplies a one-section list of fan polls to a sectioned list view, building each row from a
 * recycled or newly inflated view holder. For every answer of a poll it adds one choice view and
 * one result view. Once the poll carries a non-empty vote, the results are shown instead of the
 * choices. Tapping a choice stores the vote on the poll, redraws the list and passes the indices
 * to the hosting activity. Each row's like and share buttons are configured from one JSON object
 * that the adapter holds and that all rows share.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFFanPollAnswer;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFanPollChoiceView;
import com.jalmevia.master.ui.components.SFFanPollResultView;
import com.jalmevia.master.ui.components.SFFeedTypeImageView;
import com.jalmevia.master.ui.fanpoll.SFFanPollActivity;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SFFanPollsAdapter extends SectionedBaseAdapter {
    /**
     * Hold the most recently built row and header views; each get...View call overwrites them.
     */
    private View fanPollItemView = null, separatorItemView = null;

    private double [] mThreeAnswerPercentageArray = {0.34, 0.54, 0.14};
    private double [] mFourAnswerPercentageArray = {0.25, 0.35, 0.1, 0.30};
    private double [] mFiveAnswerPercentageArray = {0.1, 0.2, 0.36, 0.25, 0.9};
    private List<SFFanPoll> mFanPolls;
    /**
     * Action bar layout: a like button and a share button, both on the left. It is parsed once, in
     * the constructor.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";
    /**
     * Shared by every row. getItemView writes each row's hearted flag into it just before handing
     * it to that row's action bar.
     */
    private JSONObject actionBarSetupJson = null;

    /**
     * Field initialisers run after super(activity) returns, so this reads the mContext that the
     * superclass constructor left.
     */
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Keeps a reference to the caller's list rather than a copy. A parse error is printed and
     * leaves actionBarSetupJson null.
     */
    public SFFanPollsAdapter(Activity activity, List<SFFanPoll> fanPolls) {
        super(activity);
        mFanPolls = fanPolls;
        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // Item Views
    protected FanPollViewHolder fanPollViewHolder;

    /**
     * ButterKnife.bind fills these fields from the row layout through the matching binding class.
     */
    static class FanPollViewHolder {
        @BindView(R.id.fanPollQuestionTextView) TextView fanPollQuestionTextView;
        @BindView(R.id.fanPollAnswersContainer) LinearLayout fanPollChoicesContainer;
        @BindView(R.id.fanPollResultsContainer) LinearLayout fanPollResultsContainer;
        @BindView(R.id.feedTypeImageView) SFFeedTypeImageView feedTypeImageView;
        @BindView(R.id.actionBarView) SFCellActionBar actionBarView;

        public FanPollViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning null makes getSectionHeaderView hide the header text for the only section.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    @Override
    public Object getItem(int section, int position) {
        // The section is ignored because there is only one section; position indexes mFanPolls
        // directly.
        return mFanPolls.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        // A null list counts as empty.
        if (mFanPolls != null) {
            return mFanPolls.size();
        }
        return 0;
    }

    @Override
    public View getItemView(final int section, final int position, View view, ViewGroup parent) {
        // A recycled view already carries its holder as its tag. A new view is inflated and tagged
        // with a fresh holder. Either way, the holder lands in the shared fanPollViewHolder field.
        fanPollItemView = view;
        if (fanPollItemView != null) {
            fanPollViewHolder = (FanPollViewHolder)fanPollItemView.getTag();
        } else {
            fanPollItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_fan_poll, parent, false);
            fanPollViewHolder = new FanPollViewHolder(fanPollItemView);
            fanPollItemView.setTag(fanPollViewHolder);
        }
        final SFFanPoll fanPoll = (SFFanPoll)getItem(section, position);
        // hide feed type image
        fanPollViewHolder.feedTypeImageView.setVisibility(View.GONE);

        fanPollViewHolder.fanPollQuestionTextView.setText(fanPoll.getQuestion());

        // Both containers must be emptied because a recycled row still holds the previous poll's
        // answer views.
        fanPollViewHolder.fanPollChoicesContainer.removeAllViews();
        fanPollViewHolder.fanPollResultsContainer.removeAllViews();
        boolean showFanPollResults = false;
        if (fanPoll.getAnswers() != null) {
            int fanPollAnswerCount = 0;
            // Any non-empty vote string switches the row to showing results.
            if ((fanPoll.getVote() != null) && (fanPoll.getVote().length() > 0)) {
                // Display results if already voted
                showFanPollResults = true;
            }

            for (SFFanPollAnswer fanPollAnswer : fanPoll.getAnswers()) {
                SFFanPollResultView fanPollResultView = new SFFanPollResultView(mContext);

                // Both counts stay 0 when results, the totals, or this answer's entry are missing.
                double responses = 0;
                double answerResponses = 0;
                if (fanPoll.getResults() != null) {
                    SFFanPollResultGSON fanPollResult = (SFFanPollResultGSON)fanPoll.getResults();
                    if (fanPollResult.getResponses() != null) {
                        responses = (double)fanPollResult.getResponses();
                    }
                    // Answer counts are keyed by the answer text; the cast is unchecked.
                    LinkedTreeMap<String, Double> answersTree = (LinkedTreeMap<String, Double>) fanPollResult.getAnswers();
                    if ((answersTree != null) && (fanPollAnswer.getAnswer() != null)) {
                        if (answersTree.containsKey(fanPollAnswer.getAnswer())) {
                            Double answerResponsesD = answersTree.get(fanPollAnswer.getAnswer());
                            if (answerResponsesD != null) {
                                answerResponses = (double)answerResponsesD;
                            }
                        }
                    }
                }
                // calculate percent of answer
                double answerPercent = 0;

                // Example: 12 responses to this answer out of 48 in total gives 0.25. A zero in
                // either count leaves 0, so no division by zero happens.
                if ((answerResponses > 0) && (responses > 0)) {
                    answerPercent = answerResponses/responses;
                }

                fanPollResultView.setResult(fanPollAnswer.getAnswer(), answerPercent, fanPollAnswer.getType());
                // The tag is the answer's index in getAnswers(). fanPollAnswerButtonClicked uses
                // the same index to look the answer up again.
                fanPollResultView.setTag(fanPollAnswerCount);
                fanPollViewHolder.fanPollResultsContainer.addView(fanPollResultView);

                SFFanPollChoiceView fanPollChoiceView = new SFFanPollChoiceView(mContext);
                fanPollChoiceView.setAnswer(fanPollAnswer.getAnswer());
                fanPollChoiceView.setTag(fanPollAnswerCount);
                fanPollChoiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag was stored as an Integer, and the cast unboxes the answer index.
                        int fanPollChoiceTag = (int)v.getTag();
                        // Vote for the chosen answer
                        fanPollAnswerButtonClicked(section, position, fanPollChoiceTag);
                    }
                });
                fanPollViewHolder.fanPollChoicesContainer.addView(fanPollChoiceView);
                // INVISIBLE, unlike GONE, keeps the hidden container's space in the layout.
                fanPollViewHolder.fanPollResultsContainer.setVisibility((showFanPollResults) ? View.VISIBLE : View.INVISIBLE);
                fanPollViewHolder.fanPollChoicesContainer.setVisibility((showFanPollResults) ? View.INVISIBLE : View.VISIBLE);
                fanPollAnswerCount++;
            }
        }

        // Add action bar
        // check if fan poll is hearted locally
        boolean heartedFanPoll = SFApplication.getDataManager().isFanPollHearted(fanPoll.getHvalue());
        // set it on the action bar json object
        JSONObject likeActionBarJSON = actionBarSetupJson.optJSONObject("like");
        try {
            // This put changes the shared actionBarSetupJson in place, so it has to come before
            // setupActionBar for this same row.
            likeActionBarJSON.put("hearted", heartedFanPoll);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The hvalue serves as the heart key both for checking and for recording the local heart.
        String likeID = fanPoll.getHkey();
        // heart key is the hvalue
        String heartKey = fanPoll.getHvalue();
        fanPollViewHolder.actionBarView.setupActionBar(likeID, heartKey, actionBarSetupJson);
        // Captures heartKey, which is effectively final, so each row's listener hearts its own
        // poll.
        fanPollViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int buttonType, JSONObject actionButtonJsonObject) {
                // Heart the fan poll locally
                SFApplication.getDataManager().heartFanPoll(heartKey);
            }
        });
        // A null or empty share message becomes an empty string.
        final String shareMessage = ((fanPoll.getShareMessage() != null) && (fanPoll.getShareMessage().length() > 0)) ? fanPoll.getShareMessage() : "";
        fanPollViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int buttonType, JSONObject actionButtonJsonObject) {
                // Show share
                Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Polls", shareMessage);
                // The share intent is started from the hosting activity.
                mActivity.startActivity(shareIntent);
            }
        });

        return fanPollItemView;
    }


    // objectIndex is the index of the chosen answer
    private void fanPollAnswerButtonClicked(int section, int position, int objectIndex) {
        // Set fan poll to vote
        SFFanPoll fanPoll = (SFFanPoll)getItem(section, position);
        // Storing the answer text as the vote makes the next getItemView show results, and
        // notifyDataSetChanged triggers that redraw. objectIndex must be a valid index into
        // getAnswers(). The cast that follows requires the adapter's activity to be an
        // SFFanPollActivity.
        fanPoll.setVote(fanPoll.getAnswers().get(objectIndex).getAnswer());
        // Notify list view data set changed
        notifyDataSetChanged();

        // Pass the answer on to the activity
        ((SFFanPollActivity)mActivity).fanPollAnswerButtonClicked(section, position, objectIndex);
    }
    
    
    // Separator Views
    protected SeparatorViewHolder separatorViewHolder;

    /**
     * Binds only the header text view of the separator layout.
     */
    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator) TextView headerTextView;
        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        // Uses the same reuse-by-tag pattern as the item rows.
        separatorItemView = view;
        if(separatorItemView != null) {
            separatorViewHolder = (SeparatorViewHolder)separatorItemView.getTag();
        } else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }
        String headerText = getHeaderTextForSection(section);
        if ((headerText != null) && (headerText.length() > 0)) {
            // The text is shown upper-cased; a null or empty header hides the view instead.
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }
}
