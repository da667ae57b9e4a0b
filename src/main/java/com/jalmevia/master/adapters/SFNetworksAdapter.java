/*
 * Feeds SFNetwork entries to a sectioned list as one section whose header stays hidden unless
 * getHeaderTextForSection is overridden. getItemView and getSectionHeaderView reuse a recycled
 * view through the holder stored in its tag, or inflate a layout and tag it with a new
 * ButterKnife-bound holder. Each row shows the network name and, when a URL is present, its image
 * cropped to fill and rounded by Glide. Without a URL, the image view is cleared. The current view
 * and holder live in fields, so they reflect only the latest call.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFNetwork;

import java.util.List;

public class SFNetworksAdapter extends SectionedBaseAdapter { 
 
	
	/**
	 * Holder of the row bound most recently; overwritten on every getItemView call.
	 */
	protected NetworkViewHolder networkViewHolder; 

    static class NetworkViewHolder {
    	
        public NetworkViewHolder(View itemTypeView) {
            ButterKnife.bind(this, itemTypeView);
        }
        
        @BindView(R.id.networkNameTextView)
    	TextView networkNameTextView;

        @BindView(R.id.networkImageView)
        ImageView networkImageView;
     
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
     * Reassigned per call rather than cached across rows.
     */
    private View networkItemView = null;
    private View separatorItemView = null;
    private LayoutInflater mInflater;
    
	private List<SFNetwork> mNetworks;
	

    public SFNetworksAdapter(Activity activity, List<SFNetwork> networks) {
		super(activity);
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mNetworks= networks;
	}

	@Override
	public int getSectionCount() {
		// A single section, so the section arguments below are ignored.
		return 1;
	}

	@Override
	public Object getItem(int section, int position) {
		return mNetworks.get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

    @Override
    public int getCountForSection(int section) {
        // A null network list yields zero rows rather than a NullPointerException.
        if (mNetworks != null) {
            return mNetworks.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        // Reusing a recycled view skips inflation and ButterKnife binding; the holder comes back
        // from the tag.
        networkItemView = convertView;
        if (networkItemView != null) {
            networkViewHolder = (NetworkViewHolder) networkItemView.getTag();
        } else {
            networkItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_network, parent, false);
            networkViewHolder = new NetworkViewHolder(networkItemView);
            networkItemView.setTag(networkViewHolder);
        }
 
        SFNetwork item = (SFNetwork) getItem(section, position);
        String networkName = item.getName();
        String networkImgurl = item.getImg();
 
        networkViewHolder.networkNameTextView.setText(networkName);

        if ( networkImgurl != null && networkImgurl.length() > 0) {
        	// CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
        	// image. The radius of 60 is in pixels, not dp.
        	RequestOptions options = new RequestOptions()
        		.transforms(new CenterCrop(), new RoundedCorners(60));
        	
 			Glide.with(mContext)
 				.load(networkImgurl)
 				.apply(options)
 				.into(networkViewHolder.networkImageView);
        } else {
            // Clearing cancels any pending load and removes the image, so a recycled row does not
            // keep the previous network's picture.
            Glide.with(mContext).clear(networkViewHolder.networkImageView);
        }
        return networkItemView;
    }
    
	/**
	 * Null hides the section header; override to show text.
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
        // Null or empty header text hides the view; otherwise the text is shown upper-cased.
        if (headerText != null && headerText.length() > 0) {
	        separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
	        separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        }
        else {
        	separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }
        return separatorItemView;
    }



}
