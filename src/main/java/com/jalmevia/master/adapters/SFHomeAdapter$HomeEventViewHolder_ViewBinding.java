/*
 * Connects an event row's seven holder fields to the views of its inflated layout and releases
 * them later. The constructor keeps the holder and fills each field by id with a required view of
 * the stated class. unbind drops the holder reference, then nulls every field it set, so the
 * holder no longer pins the row's views.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeEventViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeEventViewHolder target;

  public SFHomeAdapter$HomeEventViewHolder_ViewBinding(SFHomeAdapter.HomeEventViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or its view has another class. The layout and the
    // holder's field types must therefore change together.
    target.eventImageView = Utils.findRequiredViewAsType(source, R.id.eventImageView, "field 'eventImageView'", ImageView.class);
    target.thumbImageView = Utils.findRequiredViewAsType(source, R.id.thumbImageView, "field 'thumbImageView'", ImageView.class);
    target.thumbTitleTextView = Utils.findRequiredViewAsType(source, R.id.thumbTitleTextView, "field 'thumbTitleTextView'", TextView.class);
    target.eventTitleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'eventTitleTextView'", TextView.class);
    target.eventDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.eventDescriptionTextView, "field 'eventDescriptionTextView'", TextView.class);
    target.eventPointsTextView = Utils.findRequiredViewAsType(source, R.id.eventPointsTextView, "field 'eventPointsTextView'", TextView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeEventViewHolder target = this.target;
    // Unbinding twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so after this line the binding no longer holds
    // the holder.
    this.target = null;

    target.eventImageView = null;
    target.thumbImageView = null;
    target.thumbTitleTextView = null;
    target.eventTitleTextView = null;
    target.eventDescriptionTextView = null;
    target.eventPointsTextView = null;
    target.actionBarView = null;
  }
}
