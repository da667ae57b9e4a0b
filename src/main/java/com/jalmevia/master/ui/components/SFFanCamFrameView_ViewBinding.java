/*
 * Binds SFFanCamFrameView's view pager by id, failing at once if the layout lacks it, and unbind
 * clears the field again.
 */
package com.jalmevia.master.ui.components;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanCamFrameView_ViewBinding implements Unbinder {
  private SFFanCamFrameView target;

  /**
   * Uses the target view as the root for the id lookup.
   */
  public SFFanCamFrameView_ViewBinding(SFFanCamFrameView target) {
    this(target, target);
  }

  public SFFanCamFrameView_ViewBinding(SFFanCamFrameView target, View source) {
    this.target = target;

    target.mFanCamFrameViewPager = Utils.findRequiredViewAsType(source, R.id.fanCamFrameViewPager, "field 'mFanCamFrameViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SFFanCamFrameView target = this.target;
    // Throws on a repeated unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFanCamFrameViewPager = null;
  }
}
