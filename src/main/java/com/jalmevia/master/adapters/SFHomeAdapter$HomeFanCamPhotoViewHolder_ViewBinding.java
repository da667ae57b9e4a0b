/*
 * Connects a fan-cam photo row's image and action-bar fields to their views and clears them again.
 * The constructor stores the holder and fills each field with a required, type-checked view found
 * by id under the root. unbind nulls both fields and may run only once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeFanCamPhotoViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeFanCamPhotoViewHolder target;

  public SFHomeAdapter$HomeFanCamPhotoViewHolder_ViewBinding(
      SFHomeAdapter.HomeFanCamPhotoViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of a different class under it.
    target.fanCamImageView = Utils.findRequiredViewAsType(source, R.id.fanCamImageView, "field 'fanCamImageView'", ImageView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeFanCamPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanCamImageView = null;
    target.actionBarView = null;
  }
}
