/*
 * Binds an SFRewardAwardDetailsActivity's view fields and two click handlers from a view tree, and
 * undoes both in unbind. The constructor finds each required view by id, casts it and stores it in
 * the activity's fields. The redeem and back buttons get debouncing listeners that forward to the
 * activity's click methods. unbind may run only once: it drops the target, nulls every bound field
 * and detaches both listeners.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFDetailsNavBar;

public class SFRewardAwardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared, so a second
   * unbind throws.
   */
  private SFRewardAwardDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View awardRedeemButtonView;

  private View backButtonView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; this
   * needs the content view to be set first, or the required lookups throw.
   */
  public SFRewardAwardDetailsActivity_ViewBinding(SFRewardAwardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFRewardAwardDetailsActivity_ViewBinding(final SFRewardAwardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    // Fetched as a plain View because it feeds both the typed field and the click binding; the
    // description text names both for the error message.
    view = Utils.findRequiredView(source, R.id.awardRedeemButton, "field 'mAwardRedeemButton' and method 'awardRedeemButtonClicked'");
    target.mAwardRedeemButton = Utils.castView(view, R.id.awardRedeemButton, "field 'mAwardRedeemButton'", Button.class);
    awardRedeemButtonView = view;
    // The debouncing listener ignores further clicks while one is being handled, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.awardRedeemButtonClicked(p0);
      }
    });
    target.mAwardTitleTextView = Utils.findRequiredViewAsType(source, R.id.awardTitleTextView, "field 'mAwardTitleTextView'", TextView.class);
    target.mAwardProgressTextView = Utils.findRequiredViewAsType(source, R.id.awardProgressTextView, "field 'mAwardProgressTextView'", TextView.class);
    target.mAwardProgressBar = Utils.findRequiredViewAsType(source, R.id.awardProgressBar, "field 'mAwardProgressBar'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mAwardProgressContainer = Utils.findRequiredViewAsType(source, R.id.awardProgressContainer, "field 'mAwardProgressContainer'", LinearLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.awardDetailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'mActionBar'", SFCellActionBar.class);
    // The back button has no field, only a click method.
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
    SFRewardAwardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mBackgroundImageView = null;
    target.mAwardRedeemButton = null;
    target.mAwardTitleTextView = null;
    target.mAwardProgressTextView = null;
    target.mAwardProgressBar = null;
    target.mScrollView = null;
    target.mAwardProgressContainer = null;
    target.mContentContainer = null;
    target.mDetailsContainer = null;
    target.mActionBar = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // old activity.
    awardRedeemButtonView.setOnClickListener(null);
    awardRedeemButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
