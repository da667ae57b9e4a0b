/*
 * Fills the image, title and description fields of SFRostersAdapter.RosterViewHolder from a roster
 * row by resource id, and nulls them again on unbind. Each lookup throws if its id is missing or
 * the view has the wrong type. unbind works once; a second call throws because the target
 * reference is already cleared.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFRostersAdapter$RosterViewHolder_ViewBinding implements Unbinder {
  private SFRostersAdapter.RosterViewHolder target;

  public SFRostersAdapter$RosterViewHolder_ViewBinding(SFRostersAdapter.RosterViewHolder target,
      View source) {
    this.target = target;

    target.rosterImageView = Utils.findRequiredViewAsType(source, R.id.rosterImageView, "field 'rosterImageView'", ImageView.class);
    target.rosterTitleTextView = Utils.findRequiredViewAsType(source, R.id.rosterTitleTextView, "field 'rosterTitleTextView'", TextView.class);
    target.rosterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.rosterDescriptionTextView, "field 'rosterDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFRostersAdapter.RosterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call fails the check above.
    this.target = null;

    target.rosterImageView = null;
    target.rosterTitleTextView = null;
    target.rosterDescriptionTextView = null;
  }
}
