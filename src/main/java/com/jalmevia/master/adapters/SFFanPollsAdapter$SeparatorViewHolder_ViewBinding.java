/*
 * Binds the separator holder's single header text view to the view with id textSeparator, and
 * clears it again on unbind. Calling unbind a second time throws, because target is set to null
 * the first time.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanPollsAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFFanPollsAdapter.SeparatorViewHolder target;

  public SFFanPollsAdapter$SeparatorViewHolder_ViewBinding(SFFanPollsAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFFanPollsAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
