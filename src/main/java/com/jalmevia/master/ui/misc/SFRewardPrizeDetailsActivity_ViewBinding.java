/*
 * Binds the views of a SFRewardPrizeDetailsActivity layout to the activity's fields and click
 * handlers, and later releases them. The constructor looks up each view by id under a root view,
 * and each required lookup throws if the id is missing or the view has the wrong class. The
 * purchase button and the back button get click listeners that forward to the activity's
 * prizePurchaseButtonClicked and backButtonClicked methods. The two View fields keep those buttons
 * so that unbind can detach the listeners. unbind may run only once after construction, and it
 * clears every bound field on the activity.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFDetailsNavBar;

public class SFRewardPrizeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null serves as the marker that the bindings are already
   * cleared.
   */
  private SFRewardPrizeDetailsActivity target;

  /**
   * The purchase button, kept only so that unbind can remove its click listener.
   */
  private View view2131362979;

  /**
   * The back button, kept only for its listener; the activity has no field for this view.
   */
  private View view2131361917;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content can be found;
   * the content view must already be set, or the required lookups throw.
   */
  public SFRewardPrizeDetailsActivity_ViewBinding(SFRewardPrizeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFRewardPrizeDetailsActivity_ViewBinding(final SFRewardPrizeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the member in that message.
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mPrizeThumbImageView = Utils.findRequiredViewAsType(source, R.id.prizeThumbImageView, "field 'mPrizeThumbImageView'", ImageView.class);
    target.mPrizeTitleTextView = Utils.findRequiredViewAsType(source, R.id.prizeTitleTextView, "field 'mPrizeTitleTextView'", TextView.class);
    target.mPrizeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.prizeSubtitleTextView, "field 'mPrizeSubtitleTextView'", TextView.class);
    target.mPrizeProgressTextView = Utils.findRequiredViewAsType(source, R.id.prizeProgressTextView, "field 'mPrizeProgressTextView'", TextView.class);
    target.mPrizeProgressBar = Utils.findRequiredViewAsType(source, R.id.prizeProgressBar, "field 'mPrizeProgressBar'", ProgressBar.class);
    target.mPrizeProgressContainer = Utils.findRequiredViewAsType(source, R.id.prizeProgressContainer, "field 'mPrizeProgressContainer'", LinearLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.prizeDetailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.prizePurchaseButton, "field 'mPrizePurchaseButton' and method 'prizePurchaseButtonClicked'");
    target.mPrizePurchaseButton = Utils.castView(view, R.id.prizePurchaseButton, "field 'mPrizePurchaseButton'", Button.class);
    view2131362979 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // triggers one purchase call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prizePurchaseButtonClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mPrizeSpinner = Utils.findRequiredViewAsType(source, R.id.prizeSpinner, "field 'mPrizeSpinner'", Spinner.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'mActionBar'", SFCellActionBar.class);
    // The back button is bound only to a method, so it is found but never assigned to a field.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFRewardPrizeDetailsActivity target = this.target;
    // A second unbind throws here instead of failing later on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mBackgroundImageView = null;
    target.mPrizeThumbImageView = null;
    target.mPrizeTitleTextView = null;
    target.mPrizeSubtitleTextView = null;
    target.mPrizeProgressTextView = null;
    target.mPrizeProgressBar = null;
    target.mPrizeProgressContainer = null;
    target.mDetailsContainer = null;
    target.mPrizePurchaseButton = null;
    target.mScrollView = null;
    target.mContentContainer = null;
    target.mPrizeSpinner = null;
    target.mActionBar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    view2131362979.setOnClickListener(null);
    view2131362979 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
  }
}
