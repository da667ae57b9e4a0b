/*
 * Feeds SFList entries to a sectioned list as one section whose header stays hidden unless
 * getHeaderTextForSection is overridden to return text. getItemView and getSectionHeaderView each
 * reuse a recycled view when given one, reading its holder back from the view tag. Otherwise they
 * inflate a layout and tag it with a new holder that ButterKnife binds. Each row shows either the
 * entry's image, loaded by Glide, or its display text, but not both. Both methods store the
 * current view and holder in fields, so those fields only describe the row from the latest call.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFList;

import java.util.List;

public class SFListsAdapter extends SectionedBaseAdapter {

	/**
	 * Holder of the row bound most recently; getItemView overwrites it on every call.
	 */
	protected ListViewHolder listViewHolder; 

    /**
     * Holds the row's text and image views, bound from the row layout by ButterKnife when
     * constructed.
     */
    static class ListViewHolder {
    	
        public ListViewHolder(View itemTypeView) {
            ButterKnife.bind(this, itemTypeView);
        }
        
        @BindView(R.id.listContentTextView)
    	TextView listContentTextView;

        @BindView(R.id.listContentImageView)
        ImageView listContentImageView;
     
    }

    static class SeparatorViewHolder {
        public SeparatorViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }

        @BindView(R.id.textSeparator)
        TextView headerTextView;
    }
    
    protected SeparatorViewHolder separatorViewHolder; 

    /**
     * Reassigned on every getItemView and getSectionHeaderView call; not a cache across rows.
     */
    private View listItemView = null;
    private View separatorItemView = null;
    private LayoutInflater mInflater;
    
	private List<SFList> mListItems;
	

    public SFListsAdapter(Activity activity, List<SFList> listItems) {
		super(activity);
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListItems= listItems;
	}

	@Override
	public int getSectionCount() {
		// Everything sits in a single section, so the section argument in the methods below is
		// always 0 in practice and is ignored.
		return 1;
	}

	@Override
	public Object getItem(int section, int position) {
		// Indexes only by position, since there is one section.
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

    @Override
    public int getCountForSection(int section) {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        if (mListItems != null) {
            return mListItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
    	
    	// A recycled view already carries its holder in its tag, so no inflation or binding is
    	// repeated.
    	listItemView = convertView;
        if (listItemView != null) {
            listViewHolder = (ListViewHolder) listItemView.getTag();
        } else {
            listItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_list, parent, false);
            listViewHolder = new ListViewHolder(listItemView);
            listItemView.setTag(listViewHolder);
        }
 
        SFList item = (SFList) getItem(section, position);
        String title = item.getDisplay();
        listViewHolder.listContentTextView.setText(title);
        
        String imgurl = item.getImageUrl();
        // A non-empty image URL makes the image the whole row: the text is set but hidden with
        // GONE. For example, an entry with URL "a.png" shows only its picture, with a placeholder
        // until Glide finishes.
        if ( imgurl != null && imgurl.length() > 0) {  
        	
            RequestOptions options = new RequestOptions();
            options.transform(new FitCenter());              
            options.placeholder(R.drawable.background_home_imageview);             	         
	         
            Glide.with(mContext)
            	.load(imgurl)
            	.apply(options)
            	.into(listViewHolder.listContentImageView);
            listViewHolder.listContentImageView.setVisibility(View.VISIBLE);
            listViewHolder.listContentTextView.setVisibility(View.GONE);
        }
        else {
        	// Both visibilities are reset here because a recycled row may have shown an image
        	// before.
        	listViewHolder.listContentTextView.setVisibility(View.VISIBLE);
        	listViewHolder.listContentImageView.setVisibility(View.GONE);
        }

        return listItemView;
    }
    
	/**
	 * Returning null hides the header in getSectionHeaderView; override to supply text.
	 */
	protected String getHeaderTextForSection(int section) {
		return null;
	}
	


    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        
        separatorItemView = convertView;
        if (separatorItemView != null) {
            separatorViewHolder = (SeparatorViewHolder) separatorItemView.getTag();
        } else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }
 
        String headerText = getHeaderTextForSection(section);
        // Null or empty text hides the header view instead of showing a blank bar.
        if (headerText != null && headerText.length() > 0) {  
	        // The text is upper-cased for display; for example "roster" shows as "ROSTER".
	        separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
	        separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        }
        else {
        	separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }


}
