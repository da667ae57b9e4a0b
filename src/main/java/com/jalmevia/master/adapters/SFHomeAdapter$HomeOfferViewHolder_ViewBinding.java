/*
 * Connects an offer row's image, title, expiration text and action bar to the holder's fields, and
 * releases them later. The constructor assigns each field from a required view found by id and
 * checked against the expected class. unbind clears the holder reference first, then the four
 * fields, and throws if it is called again.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeOfferViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeOfferViewHolder target;

  public SFHomeAdapter$HomeOfferViewHolder_ViewBinding(SFHomeAdapter.HomeOfferViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this constructor throw. The inflated offer
    // layout must provide all four views.
    target.offerImageView = Utils.findRequiredViewAsType(source, R.id.offerImageView, "field 'offerImageView'", ImageView.class);
    target.offerTitleTextView = Utils.findRequiredViewAsType(source, R.id.offerTitleTextView, "field 'offerTitleTextView'", TextView.class);
    target.offerExpirationTextView = Utils.findRequiredViewAsType(source, R.id.offerExpirationTextView, "field 'offerExpirationTextView'", TextView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeOfferViewHolder target = this.target;
    // Once target is null, the bindings have already been released and any further unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImageView = null;
    target.offerTitleTextView = null;
    target.offerExpirationTextView = null;
    target.actionBarView = null;
  }
}
