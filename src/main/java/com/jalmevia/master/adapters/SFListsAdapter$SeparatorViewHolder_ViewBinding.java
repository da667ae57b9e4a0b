/*
 * Binds the header text view of a list separator holder from its header view and clears it again.
 * The constructor looks the view up by id, and unbind nulls it once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFListsAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFListsAdapter.SeparatorViewHolder target;

  public SFListsAdapter$SeparatorViewHolder_ViewBinding(SFListsAdapter.SeparatorViewHolder target
  , View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFListsAdapter.SeparatorViewHolder target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
