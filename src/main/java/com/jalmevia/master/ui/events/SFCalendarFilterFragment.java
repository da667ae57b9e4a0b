/*
 * Full-screen dialog that shows a month calendar with event days highlighted: events tagged home
 * in the brand's primary color, all others in gray. newInstance stores the events JSON in the
 * arguments. onCreate parses it into SFEvent objects and sorts each start day into a home or an
 * away list. onCreateView builds one decorator per list, so the lists must be filled before the
 * view is made. The host activity, captured in onAttach, supplies the brand color and the window
 * whose bars are painted black.
 */
package com.jalmevia.master.ui.events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SFCalendarFilterFragment extends DialogFragment {

    public static final String TAG = "SFStickerFragment";

    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;

    protected DialogFragment mContext;
    protected SFBaseActivity mActivity;
    private Unbinder unbinder;

    /**
     * Every event Gson produced, including those whose start time failed to parse.
     */
    private ArrayList<SFEvent> mEvents;
    private SFNetwork mCurrentNetwork;

    /**
     * Days of events whose tag contains "Home". They are filled in onCreate and read once in
     * onCreateView.
     */
    private ArrayList<CalendarDay> mHomeDecoratorDays;
    /**
     * Days of every other parsed event, including events without a tag.
     */
    private ArrayList<CalendarDay> mAwayDecoratorDays;


    private OnDateSelectedListener mOnDateSelectedListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        }
    };

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        }
    };

    /**
     * The JSON travels as a string argument, so a fragment the system recreates from its arguments
     * parses the same events again.
     */
    public static SFCalendarFilterFragment newInstance(String eventJsonString) {

        SFCalendarFilterFragment f = new SFCalendarFilterFragment();

        Bundle args = new Bundle();
        args.putString("eventsJsonString", eventJsonString);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen white theme must be set before the dialog is created, which happens
        // after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_FullScreenDialog_White);

        // Arguments must exist, as newInstance sets them. A missing key or text that is not a JSON
        // object makes the constructor below throw.
        String jsonString = getArguments().getString("eventsJsonString", "");
        Log.d("TAAAAAAG", jsonString);


        mHomeDecoratorDays = new ArrayList<>();
        mAwayDecoratorDays = new ArrayList<>();
        mEvents = new ArrayList<>();

        // Only the top-level constructor here throws JSONException; the opt calls return null
        // instead. So on that exception no event is read and both day lists stay empty.
        try {
            JSONObject object = new JSONObject(jsonString);

            // Expected shape: an object whose "data" array holds, at index 0, an array of event
            // objects. Only that first inner array is read; without it no day is marked.
            JSONArray data = object.optJSONArray("data");
            if (data != null && data.optJSONArray(0) != null) {
                JSONArray dateData = data.optJSONArray(0);
                SFEvent event;

                for (int i = 0; i < dateData.length(); i++) {
                    JSONObject dateObject = dateData.optJSONObject(i);

                    // Only SFEvent fields marked with @Expose are filled; all others keep their
                    // defaults.
                    event = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(dateObject.toString(), SFEvent.class);

                    mEvents.add(event);

                    String dateString = event.getStarttime();
                    // The format and Calendar.getInstance both use the device's default time zone,
                    // so the marked day is the day written in the string. An unparsable start time
                    // is logged and skipped: the event stays in mEvents but no day is marked.
                    try {
                        Date eventDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(eventDate);

                        // Calendar.MONTH and CalendarDay months both count from 0.
                        CalendarDay eventDay = CalendarDay.from(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

                        // Case-sensitive substring match. A missing tag, or any tag without
                        // "Home", counts as away.
                        if(event.getEventTag() != null && event.getEventTag().contains("Home")) {
                            mHomeDecoratorDays.add(eventDay);
                        } else {
                            mAwayDecoratorDays.add(eventDay);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        catch (JSONException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown embedded rather than as a dialog. Otherwise
        // the dialog's window is stretched to fill the screen, after the dialog has been created.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this;
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the activity's inflater and not attached, since the fragment adds the
        // returned view itself. The result of super.onCreateView is not used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_calendar_filter, container, false);
        // The unbinder is kept so onDestroyView can release mCalendarView.
        unbinder = ButterKnife.bind(this, view);

        // Takes color resource ids, not color values. mActivity is already set here because
        // onAttach runs before onCreateView.
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);

        // Setup
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        int backgroundColor = SFBrand.getPrimaryColor(mActivity);
        // The decorators copy the day lists now, so days added after this point are not drawn.
        SFCalendarEventDecorator homeEventsDecorator = new SFCalendarEventDecorator(backgroundColor, Color.WHITE, mHomeDecoratorDays);
        SFCalendarEventDecorator awayEventsDecorator = new SFCalendarEventDecorator(Color.GRAY, Color.WHITE, mAwayDecoratorDays);

        //Add decorators
        mCalendarView.addDecorators(homeEventsDecorator, awayEventsDecorator);

        mCalendarView.setOnDateChangedListener(mOnDateSelectedListener);


        // Fixes the range the calendar can show and select, so days before the minimum or after
        // the maximum cannot be reached.
        mCalendarView.state().edit()
                .setMinimumDate(CalendarDay.from(2019, 4, 1))
                .setMaximumDate(CalendarDay.from(2019, 7, 31))
                .commit();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key release is handled. Returning true consumes it, so the dialog's
                    // own back handling does not also run, while the press and all other keys pass
                    // on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        closeMenuDialog();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    // Navigation
    public void closeMenuDialog() {
        Logger.d("onBackPressed");
        // Needs a dialog: a null getDialog makes this throw.
        getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls mCalendarView. A new unbinder is made in each onCreateView,
        // so each one is unbound once.
        unbinder.unbind();

        super.onDestroyView();
    }

    //region - Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an SFBaseActivity, and any other Activity throws
        // ClassCastException. A context that is not an Activity leaves mActivity null.
        if (context instanceof Activity) {
            mActivity = (SFBaseActivity)context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no activity after detaching. changeStatusBarColor then
        // fails if called, since it reads mActivity.
        mActivity = null;
        super.onDetach();
    }
    //endregion

    public void changeStatusBarColor(int statusBarColorResId, int bottomBarColorResId) {
        // Bar colors can only be set from API 21, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This is the host activity's window, not the dialog's.
            Window window = mActivity.getWindow();

            if (null != window) {
                // Bar colors take effect only while the window draws the system bar backgrounds
                // and FLAG_TRANSLUCENT_STATUS is unset, hence the add and then the clear.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mActivity, statusBarColorResId));

                window.setNavigationBarColor(ContextCompat.getColor(mActivity, bottomBarColorResId));
            }
        }
    }
}
