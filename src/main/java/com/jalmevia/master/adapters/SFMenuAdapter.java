/*
 * Fills a menu grid with one cell per SFModule, showing a label and an icon on a circle tinted
 * with the brand primary color. getView reuses a recycled cell through its tagged holder or
 * inflates a new one. It then resolves the label from the module's display name, falling back to
 * string resources named after the module, singular then plural. The icon comes from a URL through
 * Glide, from a drawable resource named by the image path, or, with no path, from the static map
 * of module-name string ids to built-in cutout drawables. A transparent drawable stands in when
 * nothing matches.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.util.SFUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SFMenuAdapter extends SFBaseAdapter {
	
	/**
	 * Read-only map from module-name string resource ids to icon drawables, used only when a
	 * module has no image path. Both "lists" and "rosters" share one icon, as do "pages" and
	 * "external link".
	 */
	private static final Map<Integer, Integer> mMenuImageMap = initMenuImageMap();
	private MenuViewHolder menuViewHolder;
	private Activity _activity;
	private List<SFModule> mModules;
	/**
	 * Reassigned on each getView call; holds only the cell currently being bound.
	 */
	View vMenuItem = null;
	
    private static Map<Integer, Integer> initMenuImageMap() {
        Map<Integer, Integer> menuImageMap = new HashMap<Integer, Integer>();		
        menuImageMap.put(R.string.module_name_events, R.drawable.events_cutout);
        menuImageMap.put(R.string.module_name_rewards, R.drawable.rewards_cutout);
        menuImageMap.put(R.string.module_name_fancam, R.drawable.fancam_cutout);
        menuImageMap.put(R.string.module_name_leaders, R.drawable.leaders_cutout);
        menuImageMap.put(R.string.module_name_offers, R.drawable.offers_cutout);
        menuImageMap.put(R.string.module_name_social_feed, R.drawable.social_cutout);
        menuImageMap.put(R.string.module_name_fanpoll, R.drawable.fanpoll_cutout);   
        menuImageMap.put(R.string.module_name_account, R.drawable.account_cutout); 
        menuImageMap.put(R.string.module_name_pages, R.drawable.fanguide_cutout);
        menuImageMap.put(R.string.module_name_lists, R.drawable.rosters_cutout);
        menuImageMap.put(R.string.module_name_rosters, R.drawable.rosters_cutout);
        menuImageMap.put(R.string.module_name_external_link, R.drawable.fanguide_cutout);    
        menuImageMap.put(R.string.module_name_faq, R.drawable.faq_cutout);   
        menuImageMap.put(R.string.module_name_tm_presence, R.drawable.tickets_cutout);   
        menuImageMap.put(R.string.module_name_qr_reader, R.drawable.qrcode_cutout);         
        return Collections.unmodifiableMap(menuImageMap);
     
    }

    /**
     * Caches the two child views of a cell so findViewById runs only when the cell is first
     * inflated.
     */
    private class MenuViewHolder {
		ImageView menuImageView;
    	TextView menuTextView;
    }
	
	public SFMenuAdapter(Activity activity, List<SFModule> modules) {
		super(activity);
		this._activity = activity;
		this.mModules = modules;
	}		

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        vMenuItem = convertView;

        if (vMenuItem == null) {
        	
        	menuViewHolder = new MenuViewHolder();
        	
        	vMenuItem = _activity.getLayoutInflater().inflate(R.layout.grid_item_menu, parent, false);
        	menuViewHolder.menuImageView = vMenuItem.findViewById(R.id.menuImageView);
        	menuViewHolder.menuTextView = vMenuItem.findViewById(R.id.menuTextView);
        	
        	vMenuItem.setTag(menuViewHolder);
        }
        else {
        	menuViewHolder = (MenuViewHolder) vMenuItem.getTag();
        }
                
        SFModule module= (SFModule) getItem(position);
                
        String moduleName = module.getModuleName();
        String screenName = module.getDisplayName();
        // Label fallback: an empty display name is looked up as string resource
        // "module_display_name_" plus the module name, then the same name with an "s" appended.
        // For "event", it tries module_display_name_event, then module_display_name_events.
        if ( screenName == null || screenName.length() == 0) {
	        int resourceId = mContext.getResources().getIdentifier("module_display_name_" + moduleName, "string", mActivity.getPackageName());
	        int resourceIdAlt = 0;
	        // A name that already ends in "s" gets no plural try, and resourceIdAlt stays 0.
	        if(!moduleName.endsWith("s")) {
	        	resourceIdAlt = mContext.getResources().getIdentifier("module_display_name_" + moduleName + "s", "string", mActivity.getPackageName());
	        }       
	        // getIdentifier returns 0 for a missing resource, so the exact name wins over the
	        // plural. If neither exists, the label is empty.
	        if ( resourceId != 0 ) {
	        	screenName = mContext.getString(resourceId);
	        }
	        else if ( resourceIdAlt != 0) {
	        	screenName = mContext.getString(resourceIdAlt);
	        }
	        else {
	        	screenName = "";
	        }
        }
        // Upper-cases only the first character, so "rewards" becomes "Rewards". A null value
        // passes through as null.
        screenName = StringUtils.capitalize(screenName);   
        menuViewHolder.menuTextView.setText(screenName);
        
        String imgpath = module.getImagepath();
        if ( imgpath != null && imgpath.length() > 0) {        
        	// Any path starting with "http" is treated as a remote image and cropped to a circle.
        	if ( imgpath.startsWith("http")) {
        		
		        Glide.with(mContext)
		        	.load(imgpath)
		        	.apply(RequestOptions.circleCropTransform())
		        	.into(menuViewHolder.menuImageView);
	        }
	        else {
	        	// A local path names a drawable by its file name without the extension; for
	        	// example "trophy.png" becomes "trophy". The path must contain a dot, or
	        	// substring(0, -1) throws.
	        	String imgPrefix = imgpath.substring(0, imgpath.lastIndexOf('.'));
	        	int imgResId = mContext.getResources().getIdentifier(imgPrefix, "drawable", mContext.getPackageName());
	        	// An unknown drawable name gives 0, which is swapped for a transparent color so
	        	// getDrawable gets a valid id.
	        	if ( imgResId <= 0) imgResId = android.R.color.transparent;
		        Drawable drawable = ContextCompat.getDrawable(mContext, imgResId);
		        Glide.with(mContext).load(drawable)
		        	.into(menuViewHolder.menuImageView);
	        }
        }
        else {
            // No image path: the module name is mapped to a "module_name_" string id and then to
            // an icon. For "reward", if module_name_reward is absent (0), the plural
            // module_name_rewards matches the map and gives rewards_cutout.
            int resourceId = mContext.getResources().getIdentifier("module_name_" + moduleName, "string", mActivity.getPackageName());
            int resourceIdAlt = 0;
	        if(!moduleName.endsWith("s")) {
	        	resourceIdAlt = mContext.getResources().getIdentifier("module_name_" + moduleName + "s", "string", mActivity.getPackageName());
	        }       
	        int drawableResId = android.R.color.transparent;
            // A 0 id from a missing resource never matches a key, because every key is a real
            // resource id.
            if (mMenuImageMap.containsKey(resourceId)) {
                drawableResId = mMenuImageMap.get(resourceId);
            }
            else if (mMenuImageMap.containsKey(resourceIdAlt)) {
                drawableResId = mMenuImageMap.get(resourceIdAlt);
            }
            
            if (drawableResId <= 0) drawableResId = android.R.color.transparent;
            
	        Drawable drawable = ContextCompat.getDrawable(mContext, drawableResId);
	        Glide.with(mContext).load(drawable)
	        	.into(menuViewHolder.menuImageView);
        }
        
        // The image view's background must resolve to a GradientDrawable, or this cast throws. Its
        // fill and a 3 dp stroke are set to the brand primary color on every bind.
        GradientDrawable drawable = (GradientDrawable) menuViewHolder.menuImageView.getBackground().getCurrent();
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        drawable.setColor(primaryColor);
        drawable.setStroke(SFUtils.dp2px(mContext, 3), primaryColor);
        
        return vMenuItem;
    }
    

    
	@Override
	public int getCount() {
		// A null module list counts as empty.
		if (mModules != null) {
			return mModules.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return mModules.get(position);
	}

	@Override
	public long getItemId(int position) {        
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }
	

}
