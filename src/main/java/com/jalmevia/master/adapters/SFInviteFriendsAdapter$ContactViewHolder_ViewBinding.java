/*
 * Points a ContactViewHolder's single text field at the matching view inside an inflated
 * invite-friend row, and drops that reference again on unbind.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFInviteFriendsAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private SFInviteFriendsAdapter.ContactViewHolder target;

  public SFInviteFriendsAdapter$ContactViewHolder_ViewBinding(
      SFInviteFriendsAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.listContentTextView = Utils.findRequiredViewAsType(source, R.id.listContentTextView, "field 'listContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFInviteFriendsAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call reaches the null check and
    // throws.
    this.target = null;

    target.listContentTextView = null;
  }
}
