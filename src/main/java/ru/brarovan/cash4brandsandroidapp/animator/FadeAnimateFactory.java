/*
 * Sends every ViewAnimator entry point through one private fade, which drives the view's
 * ViewPropertyAnimator toward alpha 1 or 0. A fade-in first forces the view transparent and
 * VISIBLE so the change can be seen. A fade-out leaves the view INVISIBLE before the caller's end
 * action runs.
 */
package ru.brarovan.cash4brandsandroidapp.animator;

import android.view.View;

/**
 * Alpha fades of the given duration. A StartAction runs when the fade starts, an EndAction when it
 * ends. animate() fades in a view that is not visible and fades out a visible one; the other
 * methods name their direction.
 */
public class FadeAnimateFactory implements ViewAnimator {

    @Override
    public void animate(View view, long duration, StartAction start) {
        fade(view, duration, view.getVisibility() != View.VISIBLE, start::run, null);
    }

    @Override
    public void animate(View view, long duration, EndAction end) {
        fade(view, duration, view.getVisibility() != View.VISIBLE, null, end::run);
    }

    @Override
    public void animateShow(View view, long duration, EndAction end) {
        fade(view, duration, true, null, end::run);
    }

    @Override
    public void animateHide(View view, long duration, EndAction end) {
        fade(view, duration, false, null, end::run);
    }

    @Override
    public void fadeIn(View view, long duration, EndAction end) {
        fade(view, duration, true, null, end::run);
    }

    @Override
    public void fadeOut(View view, long duration, StartAction start) {
        fade(view, duration, false, start::run, null);
    }

    private void fade(View view, long duration, boolean in, Runnable onStart, Runnable onEnd) {
        // Resetting to 0 before showing makes a fade-in start from transparent even if the view
        // was left at full alpha. A fade-out starts from whatever alpha the view has.
        if (in) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // A fade-in passes the caller's end action through unchanged, so it may be null. A
        // fade-out wraps it so INVISIBLE is set first and the caller's action, if any, runs after.
        Runnable endAction = in ? onEnd : () -> {
            view.setVisibility(View.INVISIBLE);
            if (onEnd != null) {
                onEnd.run();
            }
        };
        // There is no start() call: a ViewPropertyAnimator starts by itself on the next frame.
        view.animate()
                .alpha(in ? 1f : 0f)
                .setDuration(duration)
                .withStartAction(onStart)
                .withEndAction(endAction);
    }
}
