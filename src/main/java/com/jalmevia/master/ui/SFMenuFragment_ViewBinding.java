/*
 * Binds the menu grid for SFMenuFragment: the constructor finds the required GridView with id
 * menuGridView in the inflated view and stores it in the fragment's mMenuGridView, and unbind
 * clears that field again.
 */
package com.jalmevia.master.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

@SuppressWarnings({"unused", "RawUseOfParameterizedType"})
public class SFMenuFragment_ViewBinding implements Unbinder {
    private SFMenuFragment target;

    public SFMenuFragment_ViewBinding(SFMenuFragment target, View source) {
        this.target = target;

        target.mMenuGridView = Utils.findRequiredViewAsType(source, R.id.menuGridView, "field 'mMenuGridView'", GridView.class);
    }

    @Override
    public void unbind() {
        SFMenuFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMenuGridView = null;
    }
}
