/*
 * Binds the activity's views and click handlers to a root view, and undoes both on unbind. The
 * constructor looks up each id, throwing if it is absent, and stores the typed view in the
 * matching activity field. It wires five buttons to their activity methods through
 * DebouncingOnClickListener. Each clickable view is also kept here so unbind can detach its
 * listener after clearing the activity fields.
 */
package com.jalmevia.master.ui.fancam;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFFanCamEditView;

public class SFFanCamPhotoEditActivity_ViewBinding implements Unbinder
{
    private SFFanCamPhotoEditActivity target;

    private View viewTogglePen;

    private View viewToggleEraser;

    private View viewToggleSticker;

    private View viewToggleDraw;

    private View viewToggleType;

    public SFFanCamPhotoEditActivity_ViewBinding(SFFanCamPhotoEditActivity target)
    {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SFFanCamPhotoEditActivity_ViewBinding(final SFFanCamPhotoEditActivity target, View source)
    {
        this.target = target;

        // Reused holder for each clickable view while it is wired.
        View view;
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.fanCamEditView, "field 'mEditView'", SFFanCamEditView.class);
        target.mDrawControlsContainer = Utils.findRequiredView(source, R.id.drawControlsContainer, "field 'mDrawControlsContainer'");
        target.mColorPaletteContainer = Utils.findRequiredViewAsType(source, R.id.colorPaletteContainer, "field 'mColorPaletteContainer'", LinearLayout.class);
        target.mEditControlsContainer = Utils.findRequiredView(source, R.id.editControlsContainer, "field 'mEditControlsContainer'");
        view = Utils.findRequiredView(source, R.id.togglePenView, "field 'mTogglePenView' and method 'togglePenViewButtonClicked'");
        target.mTogglePenView = view;
        viewTogglePen = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's handling
        // has been released, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.togglePenViewButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleEraserView, "field 'mToggleEraserView' and method 'toggleEraseViewButtonClicked'");
        target.mToggleEraserView = view;
        viewToggleEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.toggleEraseViewButtonClicked(p0);
            }
        });
        // The type, draw and sticker views have no field in the activity, so only this class holds
        // them.
        view = Utils.findRequiredView(source, R.id.toggleTypeView, "method 'toggleTypeViewButtonClicked'");
        viewToggleType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.toggleTypeViewButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleDrawView, "method 'toggleDrawViewButtonClicked'");
        viewToggleDraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.toggleDrawViewButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleStickerView, "method 'toggleStickerViewButtonClicked'");
        viewToggleSticker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.toggleStickerViewButtonClicked(p0);
            }
        });
    }

    /**
     * May run only once; a second call throws because target is already null. It clears the
     * activity's view fields, then removes each click listener so the views stop referencing this
     * binding and the activity.
     */
    @Override
    public void unbind()
    {
        SFFanCamPhotoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditView = null;
        target.mDrawControlsContainer = null;
        target.mColorPaletteContainer = null;
        target.mEditControlsContainer = null;
        target.mTogglePenView = null;
        target.mToggleEraserView = null;

        viewTogglePen.setOnClickListener(null);
        viewTogglePen = null;
        viewToggleEraser.setOnClickListener(null);
        viewToggleEraser = null;
        viewToggleType.setOnClickListener(null);
        viewToggleType = null;
        viewToggleDraw.setOnClickListener(null);
        viewToggleDraw = null;
        viewToggleSticker.setOnClickListener(null);
        viewToggleSticker = null;
    }
}
