/*
 * Connects a reward row's image, title, progress text, progress bar and action bar to the holder,
 * and releases them again. The constructor fills each field by id with a required view whose class
 * is checked. unbind nulls all five fields after clearing its own reference, and a repeat call
 * throws.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeRewardViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeRewardViewHolder target;

  public SFHomeAdapter$HomeRewardViewHolder_ViewBinding(SFHomeAdapter.HomeRewardViewHolder target,
      View source) {
    this.target = target;

    target.rewardImageView = Utils.findRequiredViewAsType(source, R.id.rewardImageView, "field 'rewardImageView'", ImageView.class);
    target.rewardTitleTextView = Utils.findRequiredViewAsType(source, R.id.rewardTitleTextView, "field 'rewardTitleTextView'", TextView.class);
    target.rewardProgressTextView = Utils.findRequiredViewAsType(source, R.id.rewardProgressTextView, "field 'rewardProgressTextView'", TextView.class);
    // The rewardProgressBar field comes from the plain progressBar id. The adapter casts this
    // view's progress drawable to a LayerDrawable, so the layout's ProgressBar must use a layered
    // drawable.
    target.rewardProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'rewardProgressBar'", ProgressBar.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeRewardViewHolder target = this.target;
    // Rejects a second unbind so that the fields are cleared only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardImageView = null;
    target.rewardTitleTextView = null;
    target.rewardProgressTextView = null;
    target.rewardProgressBar = null;
    target.actionBarView = null;
  }
}
