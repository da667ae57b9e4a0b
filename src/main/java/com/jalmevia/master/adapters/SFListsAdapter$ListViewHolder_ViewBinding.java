/*
 * Binds the two views of a list-row holder from its row view and clears them again. The
 * constructor looks up each view by id and casts it to its type, and unbind nulls both fields
 * once.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFListsAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private SFListsAdapter.ListViewHolder target;

  public SFListsAdapter$ListViewHolder_ViewBinding(SFListsAdapter.ListViewHolder target, View source
  ) {
    this.target = target;

    target.listContentTextView = Utils.findRequiredViewAsType(source, R.id.listContentTextView, "field 'listContentTextView'", TextView.class);
    target.listContentImageView = Utils.findRequiredViewAsType(source, R.id.listContentImageView, "field 'listContentImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFListsAdapter.ListViewHolder target = this.target;
    // Unbind clears target first, so a second call finds it null and throws; call unbind at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContentTextView = null;
    target.listContentImageView = null;
  }
}
