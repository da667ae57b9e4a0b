/*
 * Moves the circle's angle linearly from the angle read at construction to the target.
 */
package com.jalmevia.master.ui.components;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Sweeps the recording circle from its current angle to the given one over the duration.
 */
public class SFRecordingCircleAngleAnimation extends Animation {

    private final SFRecordingCircleView mCircle;
    private final float mOldAngle;
    private final float mNewAngle;

    public SFRecordingCircleAngleAnimation(SFRecordingCircleView circle, int newAngle) {
        mCircle = circle;
        // Read once here, so build the animation just before starting it; later angle changes are
        // not picked up.
        mOldAngle = circle.getAngle();
        mNewAngle = newAngle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With an old angle of 90 and a new one of 270, interpolatedTime 0.5 sets 180.
        mCircle.setAngle(mOldAngle + (mNewAngle - mOldAngle) * interpolatedTime);
        // setAngle does not redraw the circle
        mCircle.invalidate();
    }
}
