/*
 * Binds the two fan cam views of a FanCamViewHolder from a row view, looking each up by id and
 * checking its type, and later nulls them through unbind. unbind may be called only once, because
 * the target reference is cleared on the first call.
 */
package com.jalmevia.master.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFUserFanCamView;

public class SFUserFanCamAdapter$FanCamViewHolder_ViewBinding implements Unbinder {

	private SFUserFanCamAdapter.FanCamViewHolder target;

	public SFUserFanCamAdapter$FanCamViewHolder_ViewBinding(SFUserFanCamAdapter.FanCamViewHolder target, View source) {

		this.target = target;
		target.fanCamViewOneContainer = Utils.findRequiredViewAsType(source, R.id.fanCamViewOneContainer, "field 'fanCamViewOneContainer'", SFUserFanCamView.class);
		target.fanCamViewTwoContainer = Utils.findRequiredViewAsType(source, R.id.fanCamViewTwoContainer, "field 'fanCamViewTwoContainer'", SFUserFanCamView.class);
	}

	@Override
	public void unbind() {

		SFUserFanCamAdapter.FanCamViewHolder target = this.target;
		if (target == null) {
			// A second unbind finds the target already nulled, so releasing twice fails loudly
			// instead of passing unnoticed.
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;
		target.fanCamViewOneContainer = null;
		target.fanCamViewTwoContainer = null;
	}

}
