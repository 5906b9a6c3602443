/*
 * Animator listener that calls e() on the bar it was built with once the animation ends. The other
 * callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int duration;

    public SnackbarDismissAnimListener(BaseTransientBottomBar bar, int duration) {
        this.bar = bar;
        this.duration = duration;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
