/*
 * Builds a single-section list out of a list of home feed items, choosing one of seven row layouts
 * for each item and filling it with text, images and an action bar. getItemViewType picks the
 * layout from the item's module and type strings. getItemView then either reuses the holder tagged
 * on a recycled view or inflates and tags a new one. It binds the item's module object and wires
 * listeners that call the application's data manager or start share, calendar or browser intents.
 * Action-bar buttons come from four JSON templates parsed once in the constructor, and some of
 * these are updated in place for each row just before setupActionBar reads them. A tap on a poll
 * choice records the vote on the model, refreshes the list and hands the tap on to the hosting
 * activity.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.internal.LinkedTreeMap;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFFanPollAnswer;
import com.jalmevia.master.models.SFHome;
import com.jalmevia.master.models.SFOffer;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFRewardPrize;
import com.jalmevia.master.models.SFRewardProgress;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFanPollChoiceView;
import com.jalmevia.master.ui.components.SFFanPollResultView;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class SFHomeAdapter extends SectionedBaseAdapter {
	/**
	 * Row-type ids. getItemViewTypeCount returns VIEW_TYPE_REWARD + 1, so the ids must stay
	 * contiguous from 0 with reward as the highest.
	 */
	private static final int VIEW_TYPE_EVENT        = 0;
	private static final int VIEW_TYPE_FANCAM_PHOTO = 1;
	private static final int VIEW_TYPE_FANCAM_VIDEO = 2;
	private static final int VIEW_TYPE_FANPOLL      = 3;
	private static final int VIEW_TYPE_ADVERTISEMENT   = 4;
	private static final int VIEW_TYPE_OFFER           = 5;
	private static final int VIEW_TYPE_REWARD          = 6;


	/**
	 * Backing list, assigned as given by the constructor. A null list is allowed and yields zero
	 * rows.
	 */
	private List<SFHome> mHomeFeedItems;

	/**
	 * Last row view bound for each kind. Each getItemView call overwrites the matching field, so
	 * these only ever refer to the most recent row of that kind.
	 */
	private View                     homeEventItemView = null;
	private View                     homeFanPollItemView = null;
	private View                     homeFanCamPhotoItemView = null;
	private View                     homeFanCamVideoItemView = null;
	private View                     homeAdvertisementItemView = null;
	private View                     homeOfferItemView = null;
	private View                     homeRewardItemView = null;
	private View                     separatorItemView = null;

	/**
	 * Holder of the most recently bound row of each kind. The flag listeners in the fan-cam
	 * branches read these fields when clicked, not when they were set.
	 */
	protected HomeEventViewHolder        homeEventViewHolder;
	protected HomeFanPollViewHolder      homeFanPollViewHolder;
	protected HomeFanCamPhotoViewHolder  homeFanCamPhotoViewHolder;
	protected HomeFanCamVideoViewHolder  homeFanCamVideoViewHolder;
	protected HomeAdvertisementViewHolder  homeAdvertisementViewHolder;
	protected HomeOfferViewHolder          homeOfferViewHolder;
	protected HomeRewardViewHolder         homeRewardViewHolder;

	protected SeparatorViewHolder    separatorViewHolder;


	/**
	 * Action-bar templates, one for each kind of row. Ads get a multi-like counter and share. Fan
	 * cams add a flag button. Events add add-to-calendar. Polls, offers and rewards use the plain
	 * like and share template.
	 */
	private String actionsAdJsonString = "{\"like_multiple\":{\"name\":\"like_multiple\",\"position\":\"left\",\"heart_count\":\"0\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";
	/**
	 * Parsed once in the constructor and then reused, and in some cases modified, for every row of
	 * its kind.
	 */
	private JSONObject actionBarAdSetupJson = null;

	private String actionsFanCamJsonString = "{\"like_multiple\":{\"name\":\"like_multiple\",\"position\":\"left\",\"heart_count\":\"0\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"},\"flag\":{\"name\":\"flag\",\"position\":\"left\"}}";
	private JSONObject actionBarFanCamSetupJson = null;

	private String actionsEventJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}, \"addtocalendar\":{\"name\":\"addtocalendar\",\"position\":\"left\"}}";

	private JSONObject actionBarEventSetupJson = null;

	private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";
	private JSONObject actionBarSetupJson = null;

	private LayoutInflater mInflater;

	/**
	 * The activity is passed to the superclass, and it is reached afterwards through mContext and
	 * mActivity. The templates are parsed in order, so a JSONException is only printed and leaves
	 * that template and every later one null.
	 */
	public SFHomeAdapter(Activity activity, List<SFHome> homeFeedItems) {
		super(activity);
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


		mHomeFeedItems = homeFeedItems;

		try {
			actionBarSetupJson = new JSONObject(actionsJsonString);
			actionBarEventSetupJson = new JSONObject(actionsEventJsonString);
			actionBarFanCamSetupJson = new JSONObject(actionsFanCamJsonString);
			actionBarAdSetupJson = new JSONObject(actionsAdJsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public long getItemId(int section, int position) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public Object getItem(int section, int position) {
		// The section argument is ignored because getSectionCount always reports a single section,
		// and position indexes straight into the feed list.
		return mHomeFeedItems.get(position);
	}

	@Override
	public int getSectionCount() {
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		// A null list counts as zero rows, so the adapter can exist before any data arrives.
		int size = 0;

		if (mHomeFeedItems != null) {
			size = mHomeFeedItems.size();
		}

		return size;
	}

	@Override
	public int getItemViewType(int section, int position) {
		// The order of checks decides the layout. The advertisement module test runs first, so an
		// advertisement keeps the ad layout whatever its type says. After that, type strings match
		// in singular or plural form in any case; for example, "Prizes" equals "prizes" ignoring
		// case and gives VIEW_TYPE_REWARD (6).
		SFHome homeFeedItem = (SFHome) getItem(section,position);

		if (homeFeedItem.getModule().equalsIgnoreCase("advertisement") || homeFeedItem.getModule().equalsIgnoreCase("advertisements")) {
			return VIEW_TYPE_ADVERTISEMENT;
		}
		else if (homeFeedItem.getType().equalsIgnoreCase("fancam") || homeFeedItem.getType().equalsIgnoreCase("fancams")) {
			// Check if it's a photo or a video
			SFFanCam fanCam = (SFFanCam)homeFeedItem.getModuleObject();

			// Only a media type of "video", in any case, selects the video layout, and every other
			// value falls back to the photo layout. The module object must be an SFFanCam for the
			// cast above.
			if (fanCam.getMediaType().equalsIgnoreCase("video")) {
				return VIEW_TYPE_FANCAM_VIDEO;
			}
			else {
				return VIEW_TYPE_FANCAM_PHOTO;
			}
		}
		else if (homeFeedItem.getType().equalsIgnoreCase("fanpoll") || homeFeedItem.getType().equalsIgnoreCase("fanpolls")) {
			return VIEW_TYPE_FANPOLL;
		}
		else if (homeFeedItem.getType().equalsIgnoreCase("offer") || homeFeedItem.getType().equalsIgnoreCase("offers")) {
			return VIEW_TYPE_OFFER;
		}
		else if (homeFeedItem.getType().equalsIgnoreCase("awards") || homeFeedItem.getType().equalsIgnoreCase("award") || homeFeedItem.getType().equalsIgnoreCase("prize") || homeFeedItem.getType().equalsIgnoreCase("prizes")) {
			return VIEW_TYPE_REWARD;
		}

		// Every unmatched type, including unknown ones, is drawn as an event, and getItemView then
		// casts its module object to SFEvent.
		return VIEW_TYPE_EVENT;
	}

	@Override
	public int getItemViewTypeCount() {
		// Seven layouts, ids 0 through 6.
		return VIEW_TYPE_REWARD + 1;
	}


	@Override
	public View getItemView(int section, int position, View convertView,
							ViewGroup parent) {
		// Every branch follows the same steps: reuse the holder tagged on a recycled view, or
		// inflate the layout and tag a fresh holder. It then binds the current item, replaces the
		// listeners and returns the row.
		int type = getItemViewType(section, position);

		if (type == VIEW_TYPE_ADVERTISEMENT) {
			final String hvalue;
			// The recycled view is returned as is. Its tag is assumed to be a holder of this same
			// type, because the list only hands back views of the type reported for this position.
			homeAdvertisementItemView   = convertView;

			if (convertView != null) {
				homeAdvertisementViewHolder = (HomeAdvertisementViewHolder) convertView.getTag();
			}
			else {
				homeAdvertisementItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_home_advertisement, parent, false);
				homeAdvertisementViewHolder = new HomeAdvertisementViewHolder(homeAdvertisementItemView);

				homeAdvertisementItemView.setTag(homeAdvertisementViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFAdvertisement advertisement = (SFAdvertisement)homeFeedItem.getModuleObject();
			String imgUrl = advertisement.getMediaFullImagePath();

			// No load starts for a null or empty URL, so a recycled row keeps the image it already
			// showed.
			if (imgUrl != null && imgUrl.length() > 0) {
				RequestOptions override = new RequestOptions();
				// Center-crop, then round only the top corners with a 10dp radius converted to
				// pixels. The placeholder shows while the image loads.
				override.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
				override.placeholder(R.drawable.background_home_imageview);
				Glide.with(mContext).load(imgUrl).apply(override).into(homeAdvertisementViewHolder.fanCamImageView);
			}

			// hkey and hvalue identify the item to the action bar. hvalue is final because the
			// like listener captures it.
			final String hkey = advertisement.getHkey();
			hvalue = advertisement.getHvalue();
			homeAdvertisementViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarAdSetupJson);

			homeAdvertisementViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					// A like on an advertisement is recorded through heartFanCam with the ad's
					// hvalue.
					SFApplication.getDataManager().heartFanCam(hvalue);
				}
			});

			homeAdvertisementViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					// Ads share with a fixed "Fan Cam" title and an empty message.
					Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Cam", "");
					mActivity.startActivity(shareIntent);
				}
			});

			return homeAdvertisementItemView;
		}
		else if (type == VIEW_TYPE_FANCAM_PHOTO) {
			final String hvalue;
			// Photo rows always share an empty message, unlike the video branch, which takes the
			// fan cam's own message.
			final String finalShareMessage = "";
			boolean hearted;
			final String mediaUrlString;
			homeFanCamPhotoItemView   = convertView;

			if (convertView != null) {
				homeFanCamPhotoViewHolder = (HomeFanCamPhotoViewHolder) convertView.getTag();
			}
			else {
				homeFanCamPhotoItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_home_fan_cam_photo, parent, false);
				homeFanCamPhotoViewHolder = new HomeFanCamPhotoViewHolder(homeFanCamPhotoItemView);

				homeFanCamPhotoItemView.setTag(homeFanCamPhotoViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFFanCam fanCam = (SFFanCam)homeFeedItem.getModuleObject();
			mediaUrlString = fanCam.getMediaPath();

			if (mediaUrlString != null && mediaUrlString.length() > 0) {
				RequestOptions override = new RequestOptions();
				override.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
				override.placeholder(R.drawable.background_home_imageview);
				Glide.with(mContext).load(mediaUrlString).apply(override).into(homeFanCamPhotoViewHolder.fanCamImageView);
			}

			final String hkey = fanCam.getHkey();
			hvalue = fanCam.getHvalue();
			hearted =   SFApplication.getDataManager().isFanCamHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);
			// The heart count is written into the fan-cam template shared by photo and video rows,
			// so it has to happen before setupActionBar reads the template for this row.
			JSONObject likeButtonJson = actionBarFanCamSetupJson.optJSONObject("like_multiple");

			try {
				likeButtonJson.put("heart_count",fanCam.getHeartCount());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeFanCamPhotoViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarFanCamSetupJson);

			homeFanCamPhotoViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					SFApplication.getDataManager().heartFanCam(hvalue);
				}
			});

			homeFanCamPhotoViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Cam", finalShareMessage);
					mActivity.startActivity(shareIntent);
				}
			});

			homeFanCamPhotoViewHolder.actionBarView.setOnFlagButtonClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					// The holder is read from the field when the flag is clicked, and the media
					// URL is passed to the action bar's flag dialog.
					homeFanCamPhotoViewHolder.actionBarView.showFlagDialog(mActivity, mediaUrlString);
				}
			});

			return homeFanCamPhotoItemView;
		}
		else if (type == VIEW_TYPE_FANCAM_VIDEO) {
			final String hvalue;
			String shareMessage = "";
			boolean hearted;
			final String mediaUrlString;
			homeFanCamVideoItemView   = convertView;

			if (convertView != null) {
				homeFanCamVideoViewHolder = (HomeFanCamVideoViewHolder) convertView.getTag();
			}
			else {
				homeFanCamVideoItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_home_fan_cam_video, parent, false);
				homeFanCamVideoViewHolder = new HomeFanCamVideoViewHolder(homeFanCamVideoItemView);

				homeFanCamVideoItemView.setTag(homeFanCamVideoViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFFanCam fanCam = (SFFanCam)homeFeedItem.getModuleObject();
			mediaUrlString = fanCam.getMediaPath();

			// The share message replaces the empty default only when it is non-null and non-empty.
			if (fanCam.getShareMessage() != null && fanCam.getShareMessage().length() > 0) {
				shareMessage = fanCam.getShareMessage();
			}

			if (mediaUrlString != null) {
				// Load video
				Uri videoUri = Uri.parse(mediaUrlString);
				final VideoView videoView = homeFanCamVideoViewHolder.fanCamVideoView;
				videoView.setVideoURI(videoUri);

				// Once the player is prepared, the clip loops with both volumes at zero and starts
				// on its own, without any user control.
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.setLooping(true);
						mp.setVolume(0.0f, 0.0f);
						videoView.start();
					}
				});
				// Returning true marks the error as handled, which stops VideoView from showing
				// its default error dialog.
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Report the error as handled
						return true;
					}
				});
			}

			final String hkey = fanCam.getHkey();
			hvalue = fanCam.getHvalue();
			hearted =   SFApplication.getDataManager().isFanCamHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);
			JSONObject likeButtonJson = actionBarFanCamSetupJson.optJSONObject("like_multiple");

			try {
				likeButtonJson.put("heart_count",fanCam.getHeartCount());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeFanCamVideoViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarFanCamSetupJson);

			homeFanCamVideoViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					SFApplication.getDataManager().heartFanCam(hvalue);
				}
			});

			// A final copy is made so that the anonymous share listener can capture the message
			// chosen above.
			final String finalShareMessage = shareMessage;
			homeFanCamVideoViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Cam", finalShareMessage);
					mActivity.startActivity(shareIntent);
				}
			});

			homeFanCamVideoViewHolder.actionBarView.setOnFlagButtonClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					homeFanCamVideoViewHolder.actionBarView.showFlagDialog(mActivity, mediaUrlString);
				}
			});

			return homeFanCamVideoItemView;
		}
		else if (type == VIEW_TYPE_FANPOLL) {
			homeFanPollItemView   = convertView;
			final String hvalue;
			String shareMessage = "";
			boolean hearted;

			if (convertView != null) {
				homeFanPollViewHolder = (HomeFanPollViewHolder) convertView.getTag();
			}
			else {
				homeFanPollItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_fan_poll, parent, false);
				homeFanPollViewHolder = new HomeFanPollViewHolder(homeFanPollItemView);

				homeFanPollItemView.setTag(homeFanPollViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFFanPoll fanPoll = (SFFanPoll)homeFeedItem.getModuleObject();

			if (fanPoll.getShareMessage() != null && fanPoll.getShareMessage().length() > 0) {
				shareMessage = fanPoll.getShareMessage();
			}

			homeFanPollViewHolder.fanPollQuestionTextView.setText(fanPoll.getQuestion());
			// Both containers are emptied first, because a recycled row still holds the previous
			// poll's choice and result views.
			homeFanPollViewHolder.fanPollChoicesContainer.removeAllViews();
			homeFanPollViewHolder.fanPollResultsContainer.removeAllViews();

			if (fanPoll.getAnswers() != null) {
				int answerIndex = 0;
				// Check if user has selected a choice
				boolean hasVoted = false;
				// A non-empty vote means the user has answered. Results are then shown and choices
				// hidden; otherwise the reverse.
				if (fanPoll.getVote() != null && fanPoll.getVote().length() > 0) {
					hasVoted = true;
				}

				// Each answer produces one result view and one choice view, both tagged with the
				// answer's position in getAnswers().
				for (SFFanPollAnswer answer : fanPoll.getAnswers()) {
					SFFanPollResultView resultsView = new SFFanPollResultView(mContext);
					double responses = 0.0;
					double votes = 0.0;

					// Results
					if (fanPoll.getResults() != null) {
						// The results carry a total response count and a map from answer text to
						// vote count. The cast to Double relies on Gson storing untyped JSON
						// numbers as Double inside a LinkedTreeMap.
						SFFanPollResultGSON fanPollResult = (SFFanPollResultGSON) fanPoll.getResults();
						// intValue drops any fractional part of the total before it is widened
						// back to a double.
						responses = fanPollResult.getResponses().intValue();
						LinkedTreeMap<String, Number> answers = (LinkedTreeMap<String, Number>) fanPollResult.getAnswers();

						if (answers != null) {
							if (answer.getAnswer() != null && answers.containsKey(answer.getAnswer())) {
								Number votesNumber = answers.get(answer.getAnswer());
								if (votesNumber != null) {
									votes = (Double) votesNumber;
								}
							}
						}
					}

					double percent = 0.0;

					// The percent is a fraction from 0 to 1, not 0 to 100; for example, 30 votes
					// out of 120 responses gives 0.25. When either count is zero the percent stays
					// 0, which also avoids dividing by zero.
					if (votes > 0.0 && responses > 0.0) percent = votes / responses;
					resultsView.setResult(answer.getAnswer(), percent, answer.getType());

					// The index tag lets the click handler, and fanPollAnswerButtonClicked after
					// it, find the same answer again by position.
					resultsView.setTag(answerIndex);
					homeFanPollViewHolder.fanPollResultsContainer.addView(resultsView);

					// Choices
					SFFanPollChoiceView choiceView = new SFFanPollChoiceView(mContext);
					choiceView.setAnswer(answer.getAnswer());
					choiceView.setTag(answerIndex);
					choiceView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							int buttonIndex = (Integer) view.getTag();
							// section and position are captured when the row is bound. Rebinding
							// the row creates new choice views with new listeners.
							fanPollAnswerButtonClicked(section, position, buttonIndex);
						}
					});

					homeFanPollViewHolder.fanPollChoicesContainer.addView(choiceView);

					// INVISIBLE rather than GONE keeps the hidden container's space in the layout.
					// These calls run once per answer, with the same values each time.
					homeFanPollViewHolder.fanPollResultsContainer.setVisibility(hasVoted ? View.VISIBLE : View.INVISIBLE);
					homeFanPollViewHolder.fanPollChoicesContainer.setVisibility(hasVoted ? View.INVISIBLE : View.VISIBLE);

					answerIndex++;
				}
			}


			final String hkey = fanPoll.getHkey();
			hvalue = fanPoll.getHvalue();
			// Polls, offers and rewards share actionBarSetupJson. Each row writes its hearted
			// state into the like entry just before setupActionBar, replacing the previous row's
			// value.
			hearted =   SFApplication.getDataManager().isFanPollHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);

			// Update hearted status
			JSONObject likeButtonJson = actionBarSetupJson.optJSONObject("like");

			try {
				// put with a boolean stores a JSON true or false, whereas the template starts with
				// the string "0".
				likeButtonJson.put("hearted",hearted);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeFanPollViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarSetupJson);

			homeFanPollViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					SFApplication.getDataManager().heartFanPoll(hvalue);
				}
			});

			final String finalShareMessage = shareMessage;
			homeFanPollViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Poll", finalShareMessage);
					mActivity.startActivity(shareIntent);
				}
			});


			return homeFanPollItemView;
		}
		else if (type == VIEW_TYPE_OFFER) {
			final String hvalue;
			String shareMessage = "";
			boolean hearted;
			homeOfferItemView   = convertView;

			if (convertView != null) {
				homeOfferViewHolder = (HomeOfferViewHolder) convertView.getTag();
			}
			else {
				homeOfferItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_offer, parent, false);

				homeOfferViewHolder = new HomeOfferViewHolder(homeOfferItemView);

				homeOfferItemView.setTag(homeOfferViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFOffer offer = (SFOffer)homeFeedItem.getModuleObject();
			final String title = offer.getTitle();
			offer.getDescription();
			final String imgUrl = offer.getImg();
			final String expires = offer.getExpiresFormatted();

			if (offer.getShareMessage() != null && offer.getShareMessage().length() > 0) {
				shareMessage = offer.getShareMessage();
			}
			homeOfferViewHolder.offerTitleTextView.setText(title);

			// The expiry is used only when it is non-empty and not the literal string "null".
			// "Does not expire" is shown unchanged, and any other value gets a prefix; for
			// example, "03/01" becomes "Expires on 03/01".
			if (expires != null && expires.length() > 0 && !expires.equalsIgnoreCase("null")) {
				String expiresString = expires;
				if (!expires.equalsIgnoreCase("Does not expire")) {
					expiresString = "Expires on " + expires;
				}
				homeOfferViewHolder.offerExpirationTextView.setText(expiresString);
			}
			else {
				// When there is no usable expiry, a fixed expiry string is shown instead.
				String dummyExpires = "Expires on 12/18/19";
				homeOfferViewHolder.offerExpirationTextView.setText(dummyExpires);
			}

			// Load image
			if (imgUrl != null && imgUrl.length() > 0) {
				// Offer images load with Glide's default options: no crop, no rounding, no
				// placeholder.
				Glide.with(mContext)
					.load(imgUrl)
					.into(homeOfferViewHolder.offerImageView);
			}


			final String hkey = offer.getHkey();
			hvalue = offer.getHvalue();
			hearted =   SFApplication.getDataManager().isOfferHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);

			// Update hearted status
			JSONObject likeButtonJson = actionBarSetupJson.optJSONObject("like");

			try {
				likeButtonJson.put("hearted",hearted);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeOfferViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarSetupJson);

			homeOfferViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					SFApplication.getDataManager().heartOffer(hvalue);
				}
			});

			final String finalShareMessage = shareMessage;
			homeOfferViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					Intent shareIntent = SFUtils.getShareIntent(mContext, "Offers", finalShareMessage);
					mActivity.startActivity(shareIntent);
				}
			});

			return homeOfferItemView;
		}
		else if (type == VIEW_TYPE_REWARD) {
			final String hvalue;
			String shareMessage = "";
			boolean hearted;
			homeRewardItemView   = convertView;

			if (convertView != null) {
				homeRewardViewHolder = (HomeRewardViewHolder) convertView.getTag();
			}
			else {
				homeRewardItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_reward, parent, false);
				homeRewardViewHolder = new HomeRewardViewHolder(homeRewardItemView);

				homeRewardItemView.setTag(homeRewardViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);

			SFRewardProgress progress;
			String title;
			String imgUrl;
			String hkey;

			// Only "award" or "awards" read the item as an SFRewardAward, using its name and icon.
			// Every other type reaching this branch ("prize" or "prizes") is cast to SFRewardPrize
			// and uses its title and img.
			if (homeFeedItem.getType().equalsIgnoreCase("award") || homeFeedItem.getType().equalsIgnoreCase("awards") ) {
				SFRewardAward award = (SFRewardAward) homeFeedItem.getModuleObject();
				title = award.getName();
				imgUrl = award.getIcon();
				if (award.getShareMessage() != null && award.getShareMessage().length() > 0) {
					shareMessage = award.getShareMessage();
				}

				hkey = award.getHkey();
				hvalue = award.getHvalue();
				progress = award.getProgress();
				award.getCid();
			}
			else {
				SFRewardPrize prize = (SFRewardPrize) homeFeedItem.getModuleObject();
				title = prize.getTitle();
				imgUrl = prize.getImg();
				if (prize.getShareMessage() != null && prize.getShareMessage().length() > 0) {
					shareMessage = prize.getShareMessage();
				}
				hkey = prize.getHkey();
				hvalue = prize.getHvalue();
				progress = prize.getProgress();
				prize.getId();
			}

			// The bar's progress drawable must be a LayerDrawable, with the track at layer 0 and
			// the fill at layer 1. SRC_IN tints only the shapes' own pixels: grey for the track
			// and the brand's primary color for the fill.
			LayerDrawable layerDrawable = (LayerDrawable) homeRewardViewHolder.rewardProgressBar.getProgressDrawable();
			Drawable backgroundDrawable = layerDrawable.getDrawable(0);
			Drawable progressDrawable = layerDrawable.getDrawable(1);

			backgroundDrawable.setColorFilter(Color.parseColor("#D7D7D7"), PorterDuff.Mode.SRC_IN);

			progressDrawable.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);

			if (progress != null) {
				double percentValue = 0.0;

				if (progress.getPercent() != null) {
					// The percent string is parsed as a double and then truncated by the int cast;
					// for example, "66.7" sets progress 66. A non-numeric string makes parseDouble
					// throw NumberFormatException.
					percentValue = Double.parseDouble(progress.getPercent());
				}

				homeRewardViewHolder.rewardProgressBar.setProgress((int)percentValue);
				homeRewardViewHolder.rewardProgressTextView.setText(progress.getText());
				homeRewardViewHolder.rewardProgressBar.setVisibility(View.VISIBLE);
				homeRewardViewHolder.rewardProgressTextView.setVisibility(View.VISIBLE);
			}
			else {
				// When there is no progress object, both the bar and its text are removed from the
				// layout.
				homeRewardViewHolder.rewardProgressBar.setVisibility(View.GONE);
				homeRewardViewHolder.rewardProgressTextView.setVisibility(View.GONE);
			}

			homeRewardViewHolder.rewardTitleTextView.setText(title);

			hearted =   SFApplication.getDataManager().isRewardHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);

			// Update hearted status
			JSONObject likeButtonJson = actionBarSetupJson.optJSONObject("like");

			try {
				likeButtonJson.put("hearted",hearted);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeRewardViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarSetupJson);

			homeRewardViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					SFApplication.getDataManager().heartReward(hvalue);
				}
			});

			final String finalShareMessage = shareMessage;
			homeRewardViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					Intent shareIntent = SFUtils.getShareIntent(mContext, "Rewards", finalShareMessage);
					mActivity.startActivity(shareIntent);
				}
			});



			// The remote image is used only when the URL is non-empty and is not the fixed base
			// icons URL, which has nothing after its final slash. Otherwise the bundled bg_reward
			// drawable is drawn on a brand-colored background.
			if (imgUrl != null && imgUrl.length() > 0 && !imgUrl.equalsIgnoreCase("https://app.example/icons/")) {
				RequestOptions override = new RequestOptions();
				override.placeholder(R.drawable.background_home_imageview);

				override.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL)));

				Glide.with(mContext).load(imgUrl).apply(override).into(homeRewardViewHolder.rewardImageView);
				// The background is reset to transparent, because a recycled row may still carry
				// the brand color set by the fallback branch.
				homeRewardViewHolder.rewardImageView.setBackgroundColor(Color.TRANSPARENT);
			}
			else {

				RequestOptions override = new RequestOptions();
				// The fallback uses no placeholder and a plain center-crop, without rounded
				// corners.
				override.placeholder(null);
				override.transform(new MultiTransformation(new CenterCrop()));
				Glide.with(mContext).load(R.drawable.bg_reward).apply(override).into(homeRewardViewHolder.rewardImageView);

				homeRewardViewHolder.rewardImageView.setBackgroundColor(SFBrand.getPrimaryColor(mContext));
			}


			return homeRewardItemView;
		}
		else {
			final String hvalue;
			homeEventItemView   = convertView;

			if (convertView != null) {
				homeEventViewHolder = (HomeEventViewHolder) convertView.getTag();
			}
			else {
				homeEventItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_home_event, parent, false);
				homeEventViewHolder = new HomeEventViewHolder(homeEventItemView);

				homeEventItemView.setTag(homeEventViewHolder);
			}

			SFHome homeFeedItem = (SFHome) getItem(section,position);
			SFEvent eventObj = (SFEvent) homeFeedItem.getModuleObject();
			// The header image comes from getUsImg. The thumbnail comes from getOppImg, falling
			// back to the media URL, and is hidden when both are empty.
			String header = eventObj.getUsImg();
			String thumbnail = eventObj.getOppImg();
			String media = eventObj.getMedia();

			if (header != null && header.length() > 0) {
				RequestOptions override = new RequestOptions();
				override.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
				override.placeholder(R.drawable.background_home_imageview);
				Glide.with(mContext).load(header).apply(override).into(homeEventViewHolder.eventImageView);
			}

			if (thumbnail != null && thumbnail.length() > 0) {
				Glide.with(mContext).load(thumbnail).apply(RequestOptions.fitCenterTransform()).into(homeEventViewHolder.thumbImageView);
				homeEventViewHolder.thumbImageView.setVisibility(View.VISIBLE);
			}
			else if (media != null && media.length() > 0) {
				Glide.with(mContext).load(media).apply(RequestOptions.fitCenterTransform()).into(homeEventViewHolder.thumbImageView);
				homeEventViewHolder.thumbImageView.setVisibility(View.VISIBLE);
			}
			else {
				homeEventViewHolder.thumbImageView.setVisibility(View.GONE);
			}

			// The thumbnail caption is the event name, else the title, else an empty string.
			String thumbText = "";
			if (eventObj.getEventname() != null && eventObj.getEventname().length() > 0) {
				thumbText = eventObj.getEventname();
			}
			else if (eventObj.getTitle() != null && eventObj.getTitle().length() > 0) {
				thumbText = eventObj.getTitle();
			}

			String shareMessage = "";
			if (eventObj.getShareMessage() != null && eventObj.getShareMessage().length() > 0) {
				shareMessage = eventObj.getShareMessage();
			}

			homeEventViewHolder.thumbTitleTextView.setText(thumbText);
			// Start time

			String starttimeFormatted = eventObj.getStarttimeFormatted();
			// The view named eventTitleTextView displays the formatted start time, not the title.
			homeEventViewHolder.eventTitleTextView.setText(starttimeFormatted);

			String description = eventObj.getDescription();
			homeEventViewHolder.eventDescriptionTextView.setText(description);

			// A null or empty point value shows as "0". The result gets a newline and "PTS"
			// appended; for example, "25" becomes "25\nPTS".
			String pointsText = "0";

			String pointvalue = eventObj.getPointvalue();
			if (pointvalue != null) {
				pointsText = pointvalue;
				if (pointvalue.equalsIgnoreCase("")) {
					pointsText = "0";
				}
			}

			pointsText = pointsText + "\nPTS";

			homeEventViewHolder.eventPointsTextView.setText(pointsText);

			// The event template is shared by all event rows, so the previous row's tickets entry
			// is removed first. Without this, a ticketless event would still get a ticket button.
			if (actionBarEventSetupJson.has("tickets")) {
				actionBarEventSetupJson.remove("tickets");
			}

			boolean eventHasTickets = false;
			// The ticket URL counts only when it is non-empty and not the literal string "null".
			if (eventObj.getTicketUrl() != null && eventObj.getTicketUrl().length() > 0 && !eventObj.getTicketUrl().equalsIgnoreCase("null")) {
				eventHasTickets = true;
			}

			if (eventHasTickets) {
				JSONObject ticketActionBarJSONObject;
				try {
					// If building the ticket entry throws, it is not added, but eventHasTickets
					// stays true and the large-button listener below is still set.
					ticketActionBarJSONObject = eventObj.getTicketActionBarJSONObject();
					actionBarEventSetupJson.put("tickets", ticketActionBarJSONObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			final String hkey = eventObj.getHkey();
			hvalue = eventObj.getHvalue();

			// Update hearted status
			boolean hearted =   SFApplication.getDataManager().isEventHearted(hvalue) || SFApplication.getDataManager().isDiscoverHearted(hvalue);
			// The like entry is updated after the tickets entry is settled, and both changes must
			// be in place before setupActionBar reads the template.
			JSONObject likeButtonJson = actionBarEventSetupJson.optJSONObject("like");

			try {
				likeButtonJson.put("hearted",hearted);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			homeEventViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarEventSetupJson);


			homeEventViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
					SFApplication.getDataManager().heartEvent(hvalue);
				}
			});

			final String finalShareMessage = shareMessage;
			homeEventViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					// Event shares also pass the event id to getShareIntent.
					Intent shareIntent = SFUtils.getShareIntent(mContext, "Events", finalShareMessage, eventObj.getEid());
					mActivity.startActivity(shareIntent);
				}
			});

			homeEventViewHolder.actionBarView.setOnCalendarClickListener(new SFCellActionBarListener() {
				@Override
				public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {

					// The calendar button starts whatever creation intent the event object builds.
					Intent eventCreationIntent = eventObj.getCalendarEventCreationIntent();
					mActivity.startActivity(eventCreationIntent);
				}
			});


			if (eventHasTickets) {
				// This listener is set only for ticketed events. The URL is read from the clicked
				// button's tag and opened outside the app.
				homeEventViewHolder.actionBarView.setOnLargeButtonClickListener(new SFCellActionBarListener() {
					@Override
					public void onActionButtonClicked(View v, int buttonType, JSONObject jsonObject) {
						Button button = (Button) v;
						String url = (String) button.getTag();
						button.getText().toString();
						SFUtils.openExternalUrl(mActivity, url);
					}
				});
			}

			return homeEventItemView;
		}
	}

	/**
	 * Finds the answer by the tapped index and stores its text as the vote, which makes hasVoted
	 * true on the next bind. It then refreshes the list so the row switches to results, and
	 * finally forwards the tap. mActivity must be a MainActivity, or the cast throws
	 * ClassCastException.
	 */
	private void fanPollAnswerButtonClicked(int section, int position, int buttonIndex) {
		SFHome homeFeedItem = (SFHome) getItem(section,position);
		SFFanPoll fanPoll = (SFFanPoll)homeFeedItem.getModuleObject();

		SFFanPollAnswer answer = fanPoll.getAnswers().get(buttonIndex);
		fanPoll.setVote(answer.getAnswer());
		notifyDataSetChanged();
		((MainActivity)mActivity).fanPollAnswerButtonClicked(section, position, buttonIndex);
	}


	@Override
	public View getSectionHeaderView(int position, View convertView,
									 ViewGroup parent) {
		// Uses the same reuse-or-inflate pattern as the item rows, keeping the holder in the
		// view's tag.
		separatorItemView = convertView;

		if (convertView != null) {
			separatorViewHolder = (SeparatorViewHolder) convertView.getTag();
		}
		else {
			separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
			separatorViewHolder = new SeparatorViewHolder(separatorItemView);

			separatorItemView.setTag(separatorViewHolder);
		}

		String headerText = getHeaderTextForSection(position);

		// The text is upper-cased and shown only when it is non-empty; otherwise the header text
		// is removed from the layout. getHeaderTextForSection is called a second time for the
		// displayed value.
		if (headerText != null && headerText.length() > 0) {
			separatorViewHolder.headerTextView.setText(getHeaderTextForSection(position).toUpperCase());
			separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
		}
		else {
			separatorViewHolder.headerTextView.setVisibility(View.GONE);
		}

		return separatorItemView;
	}

	/**
	 * Returns null here, so headers stay hidden unless a subclass overrides this method.
	 */
	protected String getHeaderTextForSection(int position) {
		return null;
	}


	static class HomeEventViewHolder {
		@BindView(R.id.eventImageView) ImageView eventImageView;
		@BindView(R.id.thumbImageView) ImageView thumbImageView;
		@BindView(R.id.thumbTitleTextView) TextView thumbTitleTextView;
		@BindView(R.id.eventTitleTextView) TextView eventTitleTextView;
		@BindView(R.id.eventDescriptionTextView) TextView eventDescriptionTextView;
		@BindView(R.id.eventPointsTextView) TextView eventPointsTextView;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;


		public HomeEventViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HomeFanPollViewHolder {
		@BindView(R.id.fanPollQuestionTextView) TextView fanPollQuestionTextView;
		@BindView(R.id.fanPollResultsContainer) LinearLayout fanPollResultsContainer;
		/**
		 * The choices field is bound to the fanPollAnswersContainer id, not to an id matching its
		 * own name.
		 */
		@BindView(R.id.fanPollAnswersContainer) LinearLayout fanPollChoicesContainer;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeFanPollViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HomeFanCamPhotoViewHolder {
		@BindView(R.id.fanCamImageView) ImageView fanCamImageView;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeFanCamPhotoViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HomeFanCamVideoViewHolder {
		@BindView(R.id.fanCamVideoView) VideoView fanCamVideoView;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeFanCamVideoViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	static class HomeAdvertisementViewHolder {
		/**
		 * Advertisement rows reuse the fanCamImageView id for the ad image.
		 */
		@BindView(R.id.fanCamImageView) ImageView fanCamImageView;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeAdvertisementViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HomeOfferViewHolder {
		@BindView(R.id.offerImageView) ImageView offerImageView;
		@BindView(R.id.offerTitleTextView) TextView offerTitleTextView;
		@BindView(R.id.offerExpirationTextView) TextView offerExpirationTextView;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeOfferViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HomeRewardViewHolder {
		@BindView(R.id.rewardImageView) ImageView rewardImageView;
		@BindView(R.id.rewardTitleTextView) TextView rewardTitleTextView;
		@BindView(R.id.rewardProgressTextView) TextView rewardProgressTextView;
		/**
		 * Bound to the plain progressBar id. Its progress drawable is tinted layer by layer in
		 * getItemView.
		 */
		@BindView(R.id.progressBar) ProgressBar rewardProgressBar;
		@BindView(R.id.actionBarView) SFCellActionBar actionBarView;

		public HomeRewardViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class SeparatorViewHolder {
		@BindView(R.id.textSeparator) TextView headerTextView;

		public SeparatorViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
