/*
 * Listener for a bar's hide animation. When the animation starts, t and, if visible, u are set
 * fully opaque and faded to transparent over the bar's b milliseconds using interpolator v. When
 * it ends, e() is called on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int duration;

    public SnackbarHideAnimListener(BaseTransientBottomBar bar, int duration) {
        this.bar = bar;
        this.duration = duration;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ContentViewCallback contentViewCallback = bar.j;
        int fadeDuration = bar.b;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentViewCallback;
        contentLayout.t.setAlpha(1.0F);
        ViewPropertyAnimator fadeOutAnimator = contentLayout.t.animate().alpha(0.0F);
        long fadeDurationMs = fadeDuration;
        // The start delay is reset to 0 because View.animate() reuses one animator per view, and
        // that animator would otherwise keep a delay left by the show listener.
        fadeOutAnimator.setDuration(fadeDurationMs).setInterpolator(contentLayout.v).setStartDelay(0L).start();

        // A value of 0 is View.VISIBLE. A u that isn't shown is skipped, so it is not made opaque
        // and then animated.
        if (contentLayout.u.getVisibility() == 0) {
            contentLayout.u.setAlpha(1.0F);
            contentLayout.u.animate().alpha(0.0F).setDuration(fadeDurationMs).setInterpolator(contentLayout.v).setStartDelay(0L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
