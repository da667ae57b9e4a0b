/*
 * Connects a selectable-row holder to its text view and checkmark image by id; unbind drops both
 * references and throws if called again.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEditProfileSelectAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private SFEditProfileSelectAdapter.ListViewHolder target;

  public SFEditProfileSelectAdapter$ListViewHolder_ViewBinding(
      SFEditProfileSelectAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.listContentTextView = Utils.findRequiredViewAsType(source, R.id.listContentTextView, "field 'listContentTextView'", TextView.class);
    // The checkmark is required: a row layout without this id makes the constructor throw, so a
    // row cannot be bound with the text alone.
    target.listCheckmark = Utils.findRequiredViewAsType(source, R.id.listCheckmark, "field 'listCheckmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFEditProfileSelectAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContentTextView = null;
    target.listCheckmark = null;
  }
}
