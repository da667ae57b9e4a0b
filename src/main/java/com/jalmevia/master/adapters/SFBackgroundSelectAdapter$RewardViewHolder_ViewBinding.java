/*
 * Holds the view lookup for a reward row holder: the constructor fills the holder's image field
 * from the row view, and unbind clears it once, throwing on any later call.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFBackgroundSelectAdapter$RewardViewHolder_ViewBinding implements Unbinder {
  private SFBackgroundSelectAdapter.RewardViewHolder target;

  public SFBackgroundSelectAdapter$RewardViewHolder_ViewBinding(
      SFBackgroundSelectAdapter.RewardViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id, so the layout and the holder field must change
    // together.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFBackgroundSelectAdapter.RewardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
  }
}
