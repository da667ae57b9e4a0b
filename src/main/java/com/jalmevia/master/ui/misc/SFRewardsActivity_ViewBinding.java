/*
 * Binds SFRewardsActivity's tabs, list, progress views and ad image to the activity's fields, and
 * forwards taps on the ad image to bannerAdClicked. Each required lookup throws if its id is
 * missing or of the wrong class. unbind, allowed only once, clears the fields and removes the
 * click listener.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFRewardsActivity_ViewBinding implements Unbinder {
  private SFRewardsActivity target;

  /**
   * The ad image view, kept only so that unbind can remove its listener.
   */
  private View view2131361882;

  public SFRewardsActivity_ViewBinding(SFRewardsActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SFRewardsActivity_ViewBinding(final SFRewardsActivity target, View source) {
    this.target = target;

    View view;
    target.mRewardsTabs = Utils.findRequiredViewAsType(source, R.id.rewardsTabs, "field 'mRewardsTabs'", TabLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    // Bound as a plain View because the field is declared as View.
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // One lookup serves both the image field and the click method.
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    view2131361882 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the ad URL
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerAdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFRewardsActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardsTabs = null;
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mAdImageView = null;

    // Removes the listener that captures the activity, so the view no longer refers to it.
    view2131361882.setOnClickListener(null);
    view2131361882 = null;
  }
}
