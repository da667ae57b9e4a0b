/*
 * Wires SFEventDetailsActivity's views and its two click handlers from the activity's window. The
 * constructor looks up fifteen views by id and stores each in the matching activity field. It also
 * attaches debounced listeners that forward clicks on the check-in and back buttons to the
 * activity's methods. unbind reverses both, nulling the fields and detaching the listeners, and
 * refuses a second call.
 */
package com.jalmevia.master.ui.events;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.ui.components.SFEventRsvpView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFEventDetailsActivity_ViewBinding implements Unbinder {
  private SFEventDetailsActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View checkInButtonView;
  private View backButtonView;

  public SFEventDetailsActivity_ViewBinding(SFEventDetailsActivity target) {
    // The decor view is the root of the activity's window, so every view of its content layout can
    // be found from it, but only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SFEventDetailsActivity_ViewBinding(final SFEventDetailsActivity target, View source) {
    this.target = target;

    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mEventThumbImageView = Utils.findRequiredViewAsType(source, R.id.eventThumbImageView, "field 'mEventThumbImageView'", ImageView.class);
    target.mEventTitleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'mEventTitleTextView'", TextView.class);
    target.mEventPointsTextView = Utils.findRequiredViewAsType(source, R.id.eventPointsTextView, "field 'mEventPointsTextView'", TextView.class);
    target.mEventCheckInTextView = Utils.findRequiredViewAsType(source, R.id.eventCheckInText, "field 'mEventCheckInTextView'", TextView.class);
    // The check-in button is looked up once and used twice, as a field and as a click source, so
    // the error text names both.
    View view = Utils.findRequiredView(source, R.id.checkInButton, "field 'mCheckInButton' and method 'checkInButtonClicked'");
    // castView throws if the view under this id is not a Button.
    target.mCheckInButton = Utils.castView(view, R.id.checkInButton, "field 'mCheckInButton'", Button.class);
    checkInButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap calls checkInButtonClicked once. The listener holds target until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInButtonClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.detailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    target.mEventTitleContainer = Utils.findRequiredViewAsType(source, R.id.eventTitleContainer, "field 'mEventTitleContainer'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'mActionBar'", SFCellActionBar.class);
    target.mEventRsvpView = Utils.findRequiredViewAsType(source, R.id.eventRsvpView, "field 'mEventRsvpView'", SFEventRsvpView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // The back button has no field in the activity, only its click handler.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFEventDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw rather than null the fields
    // twice.
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mBackgroundImageView = null;
    target.mEventThumbImageView = null;
    target.mEventTitleTextView = null;
    target.mEventPointsTextView = null;
    target.mEventCheckInTextView = null;
    target.mCheckInButton = null;
    target.mScrollView = null;
    target.mContentContainer = null;
    target.mDetailsContainer = null;
    target.mEventTitleContainer = null;
    target.mActionBar = null;
    target.mEventRsvpView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable from those views.
    checkInButtonView.setOnClickListener(null);
    checkInButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
