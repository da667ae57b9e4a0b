/*
 * Binds the two fan cam tiles of a row to their holder, and releases them on the one unbind call
 * that is allowed, because unbind clears its holder reference first.
 */
package com.jalmevia.master.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFFanCamView;

public class SFFanCamAdapter$FanCamViewHolder_ViewBinding implements Unbinder {
  private SFFanCamAdapter.FanCamViewHolder target;

  public SFFanCamAdapter$FanCamViewHolder_ViewBinding(SFFanCamAdapter.FanCamViewHolder target,
      View source) {
    this.target = target;

    // The first and second tiles are looked up separately; both have to exist in the row layout
    // and be SFFanCamView instances, or binding fails.
    target.fanCamViewOneContainer = Utils.findRequiredViewAsType(source, R.id.fanCamViewOneContainer, "field 'fanCamViewOneContainer'", SFFanCamView.class);
    target.fanCamViewTwoContainer = Utils.findRequiredViewAsType(source, R.id.fanCamViewTwoContainer, "field 'fanCamViewTwoContainer'", SFFanCamView.class);
  }

  @Override
  public void unbind() {
    SFFanCamAdapter.FanCamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanCamViewOneContainer = null;
    target.fanCamViewTwoContainer = null;
  }
}
