/*
 * Binds the image and name views of a network-row holder from its row view and clears them again.
 * The constructor looks up each view by id and casts it to its type, and unbind nulls both fields
 * once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFNetworksAdapter$NetworkViewHolder_ViewBinding implements Unbinder {
  private SFNetworksAdapter.NetworkViewHolder target;

  public SFNetworksAdapter$NetworkViewHolder_ViewBinding(SFNetworksAdapter.NetworkViewHolder target
  , View source) {
    this.target = target;

    target.networkImageView = Utils.findRequiredViewAsType(source, R.id.networkImageView, "field 'networkImageView'", ImageView.class);
    target.networkNameTextView = Utils.findRequiredViewAsType(source, R.id.networkNameTextView, "field 'networkNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFNetworksAdapter.NetworkViewHolder target = this.target;
    // Unbind clears target first, so calling it again throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkImageView = null;
    target.networkNameTextView = null;
  }
}
