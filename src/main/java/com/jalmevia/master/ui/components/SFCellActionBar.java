/*
 * Builds a row of action buttons for a content cell from a JSON setup object and reports taps to
 * listeners supplied by the caller. Construction inflates the layout, binds the views, reads the
 * dark-mode attribute and tints the icons once. setupActionBar then shows or hides each button by
 * which keys the JSON has, and seeds the like state, the heart count and the ticket button. A like
 * tap calls the like listener, updates the local heart state and, when a key/value pair is set,
 * sends it to the secure service. Flagging asks for confirmation in a dialog before the flag
 * request is sent.
 */
package com.jalmevia.master.ui.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.transport.SFApiUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFCellActionBar extends LinearLayout {

    /**
     * Type codes for SFCellActionBarListener.onActionButtonClicked; within this class only
     * CELL_ACTION_BAR_BUTTON_LIKE_MULTIPLE is sent, by both like handlers, while the other
     * handlers pass 0.
     */
    public static final int CELL_ACTION_BAR_BUTTON_LIKE_MULTIPLE = 0;
    public static final int CELL_ACTION_BAR_BUTTON_LIKE_UNSELECTED = 1;
    public static final int CELL_ACTION_BAR_BUTTON_LIKE_SELECTED = 2;
    public static final int CELL_ACTION_BAR_BUTTON_SHARE = 3;
    public static final int CELL_ACTION_BAR_BUTTON_CALENDAR = 4;
    public static final int CELL_ACTION_BAR_BUTTON_REMINDER = 5;
    public static final int CELL_ACTION_BAR_BUTTON_TICKETS = 6;
    public static final int CELL_ACTION_BAR_BUTTON_FLAG = 7;

    @BindView(R.id.actionBarAnimateLikeImageView)
    ImageView mActionBarAnimateLikeImageView;

    @BindView(R.id.actionBarLikeMultipleButton)
    View mActionBarLikeMultipleButton;

    @BindView(R.id.actionBarLikeMultipleImageView)
    ImageView mActionBarLikeMultipleImageView;

    @BindView(R.id.actionBarLikeButton)
    ImageView mActionBarLikeButton;

    @BindView(R.id.actionBarShareButton)
    ImageView mActionBarShareButton;

    @BindView(R.id.actionBarCalendarButton)
    ImageView mActionBarCalendarButton;

    @BindView(R.id.actionBarLikeMultipleTextView)
    TextView mActionBarLikeCountTextView;

    @BindView(R.id.actionBarLargeButton)
    Button mActionBarLargeButton;

    @BindView(R.id.actionBarFlagButton)
    ImageView mActionBarFlagButton;

    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray mActiveActionButtons;
    private JSONObject mActionBarSetupJson;

    /**
     * One listener per button; each stays null until its setter runs, and while it is null the
     * matching tap does nothing.
     */
    private SFCellActionBarListener mLikeClickListener;
    private SFCellActionBarListener mShareClickListener;
    private SFCellActionBarListener mCalendarClickListener;
    private SFCellActionBarListener mFlagClickListener;
    private SFCellActionBarListener mLargeButtonClickListener;

    /**
     * Key and value sent with the heart request; heartItem reaches the network only when both are
     * non-null.
     */
    private String mHKey;
    private String mHValue;

    private boolean mIsDarkMode = false;
    private boolean mIsHearted = false;
    /**
     * Set by setupActionBar when the JSON has 'like_multiple'; it decides whether a like tap also
     * raises the visible count and plays the heart animation.
     */
    private boolean mIsLikeMultiple = false;
    private int mHeartCount = 0;
    /**
     * Read from tickets.ticket_url and also stored as the large button's tag, so a click listener
     * can read it from the View it receives.
     */
    private String mTicketUrl = "";

    public SFCellActionBar(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init(context, null);
    }

    public SFCellActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init(context, attrs);
    }

    public SFCellActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init(context, attrs);
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife can bind its
     * children, and the dark-mode flag must be read before setupView picks the tint.
     */
    public void init(Context context, AttributeSet attrs) {
        mInflater.inflate(R.layout.container_cell_action_bar, this, true);
        ButterKnife.bind(this);
        applyStyleAttributes(context, attrs);
        mActiveActionButtons = new JSONArray();
        setupView();
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // With null attrs the default false applies, so dark mode stays off.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SFCellActionBar, 0, 0);

        try
        {
            mIsDarkMode = a.getBoolean(R.styleable.SFCellActionBar_sfDarkMode, false);
        }
        finally
        {
            // Recycled in finally, so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    /**
     * Tints the background of each icon white in dark mode and black otherwise, and sets the count
     * text to the same color; it runs only from init.
     */
    private void setupView()
    {
        if (mIsDarkMode)
        {
            applyDarkMode(mActionBarLikeButton);
            applyDarkMode(mActionBarLikeMultipleImageView);
            applyDarkMode(mActionBarShareButton);
            applyDarkMode(mActionBarCalendarButton);
            applyDarkMode(mActionBarFlagButton);
            mActionBarLikeCountTextView.setTextColor(Color.WHITE);
        }
        else
        {
            applyLightMode(mActionBarLikeButton);
            applyLightMode(mActionBarLikeMultipleImageView);
            applyLightMode(mActionBarShareButton);
            applyLightMode(mActionBarCalendarButton);
            applyLightMode(mActionBarFlagButton);
            mActionBarLikeCountTextView.setTextColor(Color.BLACK);
        }
    }

    /**
     * mutate() gives this view its own drawable state, so the color filter does not spread to
     * other views that load the same resource; SRC_ATOP paints the color over the drawable's
     * opaque pixels only.
     */
    private void applyDarkMode(ImageView imageView)
    {
        imageView.getBackground().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void applyLightMode(ImageView imageView)
    {
        imageView.getBackground().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Each button is shown when its key is present, whatever the key's value, and hidden
     * otherwise, so calling this again for a rebound cell resets every button. 'like',
     * 'like_multiple' and 'tickets' must map to JSON objects, because optJSONObject returns null
     * for anything else and the next call dereferences the result.
     */
    public void setupActionBar(String hKey, String hValue, JSONObject actionBarSetupJson)
    {
        this.mActionBarSetupJson = actionBarSetupJson;
        mHKey = hKey;
        mHValue = hValue;

        if (actionBarSetupJson.has("like"))
        {
            mActionBarLikeButton.setVisibility(VISIBLE);

            JSONObject likeObject = actionBarSetupJson.optJSONObject("like");
            // A missing 'hearted' counts as not hearted.
            setIsHearted(likeObject.optBoolean("hearted", false));
        }
        else
        {
            mActionBarLikeButton.setVisibility(GONE);
        }

        if (actionBarSetupJson.has("like_multiple"))
        {
            mActionBarLikeMultipleButton.setVisibility(VISIBLE);
            mIsLikeMultiple = true;

            JSONObject likeMultipleObject = actionBarSetupJson.optJSONObject("like_multiple");
            // heart_count is read as a string and then parsed, so both "12" and 12 show 12; a
            // non-numeric string throws NumberFormatException.
            setHeartCount(Integer.parseInt(likeMultipleObject.optString("heart_count", "0")));
        }
        else
        {
            mActionBarLikeMultipleButton.setVisibility(GONE);
            mIsLikeMultiple = false;
        }

        if (actionBarSetupJson.has("share"))
        {
            mActionBarShareButton.setVisibility(VISIBLE);
        }
        else
        {
            mActionBarShareButton.setVisibility(GONE);
        }

        if (actionBarSetupJson.has("addtocalendar"))
        {
            mActionBarCalendarButton.setVisibility(VISIBLE);
        }
        else
        {
            mActionBarCalendarButton.setVisibility(GONE);
        }

        // now flag
        if (actionBarSetupJson.has("flag"))
        {
            mActionBarFlagButton.setVisibility(VISIBLE);
        }
        else
        {
            mActionBarFlagButton.setVisibility(GONE);
        }

        // ticket button, tinted with the given label color or the brand color
        if (actionBarSetupJson.has("tickets"))
        {
            mActionBarLargeButton.setVisibility(VISIBLE);
            JSONObject ticketsObject = actionBarSetupJson.optJSONObject("tickets");
            // The label defaults to 'Buy Tickets'; a missing color or URL comes back from
            // optString as an empty string.
            String ticketLabel = ticketsObject.optString("ticket_label_name", "Buy Tickets");
            String ticketLabelColor = ticketsObject.optString("ticket_label_color");
            mTicketUrl = ticketsObject.optString("ticket_url");

            mActionBarLargeButton.setText(ticketLabel);
            int bgColor;

            // Any '#' is stripped and one is added back, so 'FF5500' and '#FF5500' both give
            // #FF5500; an empty color falls back to the brand primary color, and a string
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (ticketLabelColor.length() > 0)
                bgColor = Color.parseColor("#" + ticketLabelColor.replace("#", ""));
            else
                bgColor = SFBrand.getPrimaryColor(mContext);

            // The drawable is mutated before it is recolored, so other views using
            // btn_action_bar_normal keep their own fill; the cast requires that resource to be a
            // shape drawable.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.btn_action_bar_normal).mutate();
            drawable.setColor(bgColor);
            drawable.setStroke(0, 0);
            mActionBarLargeButton.setBackground(drawable);
            mActionBarLargeButton.setTextColor(Color.WHITE);

            mActionBarLargeButton.setTag(mTicketUrl);
        }
        else
        {
            mActionBarLargeButton.setVisibility(GONE);
        }
    }

    /**
     * Shows a confirmation dialog on the given Activity; 'Yes' sends mediaUrlString to the flag
     * endpoint, and 'No' only closes the dialog.
     */
    public void showFlagDialog(Activity parentActivity, String mediaUrlString)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setMessage("Would you like to flag this post?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                flagMedia(mediaUrlString);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    public boolean isHearted() {
        return mIsHearted;
    }

    /**
     * setBackgroundResource loads a fresh drawable without the earlier tint, so the light or dark
     * tint is applied again; when hearted, the fixed color filter applied after it replaces that
     * tint.
     */
    public void setIsHearted(boolean hearted) {
        this.mIsHearted = hearted;
        mActionBarLikeButton.setBackgroundResource(
                hearted ? R.drawable.ic_like_selected : R.drawable.ic_like);

        if (mIsDarkMode)
            applyDarkMode(mActionBarLikeButton);
        else
            applyLightMode(mActionBarLikeButton);

        if (hearted)
        {
            mActionBarLikeButton.getBackground().mutate().setColorFilter(
                    Color.parseColor("#9A0735"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public int getHeartCount() {
        return mHeartCount;
    }

    /**
     * Only stores the number and updates the label; there is no range check, so any int is shown
     * as given.
     */
    public void setHeartCount(int heartCount) {
        mHeartCount = heartCount;
        mActionBarLikeCountTextView.setText(Integer.toString(heartCount));
    }

    public String gethKey() {
        return mHKey;
    }

    public void sethKey(String hKey) {
        this.mHKey = hKey;
    }

    public String gethValue() {
        return mHValue;
    }

    public void sethValue(String hValue) {
        this.mHValue = hValue;
    }

    public void setOnLikeClickListener(SFCellActionBarListener likeClickListener)
    {
        this.mLikeClickListener = likeClickListener;
    }

    public void setOnShareClickListener(SFCellActionBarListener shareClickListener)
    {
        this.mShareClickListener = shareClickListener;
    }

    public void setOnCalendarClickListener(SFCellActionBarListener calendarClickListener)
    {
        this.mCalendarClickListener = calendarClickListener;
    }

    public void setOnLargeButtonClickListener(SFCellActionBarListener largeButtonClickListener)
    {
        this.mLargeButtonClickListener = largeButtonClickListener;
    }

    public void setOnFlagButtonClickListener(SFCellActionBarListener flagButtonClickListener)
    {
        this.mFlagClickListener = flagButtonClickListener;
    }

    /**
     * Both like buttons send the same type code and then call heartItem. With no like listener
     * registered nothing happens, not even the local toggle. The listener runs before the state
     * changes, so it still sees the values of isHearted() and getHeartCount() from before the tap.
     */
    @OnClick(R.id.actionBarLikeMultipleButton)
    public void multipleLikeButtonClicked(View button)
    {
        if(mLikeClickListener != null)
        {
            mLikeClickListener.onActionButtonClicked(button, CELL_ACTION_BAR_BUTTON_LIKE_MULTIPLE, null);
            heartItem();
        }
    }

    @OnClick(R.id.actionBarLikeButton)
    public void likeButtonClicked(View button)
    {
        if(mLikeClickListener != null)
        {
            mLikeClickListener.onActionButtonClicked(button, CELL_ACTION_BAR_BUTTON_LIKE_MULTIPLE, null);
            heartItem();
        }
    }

    /**
     * Share, calendar, flag and large-button taps only notify their listener with type 0, so a
     * listener tells them apart by the View it receives or by the setter that registered it.
     */
    @OnClick(R.id.actionBarShareButton)
    public void shareButtonClicked(View button)
    {
        if(mShareClickListener != null)
        {
            mShareClickListener.onActionButtonClicked(button, 0, null);
        }
    }

    @OnClick(R.id.actionBarCalendarButton)
    public void calendarButtonClicked(View button)
    {
        if(mCalendarClickListener != null)
        {
            mCalendarClickListener.onActionButtonClicked(button, 0, null);
        }
    }

    @OnClick(R.id.actionBarFlagButton)
    public void flagButtonClicked(View button)
    {
        if(mFlagClickListener != null)
        {
            mFlagClickListener.onActionButtonClicked(button, 0, null);
        }
    }

    @OnClick(R.id.actionBarLargeButton)
    public void largeButtonClicked(View button)
    {
        if(mLargeButtonClickListener != null)
        {
            mLargeButtonClickListener.onActionButtonClicked(button, 0, null);
        }
    }

    /**
     * Updates local state before the request: in multi-like mode the count rises by one on each
     * tap (5 becomes 6, then 7) and never falls, while the heart state flips each time. The
     * request's result is only logged, so the local state set here stays as it is whatever the
     * server answers.
     */
    private void heartItem()
    {
        if (mIsLikeMultiple)
        {
            int heartCount = getHeartCount();
            setHeartCount(++heartCount);

            mActionBarAnimateLikeImageView.setVisibility(VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_heart_item);
            mActionBarAnimateLikeImageView.startAnimation(animation);

        }

        mIsHearted = !mIsHearted;
        setIsHearted(mIsHearted);

        // Without both key and value, the tap changes only the local display.
        if (mHKey != null && mHValue != null) {

            Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).heartItem(mHKey, mHValue);
            // enqueue returns at once, and the callbacks run after the server answers or the call
            // fails.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    Logger.d("onResponse call", call.toString());
                    Logger.d("onResponse response", response.toString());

                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Logger.d("onFailure call", call.toString());
                    Logger.d("onFailure response", t.toString());
                }
            });
        }
    }

    /**
     * Sends the flag request without touching the view; success and failure are only logged.
     */
    private void flagMedia(String mediaUrlString) {

        Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).flagImage(mediaUrlString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }
}
