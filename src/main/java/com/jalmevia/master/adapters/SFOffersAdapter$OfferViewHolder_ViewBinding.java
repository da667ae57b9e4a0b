/*
 * Binds an offer row's holder to its five child views, looking each up by id in the given row: an
 * image, title and expiry texts, a plain container view and the custom action bar. unbind() clears
 * all five holder fields and its own reference, and throws if the bindings were already cleared.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFOffersAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private SFOffersAdapter.OfferViewHolder target;

  public SFOffersAdapter$OfferViewHolder_ViewBinding(SFOffersAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    target.offerImageView = Utils.findRequiredViewAsType(source, R.id.offerImageView, "field 'offerImageView'", ImageView.class);
    target.offerTitleTextView = Utils.findRequiredViewAsType(source, R.id.offerTitleTextView, "field 'offerTitleTextView'", TextView.class);
    target.offerExpirationTextView = Utils.findRequiredViewAsType(source, R.id.offerExpirationTextView, "field 'offerExpirationTextView'", TextView.class);
    // The container is fetched as a plain View with no type check, while the other lookups also
    // require the view to match the declared class.
    target.feedTypeContainer = Utils.findRequiredView(source, R.id.feedTypeContainer, "field 'feedTypeContainer'");
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFOffersAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImageView = null;
    target.offerTitleTextView = null;
    target.offerExpirationTextView = null;
    target.feedTypeContainer = null;
    target.actionBarView = null;
  }
}
