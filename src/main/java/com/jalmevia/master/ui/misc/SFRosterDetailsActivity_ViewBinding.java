/*
 * Binds five display views of SFRosterDetailsActivity and routes back button clicks to
 * backButtonClicked, then undoes both in unbind. The constructor looks every view up at once, so
 * it must run after the activity's layout is set, and unbind may be called only once. Fields are
 * nulled before the listener is removed, and the binding holds the activity only until then.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFDetailsNavBar;

/**
 * Wires SFRosterDetailsActivity's views and back button. Each lookup is required, so a layout
 * missing any of these ids fails at bind time.
 */
public class SFRosterDetailsActivity_ViewBinding implements Unbinder {
  /**
   * A null value here is how a repeated unbind is detected.
   */
  private SFRosterDetailsActivity target;

  private View backButtonView;

  public SFRosterDetailsActivity_ViewBinding(SFRosterDetailsActivity target) {
    // With no source given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SFRosterDetailsActivity_ViewBinding(final SFRosterDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference for the click-only lookup below.
    View view;
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mRosterDescriptionWebView = Utils.findRequiredViewAsType(source, R.id.rosterDescriptionWebView, "field 'mRosterDescriptionWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    // Only the click handler is bound; the view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    backButtonView = view;
    // Clicks reach the activity through this wrapper, which ignores repeats arriving in the same
    // main-thread cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFRosterDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second call fails at the check above without touching
    // any view.
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mBackgroundImageView = null;
    target.mRosterDescriptionWebView = null;
    target.mScrollView = null;
    target.mContentContainer = null;

    // Without removing it, the button's listener would still reference the unbound activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
