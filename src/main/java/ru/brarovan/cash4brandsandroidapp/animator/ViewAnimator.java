/*
 * Declares view animations that each take a view, a duration and one callback; StartAction and
 * EndAction both expose a no-argument run, so a lambda passed to animate needs a cast to pick an
 * overload.
 */
package ru.brarovan.cash4brandsandroidapp.animator;

import android.view.View;

public interface ViewAnimator {
    void animate(View view, long duration, StartAction start);

    void animate(View view, long duration, EndAction end);

    void animateShow(View view, long duration, EndAction end);

    void animateHide(View view, long duration, EndAction end);

    void fadeIn(View view, long duration, EndAction end);

    void fadeOut(View view, long duration, StartAction start);

    interface EndAction {
        void run();
    }

    interface StartAction {
        void run();
    }
}
