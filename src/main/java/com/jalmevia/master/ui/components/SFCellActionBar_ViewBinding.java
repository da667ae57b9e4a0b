/*
 * Connects SFCellActionBar's annotated fields and click handlers to the views found under a source
 * view, and later disconnects them. The constructor looks up each view by id and stores it in the
 * target's field. For each clickable view it also keeps its own reference and installs a
 * debouncing click listener that calls the matching handler. unbind clears the target's fields,
 * then the listeners through those kept references, and may run only once.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFCellActionBar_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SFCellActionBar target;

  /**
   * The six kept view references let unbind remove the click listeners after the target's fields
   * have been set to null.
   */
  private View view7f0a0037;

  private View view7f0a0036;

  private View view7f0a003a;

  private View view7f0a0033;

  private View view7f0a0035;

  private View view7f0a0034;

  /**
   * Uses the target itself as the view to search, which fits a view that inflates its layout into
   * itself, as SFCellActionBar.init does.
   */
  public SFCellActionBar_ViewBinding(SFCellActionBar target) {
    this(target, target);
  }

  public SFCellActionBar_ViewBinding(final SFCellActionBar target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.mActionBarAnimateLikeImageView = Utils.findRequiredViewAsType(source, R.id.actionBarAnimateLikeImageView, "field 'mActionBarAnimateLikeImageView'", ImageView.class);
    // Kept as a plain View, so no cast is needed; the message names both the field and the handler
    // that depend on this id.
    view = Utils.findRequiredView(source, R.id.actionBarLikeMultipleButton, "field 'mActionBarLikeMultipleButton' and method 'multipleLikeButtonClicked'");
    target.mActionBarLikeMultipleButton = view;
    view7f0a0037 = view;
    // The debouncing listener ignores a click that follows too closely on one just handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multipleLikeButtonClicked(p0);
      }
    });
    target.mActionBarLikeMultipleImageView = Utils.findRequiredViewAsType(source, R.id.actionBarLikeMultipleImageView, "field 'mActionBarLikeMultipleImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.actionBarLikeButton, "field 'mActionBarLikeButton' and method 'likeButtonClicked'");
    target.mActionBarLikeButton = Utils.castView(view, R.id.actionBarLikeButton, "field 'mActionBarLikeButton'", ImageView.class);
    view7f0a0036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBarShareButton, "field 'mActionBarShareButton' and method 'shareButtonClicked'");
    target.mActionBarShareButton = Utils.castView(view, R.id.actionBarShareButton, "field 'mActionBarShareButton'", ImageView.class);
    view7f0a003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBarCalendarButton, "field 'mActionBarCalendarButton' and method 'calendarButtonClicked'");
    target.mActionBarCalendarButton = Utils.castView(view, R.id.actionBarCalendarButton, "field 'mActionBarCalendarButton'", ImageView.class);
    view7f0a0033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarButtonClicked(p0);
      }
    });
    target.mActionBarLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.actionBarLikeMultipleTextView, "field 'mActionBarLikeCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionBarLargeButton, "field 'mActionBarLargeButton' and method 'largeButtonClicked'");
    target.mActionBarLargeButton = Utils.castView(view, R.id.actionBarLargeButton, "field 'mActionBarLargeButton'", Button.class);
    view7f0a0035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.largeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBarFlagButton, "field 'mActionBarFlagButton' and method 'flagButtonClicked'");
    target.mActionBarFlagButton = Utils.castView(view, R.id.actionBarFlagButton, "field 'mActionBarFlagButton'", ImageView.class);
    view7f0a0034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flagButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFCellActionBar target = this.target;
    // A second unbind throws instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarAnimateLikeImageView = null;
    target.mActionBarLikeMultipleButton = null;
    target.mActionBarLikeMultipleImageView = null;
    target.mActionBarLikeButton = null;
    target.mActionBarShareButton = null;
    target.mActionBarCalendarButton = null;
    target.mActionBarLikeCountTextView = null;
    target.mActionBarLargeButton = null;
    target.mActionBarFlagButton = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // bar reachable.
    view7f0a0037.setOnClickListener(null);
    view7f0a0037 = null;
    view7f0a0036.setOnClickListener(null);
    view7f0a0036 = null;
    view7f0a003a.setOnClickListener(null);
    view7f0a003a = null;
    view7f0a0033.setOnClickListener(null);
    view7f0a0033 = null;
    view7f0a0035.setOnClickListener(null);
    view7f0a0035 = null;
    view7f0a0034.setOnClickListener(null);
    view7f0a0034 = null;
  }
}
