/*
 * Fills a SeparatorViewHolder's header text view from a header view by its textSeparator id, and
 * clears it in unbind. The constructor must run before unbind, and only the first unbind succeeds,
 * since it drops the target reference.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFUserFanCamAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {

    private SFUserFanCamAdapter.SeparatorViewHolder target;

    public SFUserFanCamAdapter$SeparatorViewHolder_ViewBinding(SFUserFanCamAdapter.SeparatorViewHolder target, View source) {
        this.target = target;
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
    }

    @Override
    public void unbind() {

        SFUserFanCamAdapter.SeparatorViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.headerTextView = null;
    }
}
