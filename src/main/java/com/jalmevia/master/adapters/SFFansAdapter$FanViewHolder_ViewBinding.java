/*
 * Binds the five view fields of a fan row holder to the views with matching ids inside a row view,
 * and sets them back to null on unbind. The typed lookups fail when an id is missing or the view
 * has the wrong class. unbind may run only once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFansAdapter$FanViewHolder_ViewBinding implements Unbinder {
  private SFFansAdapter.FanViewHolder target;

  public SFFansAdapter$FanViewHolder_ViewBinding(SFFansAdapter.FanViewHolder target, View source) {
    this.target = target;

    target.fanImageView = Utils.findRequiredViewAsType(source, R.id.fanImageView, "field 'fanImageView'", ImageView.class);
    target.fanNameTextView = Utils.findRequiredViewAsType(source, R.id.fanNameTextView, "field 'fanNameTextView'", TextView.class);
    // The field name and the id differ: fanCaptainTextView is bound to captainTextView.
    target.fanCaptainTextView = Utils.findRequiredViewAsType(source, R.id.captainTextView, "field 'fanCaptainTextView'", TextView.class);
    target.crownImageView = Utils.findRequiredViewAsType(source, R.id.crownImageView, "field 'crownImageView'", ImageView.class);
    // The field is a plain View, so no type check or cast is needed.
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    SFFansAdapter.FanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released, while the holder may still be
    // referenced.
    target.fanImageView = null;
    target.fanNameTextView = null;
    target.fanCaptainTextView = null;
    target.crownImageView = null;
    target.backgroundView = null;
  }
}
