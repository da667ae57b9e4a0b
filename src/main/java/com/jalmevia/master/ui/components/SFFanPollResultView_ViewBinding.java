/*
 * Binds SFFanPollResultView's four annotated fields (correct mark, title, percent text and
 * progress bar) to views found by id, and sets all four back to null on unbind. The one-argument
 * constructor uses the view itself as the source.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanPollResultView_ViewBinding implements Unbinder {
  private SFFanPollResultView target;

  public SFFanPollResultView_ViewBinding(SFFanPollResultView target) {
    this(target, target);
  }

  public SFFanPollResultView_ViewBinding(SFFanPollResultView target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or its view is of another type, naming the quoted
    // field in the error.
    target.mResultCorrectImageView = Utils.findRequiredViewAsType(source, R.id.resultCorrectImageView, "field 'mResultCorrectImageView'", ImageView.class);
    target.mResultTitleTextView = Utils.findRequiredViewAsType(source, R.id.resultTitleTextView, "field 'mResultTitleTextView'", TextView.class);
    target.mResultPercentTextView = Utils.findRequiredViewAsType(source, R.id.resultPercentTextView, "field 'mResultPercentTextView'", TextView.class);
    // The id progressBar fills mResultProgressBar, which the view's init then reads for its layer
    // drawable.
    target.mResultProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mResultProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SFFanPollResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.mResultCorrectImageView = null;
    target.mResultTitleTextView = null;
    target.mResultPercentTextView = null;
    target.mResultProgressBar = null;
  }
}
