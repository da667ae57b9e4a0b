/*
 * Connects a fan-poll row's question text, two answer containers and action bar to the holder, and
 * releases them again. The constructor finds each required view by id and checks its class before
 * assigning it. unbind nulls the four fields and throws if it is called a second time.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFHomeAdapter$HomeFanPollViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.HomeFanPollViewHolder target;

  public SFHomeAdapter$HomeFanPollViewHolder_ViewBinding(
      SFHomeAdapter.HomeFanPollViewHolder target, View source) {
    this.target = target;

    target.fanPollQuestionTextView = Utils.findRequiredViewAsType(source, R.id.fanPollQuestionTextView, "field 'fanPollQuestionTextView'", TextView.class);
    // The choices field is bound to the fanPollAnswersContainer id. The field name and the layout
    // id differ, so renaming either one must keep this mapping intact.
    target.fanPollChoicesContainer = Utils.findRequiredViewAsType(source, R.id.fanPollAnswersContainer, "field 'fanPollChoicesContainer'", LinearLayout.class);
    target.fanPollResultsContainer = Utils.findRequiredViewAsType(source, R.id.fanPollResultsContainer, "field 'fanPollResultsContainer'", LinearLayout.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'actionBarView'", SFCellActionBar.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.HomeFanPollViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise null fields that may already belong to
    // another binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanPollQuestionTextView = null;
    target.fanPollChoicesContainer = null;
    target.fanPollResultsContainer = null;
    target.actionBarView = null;
  }
}
