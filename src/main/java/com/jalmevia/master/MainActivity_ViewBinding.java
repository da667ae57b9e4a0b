/*
 * Fills a MainActivity's view fields and wires three click handlers from views found under a given
 * root, then undoes all of it on unbind. The constructor looks up each required view by resource
 * ID and casts it to the field's type. It routes menu, profile and notification taps to the
 * activity through debouncing listeners. The three clicked views are kept in fields so unbind can
 * detach their listeners. unbind works once per binding: it clears the target first, so a second
 * call throws.
 */
package com.jalmevia.master;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.ui.components.SFNavBar;
import com.yqritc.scalablevideoview.ScalableVideoView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View menuView;

  private View profileView;

  private View notificationView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The default root is the window's decor view, so the activity's content must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the ID is absent or the view has another type. The quoted
    // string names the field or method in that error.
    target.mNavBarContainer = Utils.findRequiredViewAsType(source, R.id.navBarContainer, "field 'mNavBarContainer'", SFNavBar.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mBackgroundVideoView = Utils.findRequiredViewAsType(source, R.id.backgroundVideoView, "field 'mBackgroundVideoView'", ScalableVideoView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'mPointsTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.menuView, "method 'menuViewClicked'");
    menuView = view;
    // A debouncing listener ignores a tap that comes right after the previous one, so quick
    // repeated taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileView, "method 'profileViewClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationView, "method 'notificationViewClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of reaching the
    // click views, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBarContainer = null;
    target.mBackgroundImageView = null;
    target.mBackgroundVideoView = null;
    target.mProfileImageView = null;
    target.mPointsTextView = null;
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // The anonymous listeners capture the activity, so they are removed to let it be released.
    menuView.setOnClickListener(null);
    menuView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
