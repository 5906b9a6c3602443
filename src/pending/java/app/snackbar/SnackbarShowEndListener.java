/*
 * Listener that calls f() on the bar when the animation ends. It matches
 * SnackbarShowAnimListener's end step but has no content fade at the start.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarShowEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowEndListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.f();
    }
}
