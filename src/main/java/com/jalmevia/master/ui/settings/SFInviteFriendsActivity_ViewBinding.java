/*
 * Fills SFInviteFriendsActivity's three view fields by finding views by ID in a given root, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, so
 * it needs the content view to be set already. Each findRequired call throws when its view is
 * missing, naming the field in the message.
 */
package com.jalmevia.master.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFInviteFriendsActivity_ViewBinding implements Unbinder {
  private SFInviteFriendsActivity target;

  public SFInviteFriendsActivity_ViewBinding(SFInviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFInviteFriendsActivity_ViewBinding(SFInviteFriendsActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFInviteFriendsActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
