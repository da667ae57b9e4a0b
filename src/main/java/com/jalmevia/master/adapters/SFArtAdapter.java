/*
 * Shows art items grouped into titled sections, in the insertion order of a LinkedHashMap from
 * title to items. Each section has a header with the uppercased key and exactly one row: a grid
 * whose own adapter, SFArtGridViewAdapter, holds all of that section's items. A section index
 * turns into a map entry by copying the map's values or entries into a list on each call, so
 * headers and grids stay in the same order. A tap on a grid cell is passed to the host activity,
 * which must be an SFFanCamArtActivity.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFArt;
import com.jalmevia.master.ui.components.WrappingGridView;
import com.jalmevia.master.ui.fancam.SFFanCamArtActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SFArtAdapter extends SectionedBaseAdapter {

    /**
     * The only view type ever returned.
     */
    private static final int VIEW_TYPE_DEFAULT = 0;

    private LayoutInflater mInflater;

    private LinkedHashMap<String, List<SFArt>> mData;

    private JSONObject _fanCamArtObj;

    /**
     * The map is kept without copying; mContext and mActivity come from the superclass.
     */
    public SFArtAdapter(Activity activity, LinkedHashMap<String, List<SFArt>> data) {

        super(activity);

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mData = data;

    }

    @Override
    public List<SFArt> getItem(int section, int position) {
        // The position is ignored because each section has one row. For a map {"A": a, "B": b},
        // section 1 returns list b.
        return new ArrayList<>(mData.values()).get(section);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public int getCountForSection(int section) {
        // each section is shown as a single grid holding all of its items
        return 1;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        View vArtItemGroup;
        ArtViewGroupHolder artViewGroupHolder;

        if (convertView == null) {

            // Inflated with no parent; the list itself positions the row.
            vArtItemGroup = mInflater.inflate(R.layout.list_item_art_group, null);

            artViewGroupHolder = new ArtViewGroupHolder();

            artViewGroupHolder.vArtGrid = vArtItemGroup.findViewById(R.id.art_grid);

            vArtItemGroup.setTag(artViewGroupHolder);

        } else {

            vArtItemGroup = convertView;
            // A recycled row reuses the grid reference cached in its tag.
            artViewGroupHolder = (ArtViewGroupHolder) convertView.getTag();

        }

        final List<SFArt> artItems = getItem(section, position);

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_menu_item_enter);
        // Cells share one entry animation, with a row delay of 0.2 of the animation length so each
        // later row starts after the one above.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0f, 0.2f);
        artViewGroupHolder.vArtGrid.setLayoutAnimation(controller);
        // Each bind gives the grid a new adapter, so a recycled row shows only the current
        // section's items.
        artViewGroupHolder.vArtGrid.setAdapter(new SFArtGridViewAdapter(mActivity, artItems));

        // The listener captures this section's list, so the grid position indexes straight into
        // artItems.
        artViewGroupHolder.vArtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final SFArt art = artItems.get(position);

                ((SFFanCamArtActivity) mActivity).artButtonClicked(art);

            }
        });

        return vArtItemGroup;

    }

    @Override
    public int getItemViewType(int section, int position) {
        return VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getItemViewTypeCount() {
        // Reports two types although every row uses type 0.
        return 2;
    }

    public static class SeparatorHolder {
        public TextView textView;
    }

    public static class ArtViewGroupHolder {
        WrappingGridView vArtGrid;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        View vSeparator;
        SeparatorHolder separatorHolder;

        if (convertView == null) {

            vSeparator = mInflater.inflate(R.layout.list_item_section_header, null);

            separatorHolder = new SeparatorHolder();

            separatorHolder.textView = vSeparator.findViewById(R.id.textSeparator);

            vSeparator.setTag(separatorHolder);

        } else {

            vSeparator = convertView;
            separatorHolder = (SeparatorHolder) convertView.getTag();

        }

        // A null header hides the text view instead of showing an empty one.
        String headerString = getHeaderTextForSection(section);

        if (headerString != null) {
            separatorHolder.textView.setText(headerString.toUpperCase());
            separatorHolder.textView.setVisibility(View.VISIBLE);
        } else {
            separatorHolder.textView.setVisibility(View.GONE);
        }

        return vSeparator;

    }

    protected String getHeaderTextForSection(int section) {

        Set<Map.Entry<String, List<SFArt>>> entries = mData.entrySet();

        // Entries are copied in the same insertion order as getItem, so the header matches the
        // grid below it.
        return new ArrayList<Map.Entry<String, List<SFArt>>>(entries).get(section).getKey().toString();
    }
}
