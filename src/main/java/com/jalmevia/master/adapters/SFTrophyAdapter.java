/*
 * Feeds a grid with one cell per SFUserTrophy, showing a built-in drawable chosen by the trophy's
 * media file name. The image is tinted gold when the trophy is unlocked and grey when it is
 * locked. A static name-to-drawable table is built once at class load, and getView looks up each
 * item through getItem, reusing the holder stored in a recycled cell's tag.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFUserTrophy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFTrophyAdapter extends SFBaseAdapter {

    private Activity _activity;
    private TrophyViewHolder trophyViewHolder ;
    View vTrophyItem = null ;
    /**
     * Built once when the class loads and wrapped as unmodifiable, so it cannot be changed at
     * runtime.
     */
    private static final Map<String, Integer> mTrophyImageMap = initTrophyImageMap();

    private List<SFUserTrophy> mTrophies;

    /**
     * Maps each known media file name to a bundled drawable; keys are matched exactly, including
     * case.
     */
    private static Map<String, Integer> initTrophyImageMap()
    {
        Map<String, Integer> trophyMap = new HashMap<>();
        trophyMap.put("CAPTAIN_trophy.png", R.drawable.ic_trophy_captain);
        trophyMap.put("EVENTS_trophy.png", R.drawable.ic_trophy_events);
        trophyMap.put("event_like_achievement.png", R.drawable.ic_trophy_event_like);
        trophyMap.put("LEADERS_trophy.png", R.drawable.ic_trophy_leaders);
        trophyMap.put("LIKE_trophy.png", R.drawable.ic_trophy_like);
        trophyMap.put("REWARDSACHIEVMENT_trophy.png", R.drawable.ic_trophy_rewards);
        trophyMap.put("rewards_likes_achievement.png", R.drawable.ic_trophy_rewards_like);
        trophyMap.put("profile_achievement.png", R.drawable.ic_trophy_profile);
        trophyMap.put("FANCAM_trophy.png", R.drawable.ic_trophy_fancam);
        trophyMap.put("SOCIAL_trophy.png", R.drawable.ic_trophy_social);
        trophyMap.put("FANPOLL_trophy.png", R.drawable.ic_trophy_fanpoll);
        trophyMap.put("fanpoll_like.png", R.drawable.ic_trophy_fanpoll_like);
        trophyMap.put("question_achievement.png", R.drawable.ic_trophy_question);
        trophyMap.put("gameday_achievement.png", R.drawable.ic_trophy_gameday);
        trophyMap.put("share_achievement.png", R.drawable.ic_trophy_share);
        return Collections.unmodifiableMap(trophyMap);
    }

    public SFTrophyAdapter(Activity activity, List<SFUserTrophy> trophies) {
        super(activity);
        this._activity = activity;
        mTrophies = trophies;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        vTrophyItem = convertView;
        // Only a newly inflated cell looks up its ImageView; recycled cells reuse the holder kept
        // in their tag.
        if(vTrophyItem == null) {
            trophyViewHolder = new TrophyViewHolder();
            vTrophyItem = _activity.getLayoutInflater().inflate(R.layout.grid_item_trophy, parent, false);
            trophyViewHolder.trophyImageView = vTrophyItem.findViewById(R.id.trophyImageView);
            vTrophyItem.setTag(trophyViewHolder);
        } else {
            trophyViewHolder = (TrophyViewHolder) convertView.getTag();
        }

        SFUserTrophy userTrophy = (SFUserTrophy) getItem(position);
        String trophyMedia = userTrophy.getMedia();

        // A media name missing from the table, including null, leaves the id at 0, which is passed
        // to Glide unchanged.
        int mediaResID = 0;
        if(mTrophyImageMap.containsKey(trophyMedia)) {
            mediaResID = mTrophyImageMap.get(trophyMedia);
        }

        Glide.with(mContext).load(mediaResID).into(trophyViewHolder.trophyImageView);

        int trophyColor;
        // getUnlocked must hold an integer string: "1" gives opaque gold (214, 177, 3), any other
        // number gives grey (128, 128, 128), and non-numeric text throws NumberFormatException.
        if(Integer.parseInt(userTrophy.getUnlocked())==1) {
            trophyColor = Color.argb(255,214,177,3);
        } else {
            trophyColor = Color.argb(255,128,128,128);
        }
        // SRC_ATOP paints the colour only over the image's non-transparent pixels, so the trophy
        // keeps its shape but takes a single tint.
        trophyViewHolder.trophyImageView.setColorFilter(trophyColor, PorterDuff.Mode.SRC_ATOP);

        return vTrophyItem;
    }

    /**
     * A null list counts as an empty grid.
     */
    @Override
    public int getCount() {
        if(mTrophies !=null){
            return mTrophies.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mTrophies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class TrophyViewHolder {
        ImageView trophyImageView;
        TextView trophyTextView;
    }
}
