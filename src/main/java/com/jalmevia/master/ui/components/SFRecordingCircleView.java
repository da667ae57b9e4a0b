/*
 * Draws a blue 8 dp stroked arc that starts at the top and sweeps clockwise by angle degrees.
 * Callers set the angle and redraw the view; resetRecordingButton clears it.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalmevia.master.util.SFUtils;

public class SFRecordingCircleView extends View {

    private final Paint paint;
    private final RectF rect;
    private float angle;
    private double currentWidth;
    /**
     * On a Canvas, 270 degrees points straight up, so the arc starts at twelve o'clock.
     */
    private static final int START_ANGLE_POINT = 270;


    public SFRecordingCircleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final int strokeWidth = SFUtils.dp2px(context, 8);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#1B9EFC"));

        // The bounds run from 2 dp to 78 dp, a 76 dp square.
        rect = new RectF(SFUtils.dp2px(context, 2), SFUtils.dp2px(context, 2), SFUtils.dp2px(context, 78), SFUtils.dp2px(context, 78));

        angle = 0;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rect, START_ANGLE_POINT, angle, false, paint);
    }

    public float getAngle() {
        return angle;
    }

    /**
     * This does not invalidate, so callers must redraw the view themselves, as
     * resetRecordingButton does.
     */
    public void setAngle(final float angle) {
        this.angle = angle;
    }

    public void resetRecordingButton() {
        this.setAngle(0);
        this.invalidate();
    }
}
