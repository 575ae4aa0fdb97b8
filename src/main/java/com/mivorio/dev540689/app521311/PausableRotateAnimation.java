/*
 * Rotation animation that pause() freezes and resume() releases; the freezing happens inside
 * getTransformation on every frame.
 */
package com.mivorio.dev540689.app521311;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * A RotateAnimation that can hold its angle: while paused its start time moves with the clock, so
 * the elapsed time, and with it the angle, stays where pause() left it.
 */
public class PausableRotateAnimation extends RotateAnimation {
    private boolean paused = false;
    /**
     * -1 means the elapsed time is still to be measured on the next paused frame.
     */
    private long elapsedAtPause = -1;

    public PausableRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                                   int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (paused) {
            if (elapsedAtPause < 0) {
                // A negative start time means the animation has not started, so it freezes at its
                // first angle. Example: started at 1000 and paused at 2500 gives an elapsed time
                // of 1500. At frame 2516 the start becomes 1016, so the elapsed time stays 1500.
                elapsedAtPause = getStartTime() < 0 ? 0 : currentTime - getStartTime();
            }
            setStartTime(currentTime - elapsedAtPause);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    public void pause() {
        if (!paused) {
            elapsedAtPause = -1;
            paused = true;
        }
    }

    public void resume() {
        // The shifted start time is kept, so the rotation goes on from the angle where it was
        // held.
        paused = false;
    }
}
