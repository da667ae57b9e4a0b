/*
 * Binds the five view fields of a fan poll row holder to the views with matching ids inside a row
 * view, and sets them back to null on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType. That call fails when the id is missing from the source view or the
 * view is not of the requested class. unbind may run only once per binding.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFFeedTypeImageView;

public class SFFanPollsAdapter$FanPollViewHolder_ViewBinding implements Unbinder {
  private SFFanPollsAdapter.FanPollViewHolder target;

  public SFFanPollsAdapter$FanPollViewHolder_ViewBinding(SFFanPollsAdapter.FanPollViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the lookup fails.
    target.fanPollQuestionTextView = Utils.findRequiredViewAsType(source, R.id.fanPollQuestionTextView, "field 'fanPollQuestionTextView'", TextView.class);
    // The field name and the layout id differ here: fanPollChoicesContainer is bound to the view
    // with id fanPollAnswersContainer.
    target.fanPollChoicesContainer = Utils.findRequiredViewAsType(source, R.id.fanPollAnswersContainer, "field 'fanPollChoicesContainer'", LinearLayout.class);
    target.fanPollResultsContainer = Utils.findRequiredViewAsType(source, R.id.fanPollResultsContainer, "field 'fanPollResultsContainer'", LinearLayout.class);
    target.feedTypeImageView = Utils.findRequiredViewAsType(source, R.id.feedTypeImageView, "field 'feedTypeImageView'", SFFeedTypeImageView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    // The holder is taken into a local first, so the field can be cleared before the view
    // references are dropped.
    SFFanPollsAdapter.FanPollViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanPollQuestionTextView = null;
    target.fanPollChoicesContainer = null;
    target.fanPollResultsContainer = null;
    target.feedTypeImageView = null;
    target.actionBarView = null;
  }
}
