/*
 * Connects an advertisement row's holder fields to their views and releases them again. The
 * constructor stores the holder and fills each field by looking up a required view of a fixed
 * class by id under the given root view. unbind clears the same fields and may run only once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeAdvertisementViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeAdvertisementViewHolder target;

  public SFHomeAdapter$HomeAdvertisementViewHolder_ViewBinding(SFHomeAdapter.HomeAdvertisementViewHolder target,
      View source) {
    this.target = target;

    // The advertisement layout reuses the fanCamImageView id. findRequiredViewAsType throws if
    // that id is missing from the layout or its view is not an ImageView.
    target.fanCamImageView = Utils.findRequiredViewAsType(source, R.id.fanCamImageView, "field 'fanCamImageView'", ImageView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeAdvertisementViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanCamImageView = null;
    target.actionBarView = null;
  }
}
