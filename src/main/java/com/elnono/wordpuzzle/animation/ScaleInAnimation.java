package com.elnono.wordpuzzle.animation;

import android.view.View;

/**
 * Grows a view from nothing to its full size.
 */
public class ScaleInAnimation {

    private static final int DURATION = 500;
    private final View view;

    public ScaleInAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
