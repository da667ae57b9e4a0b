/*
 * A header that inflates its own layout and shows a title and an optional weather icon with a
 * temperature. setTitle and setWeather only write to the bound views, so after construction they
 * can be called in any order; the title starts out empty.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;

public class SFDetailsNavBar extends RelativeLayout {

    @BindView(R.id.weatherImageView)
    ImageView mWeatherImageView;

    @BindView(R.id.temperatureTextView)
    TextView mTemperatureTextView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    private Context mContext;
    private LayoutInflater mInflater;

    public SFDetailsNavBar(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFDetailsNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFDetailsNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_details_navbar, this, true);
        ButterKnife.bind(this);

        setTitle("");
    }

    public void setWeather(String icon, String temperature, String weatherInfo)
    {
        // Looks up a drawable named 'weather_' plus icon in this app's package, so the icon 'rain'
        // needs weather_rain. getIdentifier returns 0 when no such drawable exists, and the else
        // branch then hides the icon and clears the temperature.
        int drawableId = mContext.getResources().getIdentifier("weather_" + icon, "drawable", mContext.getPackageName());

        if (drawableId != 0)
        {
            mWeatherImageView.setVisibility(View.VISIBLE);
            mWeatherImageView.setImageResource(drawableId);
            // A fixed character is appended after the temperature.
            mTemperatureTextView.setText(temperature + "\u02DA");
        }
        else
        {
            mTemperatureTextView.setText("");
            mWeatherImageView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title)
    {
        mTitleTextView.setText(title);
    }
}
