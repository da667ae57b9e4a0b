/*
 * Binds SFSettingsActivity's two view fields and attaches click listeners to eight buttons, each
 * of which calls the matching handler on the activity. Each button is kept in a field so that
 * unbind can detach its listener and drop the reference. After unbind, the activity's view fields
 * are null. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package com.jalmevia.master.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the guard against unbinding twice.
   */
  private SFSettingsActivity target;

  /**
   * These button references are held only so that unbind can remove their listeners.
   */
  private View bonusPointsButton;
  private View inviteFriendsButton;
  private View findFriendsButton;
  private View adminButton;
  private View faqButton;
  private View feedbackButton;
  private View switchNetworksButton;
  private View logOutButton;

  public SFSettingsActivity_ViewBinding(SFSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its ID is not in source, so a layout that lacks any of these views fails
   * here instead of later.
   */
  public SFSettingsActivity_ViewBinding(final SFSettingsActivity target, View source) {
    this.target = target;

    target.switchNetworksContainer = Utils.findRequiredView(source, R.id.settingsSwitchNetworksContainer, "field 'switchNetworksContainer'");
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.settingsBonusPointsButton, "method 'bonusPointsButtonClicked'");
    bonusPointsButton = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bonusPointsButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsInviteFriendsButton, "method 'inviteFriendsButtonClicked'");
    inviteFriendsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsButtonClicked(p0);
      }
    });
      // The same pattern applies to each remaining button: find it, keep it for unbind, and
      // forward its clicks to the handler named in the message.
      view = Utils.findRequiredView(source, R.id.settingsFindFriendsButton, "method 'findFriendsButtonClicked'");
    findFriendsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.findFriendsButtonClicked(p0);
        }
    });
    view = Utils.findRequiredView(source, R.id.settingsAdminButton, "method 'adminButtonClicked'");
    adminButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adminButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFaqButton, "method 'faqButtonClicked'");
    faqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFeedbackButton, "method 'feedbackButtonClicked'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsSwitchNetworksButton, "method 'switchNetworksButtonClicked'");
    switchNetworksButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchNetworksButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLogOutButton, "method 'logOutButtonClicked'");
    logOutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOutButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFSettingsActivity target = this.target;
    // Because target was cleared on the first call, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNetworksContainer = null;
    target.appVersionTextView = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer hold
    // listeners that reach the activity.
    bonusPointsButton.setOnClickListener(null);
    bonusPointsButton = null;
    inviteFriendsButton.setOnClickListener(null);
    inviteFriendsButton = null;
      findFriendsButton.setOnClickListener(null);
      findFriendsButton = null;
    adminButton.setOnClickListener(null);
    adminButton = null;
    faqButton.setOnClickListener(null);
    faqButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
    switchNetworksButton.setOnClickListener(null);
    switchNetworksButton = null;
    logOutButton.setOnClickListener(null);
    logOutButton = null;
  }
}
