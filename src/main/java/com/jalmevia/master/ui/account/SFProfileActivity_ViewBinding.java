/*
 * Connects an SFProfileActivity to the views of its layout. The constructor looks up each required
 * view under the given root, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's handler methods. The six clicked views are also kept in this object's
 * own fields, so unbind can detach their listeners later. The one-argument constructor uses the
 * activity window's decor view as the root, so the content view must already be set. unbind clears
 * the activity fields and listeners, and throws if called a second time.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SFProfileActivity target;

  /**
   * Each of the six View fields holds a view that received a click listener, so unbind can remove
   * that listener. Each is assigned in the constructor next to the listener it carries.
   */
  private View view7f0a04ac;

  private View view7f0a04ab;

  private View view7f0a04ad;

  private View view7f0a0198;

  private View view7f0a0082;

  private View view7f0a005a;

  /**
   * Roots every lookup at the decor view. If the content view is not set yet, the required lookups
   * throw because the ids are absent.
   */
  public SFProfileActivity_ViewBinding(SFProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFProfileActivity_ViewBinding(final SFProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source. The AsType variants also
    // fail if the view is not of the given class. The string names the field for the error
    // message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
    target.mProfileCoverImageView = Utils.findRequiredViewAsType(source, R.id.profileCoverImageView, "field 'mProfileCoverImageView'", ImageView.class);
    target.mProfileUserNameTextView = Utils.findRequiredViewAsType(source, R.id.profileUserNameTextView, "field 'mProfileUserNameTextView'", TextView.class);
    target.mProfilePointsButton = Utils.findRequiredViewAsType(source, R.id.profilePointsButton, "field 'mProfilePointsButton'", Button.class);
    target.mProfilePlaceButton = Utils.findRequiredViewAsType(source, R.id.profilePlaceButton, "field 'mProfilePlaceButton'", Button.class);
    // A view that both fills a field and gets a click handler is found once, cast for the field,
    // and kept in a view7f field for unbind.
    view = Utils.findRequiredView(source, R.id.profileFansCountButton, "field 'mProfileFansCountButton' and method 'fansProfileButtonClicked'");
    target.mProfileFansCountButton = Utils.castView(view, R.id.profileFansCountButton, "field 'mProfileFansCountButton'", Button.class);
    view7f0a04ac = view;
    // The debouncing listener ignores a repeated click that arrives before the main thread has run
    // again after the first one, so a fast double tap calls fansProfileButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansProfileButtonClicked(p0);
      }
    });
    target.mProfileCheckInsTextView = Utils.findRequiredViewAsType(source, R.id.profileCheckInsTextView, "field 'mProfileCheckInsTextView'", TextView.class);
    target.mProfileRewardsTextView = Utils.findRequiredViewAsType(source, R.id.profileRewardsTextView, "field 'mProfileRewardsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profileEditTextView, "field 'mProfileEditTextView' and method 'editProfileButtonClicked'");
    target.mProfileEditTextView = Utils.castView(view, R.id.profileEditTextView, "field 'mProfileEditTextView'", TextView.class);
    view7f0a04ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileFollowButton, "field 'mProfileFollowButton' and method 'followProfileButtonClicked'");
    target.mProfileFollowButton = Utils.castView(view, R.id.profileFollowButton, "field 'mProfileFollowButton'", Button.class);
    view7f0a04ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followProfileButtonClicked(p0);
      }
    });
    // The fan-cam and backgrounds containers are plain View fields, so no cast is applied. The
    // whole container is the click target.
    view = Utils.findRequiredView(source, R.id.fanCamContainerView, "field 'mFanCamContainerView' and method 'fanCamGalleryButtonClicked'");
    target.mFanCamContainerView = view;
    view7f0a0198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanCamGalleryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundsContainerView, "field 'mBackgroundsContainerView' and method 'backgroundsButtonClicked'");
    target.mBackgroundsContainerView = view;
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundsButtonClicked(p0);
      }
    });
    target.mTrophyGridView = Utils.findRequiredViewAsType(source, R.id.trophyGridView, "field 'mTrophyGridView'", GridView.class);
    // The ad image both fills mAdImageView and forwards its clicks to bannerAdClicked.
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerAdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing. A repeated call then
    // finds null and throws instead of clearing twice.
    SFProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound activity field, so the activity no longer refers to these views after
    // unbinding.
    target.mScrollView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mProfileImageView = null;
    target.mProfileCoverImageView = null;
    target.mProfileUserNameTextView = null;
    target.mProfilePointsButton = null;
    target.mProfilePlaceButton = null;
    target.mProfileFansCountButton = null;
    target.mProfileCheckInsTextView = null;
    target.mProfileRewardsTextView = null;
    target.mProfileEditTextView = null;
    target.mProfileFollowButton = null;
    target.mFanCamContainerView = null;
    target.mBackgroundsContainerView = null;
    target.mTrophyGridView = null;
    target.mAdImageView = null;

    // Removes each click listener, which refers to the activity, and then drops this object's
    // reference to the view.
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
    view7f0a04ab.setOnClickListener(null);
    view7f0a04ab = null;
    view7f0a04ad.setOnClickListener(null);
    view7f0a04ad = null;
    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
  }
}
