/*
 * Connects a fan-cam video row's holder fields to its VideoView and action bar, and clears them
 * again. The constructor fills each field with a required, type-checked view found by id. unbind
 * may run only once and nulls both fields.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeFanCamVideoViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeFanCamVideoViewHolder target;

  public SFHomeAdapter$HomeFanCamVideoViewHolder_ViewBinding(
      SFHomeAdapter.HomeFanCamVideoViewHolder target, View source) {
    this.target = target;

    // The adapter later sets a URI on this VideoView and attaches listeners to it, so this lookup
    // must succeed first.
    target.fanCamVideoView = Utils.findRequiredViewAsType(source, R.id.fanCamVideoView, "field 'fanCamVideoView'", VideoView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeFanCamVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanCamVideoView = null;
    target.actionBarView = null;
  }
}
