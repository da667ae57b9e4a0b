/*
 * Wires the seven views of a social feed row onto a SFSocialFeedAdapter holder, each found by its
 * id in the row view: the avatar, network icon, display name, handle, post time, text and post
 * image. unbind() reverses this by nulling every field. It can run only once per binding, since it
 * clears the stored holder before touching the fields.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFSocialFeedAdapter$SocialFeedViewHolder_ViewBinding implements Unbinder {
  private SFSocialFeedAdapter.SocialFeedViewHolder target;

  public SFSocialFeedAdapter$SocialFeedViewHolder_ViewBinding(
      SFSocialFeedAdapter.SocialFeedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type, so
    // the layout must contain all seven.
    target.socialUserImageView = Utils.findRequiredViewAsType(source, R.id.socialUserImageView, "field 'socialUserImageView'", ImageView.class);
    target.socialIconImageView = Utils.findRequiredViewAsType(source, R.id.socialIconImageView, "field 'socialIconImageView'", ImageView.class);
    target.socialNameTextView = Utils.findRequiredViewAsType(source, R.id.socialNameTextView, "field 'socialNameTextView'", TextView.class);
    target.socialUserNameTextView = Utils.findRequiredViewAsType(source, R.id.socialUserNameTextView, "field 'socialUserNameTextView'", TextView.class);
    target.socialPostTimeTextView = Utils.findRequiredViewAsType(source, R.id.socialPostTimeTextView, "field 'socialPostTimeTextView'", TextView.class);
    target.socialContentTextView = Utils.findRequiredViewAsType(source, R.id.socialContentTextView, "field 'socialContentTextView'", TextView.class);
    target.socialPostImageView = Utils.findRequiredViewAsType(source, R.id.socialPostImageView, "field 'socialPostImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFSocialFeedAdapter.SocialFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a second unbind() fail at the null check above.
    this.target = null;

    target.socialUserImageView = null;
    target.socialIconImageView = null;
    target.socialNameTextView = null;
    target.socialUserNameTextView = null;
    target.socialPostTimeTextView = null;
    target.socialContentTextView = null;
    target.socialPostImageView = null;
  }
}
