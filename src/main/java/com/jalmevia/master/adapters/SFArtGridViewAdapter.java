/*
 * Fills a single section's grid with one image per SFArt item, using Glide to load each item's
 * media. It uses the view-holder pattern, storing the ImageView in each cell's tag so recycled
 * cells skip findViewById. Item ids are simply the positions. The view and holder are instance
 * fields, so each getView call overwrites them with the cell it is binding.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFArt;

import java.util.List;

public class SFArtGridViewAdapter extends SFBaseAdapter {

    private Activity _activity;

    private List<SFArt> _artItems;

    public SFArtGridViewAdapter(Activity activity, List<SFArt> artItems) {

        super(activity);

        this._activity = activity;
        this._artItems = artItems;

    }

    @Override
    public int getCount() {
        return this._artItems.size();
    }

    @Override
    public SFArt getItem(int position) {
        return this._artItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the cell most recently returned by getView.
     */
    View vArtItem = null;

    private class ArtViewHolder {
        ImageView ivIcon;
    }
    /**
     * Holds the holder of the cell currently being bound.
     */
    private ArtViewHolder artViewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        vArtItem = convertView;

        if (convertView == null) {

            artViewHolder = new ArtViewHolder();

            // Uses the parent for layout params but does not attach, since the grid adds the
            // returned view itself.
            vArtItem = _activity.getLayoutInflater().inflate(R.layout.grid_item_art, parent, false);

            artViewHolder.ivIcon = vArtItem.findViewById(R.id.artIcon);

            vArtItem.setTag(artViewHolder);

        } else {

            artViewHolder = (ArtViewHolder) convertView.getTag();

        }

        SFArt art = getItem(position);

        if(art != null) {

            final String artMedia = art.getMedia();

            // Glide loads only non-null, non-empty media. Other items clear the image view and any
            // load still pending into it.
            if(artMedia != null && artMedia.length() > 0) {

                // Default request options; Glide's standard caching and sizing apply.
                RequestOptions reqoptions = new RequestOptions();

                Glide.with(mContext)
                        .load(artMedia)
                        .apply(reqoptions)
                        .into(artViewHolder.ivIcon);
            } else {
                Glide.with(mContext).clear(artViewHolder.ivIcon);
            }
        }

        return vArtItem;

    }
}
