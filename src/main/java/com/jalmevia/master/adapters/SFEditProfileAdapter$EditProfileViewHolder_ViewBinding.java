/*
 * Links an edit-profile row holder to its views. The constructor resolves the header label, the
 * editable field and the read-only text by id. Unbind releases all three and refuses to run twice.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEditProfileAdapter$EditProfileViewHolder_ViewBinding implements Unbinder {
  private SFEditProfileAdapter.EditProfileViewHolder target;

  public SFEditProfileAdapter$EditProfileViewHolder_ViewBinding(
      SFEditProfileAdapter.EditProfileViewHolder target, View source) {
    this.target = target;

    target.editProfileHeaderTextView = Utils.findRequiredViewAsType(source, R.id.editProfileHeaderTextView, "field 'editProfileHeaderTextView'", TextView.class);
    // The editable field is bound with the TextView type, so only TextView methods are reachable
    // through this field without a cast.
    target.editProfileContentEditText = Utils.findRequiredViewAsType(source, R.id.editProfileContentEditText, "field 'editProfileContentEditText'", TextView.class);
    target.editProfileContentTextView = Utils.findRequiredViewAsType(source, R.id.editProfileContentTextView, "field 'editProfileContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFEditProfileAdapter.EditProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind meets the check above and
    // throws.
    this.target = null;

    target.editProfileHeaderTextView = null;
    target.editProfileContentEditText = null;
    target.editProfileContentTextView = null;
  }
}
