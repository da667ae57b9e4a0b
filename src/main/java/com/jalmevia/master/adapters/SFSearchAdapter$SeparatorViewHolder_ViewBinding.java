/*
 * Finds the header TextView inside a row view and stores it on a SFSearchAdapter separator holder.
 * unbind() clears it again and nulls the stored holder first, so a second unbind() throws
 * IllegalStateException.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFSearchAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFSearchAdapter.SeparatorViewHolder target;

  public SFSearchAdapter$SeparatorViewHolder_ViewBinding(SFSearchAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if textSeparator is missing from the view.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFSearchAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
