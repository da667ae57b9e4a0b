/*
 * Single-method callback for SFCellActionBar's buttons. The events screen registers a separate
 * instance for each kind of button.
 */
package com.jalmevia.master.ui.components;

import android.view.View;

import org.json.JSONObject;

/**
 * Callback for the buttons of SFCellActionBar. actionButtonType tells which like state was
 * tapped (0 for the other buttons); extras may be null.
 */
public interface SFCellActionBarListener {
    void onActionButtonClicked(View view, int actionButtonType, JSONObject extras);
}
