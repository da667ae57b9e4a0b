/*
 * Shows a feed of events as tabbed lists, with a month calendar that marks event days and scrolls
 * the list to a picked day, plus an optional banner ad. onCreate reads the current network and an
 * optional module passed as JSON, then getEventsFeed requests the feed. Its success callback fills
 * the event maps, the decorator day lists and the date range, and only then runs
 * setupFilterCalendar, setupTabs, setupAdBanner and queryAdapterView. The tab position kept in
 * mActiveTabIndex indexes the groups of mEvents in insertion order, which is also the order the
 * tabs are added, so tab selection, the list and the calendar jump all read the same group.
 * Tapping a row opens the details screen with the event serialized to JSON.
 */
package com.jalmevia.master.ui.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFEventsAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFEventsActivity extends SFBaseActivity
{

    /**
     * Views assigned by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;

    @BindView(R.id.eventsTabs)
    TabLayout mEventsTabs;

    @BindView(R.id.calendarFilterLayout)
    FrameLayout mCalendarFilterView;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    @BindView(R.id.adImageView)
    ImageView mAdImageView;

    /**
     * Read in onCreate; onCreateOptionsMenu uses its id to decide whether to inflate the filter
     * menu.
     */
    private SFNetwork mCurrentNetwork;

    /**
     * Parsed from the EXTRA_MODULE JSON; supplies the title and the optional API params, and stays
     * null when the extra is absent.
     */
    private SFModule mModule;

    /**
     * Tab label to the events listed under it, in the order the tabs are created; a single entry
     * keyed by the empty string means the tab bar is hidden.
     */
    private LinkedHashMap<String, List<SFEvent>> mEvents;

    /**
     * Every parsed event keyed by eid, in response order; the groups in mEvents are built by
     * looking ids up here, so ids not in the data array are dropped, and a repeated eid keeps the
     * last event parsed.
     */
    private LinkedHashMap<String, SFEvent> mEventsData;

    private SFAdvertisement mAdvertisement;

    /**
     * Days with an event whose tag contains "Home"; other parsed days go to mAwayDecoratorDays.
     * Both are filled by the feed callback and read by the decorators made in setupFilterCalendar.
     */
    private ArrayList<CalendarDay> mHomeDecoratorDays;

    private ArrayList<CalendarDay> mAwayDecoratorDays;

    /**
     * Position of the selected tab, used as an index into mEvents.values(); 0 until a tab is
     * picked.
     */
    private int mActiveTabIndex = 0;

    /**
     * Mirrors whether mCalendarFilterView is visible; toggled by the filter menu item and reset
     * when a date is picked.
     */
    private boolean mIsCalendarFilterShown = false;

    private SFEventsAdapter mAdapterView;

    /**
     * Earliest and latest parsed start times. Both start at the moment the activity is created and
     * only widen, so the calendar range always covers the current month too; events only in a
     * later month still leave this month selectable.
     */
    private Date minDate = new Date();

    private Date maxDate = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        final int progressColor = SFBrand.getPrimaryColor(mContext);

        // SRC_ATOP keeps the spinner drawable's shape and replaces its color with the brand
        // primary color.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);

        // Must be set before the options menu is built, since onCreateOptionsMenu picks the menu
        // from its id.
        mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);

        if (getIntent().hasExtra("EXTRA_MODULE"))
        {
            String module = getIntent().getStringExtra("EXTRA_MODULE");

            mModule = new GsonBuilder()
                    .create()
                    .fromJson(module, SFModule.class);

            // The default title stays unless the module has a non-empty display name.
            if ((mModule != null) && (mModule.getDisplayName() != null) && (mModule.getDisplayName().length() > 0))
            {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // Registered before any tab exists so tabs added later in setupTabs report selection
        // through it.
        mEventsTabs.addOnTabSelectedListener(mOnTabSelectedListener);
        mEventsTabs.setSelectedTabIndicatorColor(SFBrand.getPrimaryColor(mContext));

        // Created before the request so the feed callback can append days to them.
        mHomeDecoratorDays = new ArrayList<CalendarDay>();
        mAwayDecoratorDays = new ArrayList<CalendarDay>();

        // Starts the asynchronous feed request; the calendar, tabs, banner and list are set up
        // only from its success callback.
        getEventsFeed();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }


    /**
     * Must run after the feed is parsed, since it reads the filled decorator day lists and minDate
     * and maxDate. Home days are drawn in the brand color and away days in gray, both with white
     * text.
     */
    private void setupFilterCalendar()
    {
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        final int primaryColor = SFBrand.getPrimaryColor(mActivity);

        final SFCalendarEventDecorator homeEventsDecorator = new SFCalendarEventDecorator(primaryColor, Color.WHITE, mHomeDecoratorDays);
        final SFCalendarEventDecorator awayEventsDecorator = new SFCalendarEventDecorator(Color.GRAY, Color.WHITE, mAwayDecoratorDays);

        mCalendarView.addDecorators(homeEventsDecorator, awayEventsDecorator);
        mCalendarView.setOnDateChangedListener(mOnDateSelectedListener);

        // Single-letter labels starting on Sunday, one for each of the seven weekdays.
        final CharSequence[] weekLabels = new CharSequence[] { "S", "M", "T", "W", "T", "F", "S" };
        mCalendarView.setWeekDayLabels(weekLabels);

        final Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(minDate);
        // Calendar.MONTH and CalendarDay months are both 0-11. The range is
        // widened to whole months. An earliest event on the 14th still allows the 1st, and a
        // latest event in a 30-day month allows up to the 30th.
        final CalendarDay minDay = CalendarDay.from(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        final Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(maxDate);
        final CalendarDay maxDay = CalendarDay.from(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Limits paging and selection to the whole months from minDate through maxDate.
        mCalendarView.state().edit()
                .setMinimumDate(minDay)
                .setMaximumDate(maxDay)
                .commit();
    }

    /**
     * Adds one tab per key of mEvents in iteration order, so tab positions match the group indexes
     * used by queryAdapterView. An empty key, such as the single group made when the response has
     * no display list, hides the tab bar and returns before the tab mode is set. Three or fewer
     * tabs share the width and four or more scroll; with no groups no tab is added and the mode
     * becomes fixed.
     */
    private void setupTabs()
    {
        for (Map.Entry<String, List<SFEvent>> entry : mEvents.entrySet())
        {
            final String key = entry.getKey();
            final TabLayout.Tab newTab = mEventsTabs.newTab();
            newTab.setText(key);

            if (key.equalsIgnoreCase(""))
            {
                mEventsTabs.setVisibility(View.GONE);
                return;
            }
            else
            {
                mEventsTabs.addTab(newTab);
            }
        }

        if (mEventsTabs.getTabCount() <= 3)
        {
            mEventsTabs.setTabMode(TabLayout.MODE_FIXED);
        }
        else
        {
            mEventsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * The banner shows only when the ad has a non-empty media URL; otherwise the view is hidden,
     * including when the feed had no ads. Glide loads the image scaled to fit inside the view.
     */
    private void setupAdBanner()
    {
        final boolean showBannerAd = ((mAdvertisement != null) &&
                (mAdvertisement.getMedia() != null) &&
                (mAdvertisement.getMedia().length() > 0));

        if (showBannerAd)
        {
            mAdImageView.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(mAdvertisement.getMedia())
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mAdImageView);
        }
        else
        {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the ad's URL outside the app; a missing or empty URL makes the tap do nothing. The
     * binding class wires this method to the banner view with debouncing.
     */
    @OnClick(R.id.adImageView)
    public void bannerAdClicked(final View button)
    {
        if ((mAdvertisement != null) &&
                (mAdvertisement.getUrl() != null) &&
                (mAdvertisement.getUrl().length() > 0))
        {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }


    /**
     * Rebuilds the adapter for the active tab's group. LinkedHashMap values keep insertion order,
     * so with tabs A, B, C and mActiveTabIndex 1 the list shows B's events. Returns early while
     * the feed has not loaded or produced no groups.
     */
    protected void queryAdapterView()
    {
        if ((mEvents == null) || (mEvents.size() == 0))
        {
            return;
        }

        final List<SFEvent> eventsList = new ArrayList<>(mEvents.values()).get(mActiveTabIndex);

        mAdapterView = new SFEventsAdapter(mActivity, eventsList);
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    protected void eventListItemClicked(final SFEventsAdapter adapter, final int section, final int position)
    {
        final SFEvent event = (SFEvent) adapter.getItem(section, position);

        final String json = new Gson().toJson(event);

        final Intent intent = new Intent(mActivity, SFEventDetailsActivity.class);
        intent.putExtra("EXTRA_EVENT", json);
        startActivity(intent);
    }

    private boolean isEventHearted(final String eid)
    {
        // Asks the shared data manager, which holds the hearts set from the feed's meta.
        return SFApplication.getDataManager().isEventHearted(eid);
    }

    /**
     * Shows the spinner, then requests the feed with the module's API params, or null when the
     * module has none. On success the JSON body is parsed into the maps, decorator days and date
     * range before the views are set up. An exception while parsing skips that setup, and the
     * spinner is hidden on success, error status and failure alike.
     */
    private void getEventsFeed()
    {
        showProgress(true);

        String apiParams = null;
        if ((mModule != null) && (mModule.getApiParams() != null) && (mModule.getApiParams().length() > 0))
        {
            apiParams = mModule.getApiParams();
        }

        // Retrofit on Android delivers this callback on the main thread, so views can be changed
        // from it.
        SFApiUtils.getSecureService(mActivity).getEventsFeed(apiParams).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful())
                {
                    try
                    {
                        final String jsonString = response.body().string();
                        final JSONObject jsonObject = new JSONObject(jsonString);

                        // Both maps are replaced on each successful response, so groups and events
                        // from an earlier load are dropped.
                        mEvents = new LinkedHashMap<>();
                        mEventsData = new LinkedHashMap<>();

                        // The first element of the data array is itself the array of events; meta
                        // carries the hearts, the optional toggle that defines tabs, and the ads.
                        final JSONArray eventsArray = jsonObject.optJSONArray("data");
                        final JSONObject meta = jsonObject.optJSONObject("meta");
                        final JSONObject toggle = (meta != null) ? meta.optJSONObject("toggle") : null;
                        final JSONArray heartedEvids = (meta != null) ? meta.optJSONArray("hearts") : null;

                        // Parse "hearted" events for user.
                        SFApplication.getDataManager().setEventHearts(heartedEvids);

                        // display lists the tab labels in order; content maps each label to an
                        // array of event ids.
                        final JSONArray displayList = (toggle != null) ? toggle.optJSONArray("display") : null;
                        final JSONObject toggleContentObj = (toggle != null) ? toggle.optJSONObject("content") : null;

                        // An empty data array leaves mEvents empty, so no tab or list is shown.
                        if (eventsArray.length() > 0)
                        {
                            final JSONArray infoEvents = eventsArray.optJSONArray(0);

                            for (int j = 0; j < infoEvents.length(); j++)
                            {
                                final GsonBuilder gsonBuilder = new GsonBuilder();

                                // ignore fields without the @Expose annotation
                                final Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();

                                final JSONObject eventObj = infoEvents.optJSONObject(j);
                                final SFEvent event = gson.fromJson(eventObj.toString(), SFEvent.class);

                                final String startTime = event.getStarttime();
                                try
                                {
                                    // Start times use the yyyy-MM-dd HH:mm:ss pattern in the
                                    // device's default time zone. An event whose time fails to
                                    // parse is left out of the date range and the calendar marks
                                    // but is still stored and listed.
                                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = dateFormatter.parse(startTime);

                                    // Opened on the 10th of a month with events on the 2nd and
                                    // 20th of it, minDate becomes the 2nd and maxDate the 20th.
                                    if (minDate.after(date))
                                    {
                                        minDate = date;
                                    }
                                    if (maxDate.before(date))
                                    {
                                        maxDate = date;
                                    }

                                    final Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);

                                    // Uses the same 0-11 month convention as the widget, so this
                                    // day matches the widget's cells.
                                    final CalendarDay day = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                                    // The match is case-sensitive and may be anywhere in the tag;
                                    // a null or non-matching tag counts as away.
                                    if (event.getEventTag() != null && event.getEventTag().contains("Home"))
                                    {
                                        mHomeDecoratorDays.add(day);
                                    }
                                    else
                                    {
                                        mAwayDecoratorDays.add(day);
                                    }
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }

                                mEventsData.put(event.getEid(), event);
                            }

                            // Without a display list, all events go into one group keyed by the
                            // empty string, in response order, which setupTabs treats as no tabs.
                            if (displayList == null)
                            {
                                final List<SFEvent> defaultEventsArray = new ArrayList<>();

                                if (infoEvents != null)
                                {
                                    for (int z = 0; z < infoEvents.length(); z++)
                                    {
                                        final JSONObject eventObj = infoEvents.optJSONObject(z);
                                        // The raw eid from the JSON must equal the parsed event's
                                        // eid for the event to be listed.
                                        final String eid = eventObj.optString("eid");

                                        if (mEventsData.containsKey(eid))
                                        {
                                            final SFEvent curEvent = mEventsData.get(eid);
                                            defaultEventsArray.add(curEvent);
                                        }
                                    }
                                }

                                mEvents.put("", defaultEventsArray);
                            }
                            else
                            {
                                // Each display label becomes a group in display order; ids missing
                                // from the data are skipped, and a label absent from content gives
                                // an empty group.
                                for (int i = 0; i < displayList.length(); i++)
                                {
                                    final String curKey = displayList.optString(i);
                                    final List<SFEvent> curEventArray = new ArrayList<>();

                                    if ((toggleContentObj != null) && (toggleContentObj.has(curKey)))
                                    {
                                        final JSONArray eventIds = toggleContentObj.optJSONArray(curKey);
                                        for (int k = 0; k < eventIds.length(); k++)
                                        {
                                            final String key = eventIds.optString(k);

                                            if (mEventsData.containsKey(key))
                                            {
                                                final SFEvent curEvent = mEventsData.get(key);
                                                curEventArray.add(curEvent);
                                            }
                                        }
                                    }

                                    mEvents.put(curKey, curEventArray);
                                }
                            }
                        }

                        // When meta is absent the previous advertisement, null on first load,
                        // stays in place.
                        if (jsonObject.has("meta") && (jsonObject.optJSONObject("meta") != null))
                        {
                            final JSONArray ads = jsonObject.optJSONObject("meta").optJSONArray("ads");

                            final boolean hasAdInfo = ((ads != null) && (ads.length() > 0));

                            if (hasAdInfo)
                            {
                                final GsonBuilder gsonBuilder = new GsonBuilder();

                                // ignore fields without the @Expose annotation
                                final Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();

                                // Only the first ad is used; optString gives that element's JSON
                                // text for Gson.
                                mAdvertisement = gson.fromJson(ads.optString(0), SFAdvertisement.class);
                            }
                            else
                            {
                                mAdvertisement = null;
                            }
                        }

                        // These run only after every field above is filled; queryAdapterView then
                        // shows the group at mActiveTabIndex.
                        setupFilterCalendar();
                        setupTabs();
                        setupAdBanner();

                        queryAdapterView();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // A non-2xx response leaves earlier data and views as they were and only shows
                    // the status code.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                showProgress(false);
            }
        });
    }

    /**
     * Toggles the calendar overlay and keeps mIsCalendarFilterShown in step with its visibility.
     */
    private void showCalendarFilterDialog()
    {
        if (mIsCalendarFilterShown)
        {
            mCalendarFilterView.setVisibility(View.GONE);
        }
        else
        {
            mCalendarFilterView.setVisibility(View.VISIBLE);
        }

        mIsCalendarFilterShown = !mIsCalendarFilterShown;
    }

    /**
     * Shows the progress UI and hides the events list.
     */
    public void showProgress(final boolean show)
    {
        // Fade the progress spinner and the list in or out.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The list and spinner get opposite states, set at once and again in each fade's end
        // listener.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * The filter item toggles the calendar overlay; the up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.action_filter_calendar:
            {
                showCalendarFilterDialog();
                return true;
            }

            case android.R.id.home:
            {
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The filter menu is inflated only for the two listed network ids; any other or missing
     * network gets an empty menu, which returning true still displays.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.clear();

        final String currentNid = (mCurrentNetwork != null) ? mCurrentNetwork.getNid() : "";

        if (currentNid.equalsIgnoreCase("36") || currentNid.equalsIgnoreCase("99"))
        {
            getMenuInflater().inflate(R.menu.menu_events_bats, menu);

            // Fix menu item icon colors
            for (int i = 0; i < menu.size(); i++)
            {
                final MenuItem menuItem = menu.getItem(i);
                final Drawable icon = menuItem.getIcon();

                if (icon != null)
                {
                    // mutate gives this item its own drawable state, so the white tint does not
                    // change other users of the same icon resource.
                    icon.mutate();
                    icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back finishes the activity even while the calendar overlay is visible.
        finish();
    }

    /**
     * Selecting a tab stores its position and rebuilds the list from that group; unselection and
     * reselection do nothing.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            mActiveTabIndex = tab.getPosition();
            queryAdapterView();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {
        }
    };

    /**
     * Scrolls the list to the first event of the active tab that falls on the picked day, then
     * hides the overlay.
     */
    private OnDateSelectedListener mOnDateSelectedListener = new OnDateSelectedListener()
    {
        @Override
        public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected)
        {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(date.getYear(), date.getMonth(), date.getDay()); // both use 0-11 months

            if ((mEvents == null) || (mEvents.size() == 0))
            {
                return;
            }

            final ArrayList<List<SFEvent>> tabDataList = new ArrayList<>(mEvents.values());

            // The active tab's group is searched, and i is a position within the list it shows.
            final List<SFEvent> eventsList = tabDataList.get(mActiveTabIndex);

            int i = 0;
            boolean found = false;
            for (SFEvent event : eventsList)
            {
                final Calendar eventCalendar = Calendar.getInstance();
                final String startTime = event.getStarttime();
                try
                {
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // If the start time cannot be parsed, eventCalendar keeps the current time, so
                    // that event compares as today.
                    eventCalendar.setTime(dateFormatter.parse(startTime));
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // Equal year and day of year means the same calendar date; the time of day is
                // ignored.
                if (calendar.get(Calendar.DAY_OF_YEAR) == eventCalendar.get(Calendar.DAY_OF_YEAR) &&
                        calendar.get(Calendar.YEAR) == eventCalendar.get(Calendar.YEAR))
                {
                    Log.d("TAAAAAG", "" + event.toString());
                    Log.d("TAAAAAG", "" + i);
                    found = true;
                    break;
                }
                i++;
            }

            // No event on the selected day: scroll to the top of the list
            if (!found)
            {
                i = 0;
            }

            // The list position is one more than the index in the group: the third event (i = 2)
            // scrolls to position 3, and a day with no event scrolls to position 1.
            mListView.smoothScrollToPositionFromTop(i + 1, 0);
            // Resetting the flag lets the next filter tap open the overlay again.
            mCalendarFilterView.setVisibility(View.GONE);
            mIsCalendarFilterShown = false;
        }

    };

    /**
     * Row taps go to eventListItemClicked with the row's section and position; header taps are
     * ignored.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> listView, View headerView, int section, int position, long id)
        {
            eventListItemClicked((SFEventsAdapter) listView.getAdapter(), section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> listView, View headerView, int position, long id)
        {

        }
    };
}
