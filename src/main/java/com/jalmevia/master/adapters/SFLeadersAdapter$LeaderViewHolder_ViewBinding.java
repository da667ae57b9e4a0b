/*
 * Fills all seven view fields of a LeaderViewHolder from one inflated leaderboard row and nulls
 * them on unbind. SFLeadersAdapter.getItemView inflates list_item_leader for this holder and then
 * writes name, rank, points, captain text, crown visibility, picture and background into these
 * fields, so every id looked up here must exist in that layout.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFLeadersAdapter$LeaderViewHolder_ViewBinding implements Unbinder {
  private SFLeadersAdapter.LeaderViewHolder target;

  public SFLeadersAdapter$LeaderViewHolder_ViewBinding(SFLeadersAdapter.LeaderViewHolder target,
      View source) {
    this.target = target;

    target.leaderImageView = Utils.findRequiredViewAsType(source, R.id.leaderImageView, "field 'leaderImageView'", ImageView.class);
    target.leaderNameTextView = Utils.findRequiredViewAsType(source, R.id.leaderNameTextView, "field 'leaderNameTextView'", TextView.class);
    target.leaderCaptainTextView = Utils.findRequiredViewAsType(source, R.id.leaderCaptainTextView, "field 'leaderCaptainTextView'", TextView.class);
    target.leaderRankTextView = Utils.findRequiredViewAsType(source, R.id.leaderRankTextView, "field 'leaderRankTextView'", TextView.class);
    target.leaderPointsTextView = Utils.findRequiredViewAsType(source, R.id.leaderPointsTextView, "field 'leaderPointsTextView'", TextView.class);
    target.crownImageView = Utils.findRequiredViewAsType(source, R.id.crownImageView, "field 'crownImageView'", ImageView.class);
    // backgroundView is looked up without a type check because only View methods such as
    // setBackgroundColor are called on it.
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    SFLeadersAdapter.LeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a repeated unbind throws rather than touching the
    // holder twice.
    this.target = null;

    target.leaderImageView = null;
    target.leaderNameTextView = null;
    target.leaderCaptainTextView = null;
    target.leaderRankTextView = null;
    target.leaderPointsTextView = null;
    target.crownImageView = null;
    target.backgroundView = null;
  }
}
