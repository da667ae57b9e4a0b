/*
 * Connects an SFQRCodeActivity to the views of its layout by looking each one up by id and storing
 * it in the activity's fields. It also puts a debounced click listener on the ad image that
 * forwards to the activity's bannerAdClicked. unbind undoes both steps, and the binding can be
 * cleared only once. Each lookup is required, so a layout without one of these ids fails with an
 * exception that names the field.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills in; unbind sets it to null, and a second unbind
     * checks that null to detect it.
     */
    private SFQRCodeActivity target;

    /**
     * The ad image view is kept here so unbind can detach its click listener after the activity
     * fields are already null.
     */
    private View view7f0a005a;

    @UiThread
    public SFQRCodeActivity_ViewBinding(SFQRCodeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SFQRCodeActivity_ViewBinding(final SFQRCodeActivity target, View source) {
        this.target = target;

        // Each call finds the view by id under source and checks it has the given class, so a
        // wrong widget type in the layout fails here rather than at first use.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
        target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
        target.mProfileCoverImageView = Utils.findRequiredViewAsType(source, R.id.profileCoverImageView, "field 'mProfileCoverImageView'", ImageView.class);
        target.mProfileUserNameTextView = Utils.findRequiredViewAsType(source, R.id.profileUserNameTextView, "field 'mProfileUserNameTextView'", TextView.class);
        target.mProfileClassTextView = Utils.findRequiredViewAsType(source, R.id.profileClassTextView, "field 'mProfileClassTextView'", TextView.class);
        target.mQRCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'mQRCodeImageView'", ImageView.class);
        target.mQRCodeTextView = Utils.findRequiredViewAsType(source, R.id.qrCodeTextView, "field 'mQRCodeTextView'", TextView.class);
        View view;
        // The ad view is looked up once as a plain View, then cast for the field and reused as the
        // click source, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
        target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
        view7f0a005a = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap calls bannerAdClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bannerAdClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field set to null before anything else, so a
        // second call throws at once.
        SFQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mProgressIndicatorContainer = null;
        target.mProgressIndicator = null;
        target.mProfileImageView = null;
        target.mProfileCoverImageView = null;
        target.mProfileUserNameTextView = null;
        target.mProfileClassTextView = null;
        target.mQRCodeImageView = null;
        target.mQRCodeTextView = null;
        target.mAdImageView = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f0a005a.setOnClickListener(null);
        view7f0a005a = null;
    }
}
