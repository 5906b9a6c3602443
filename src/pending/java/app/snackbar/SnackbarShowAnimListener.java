/*
 * Listener for a bar's show animation. When it starts, t and, if visible, u are set transparent
 * and faded in over the bar's a milliseconds, offset so the fade finishes when c elapses. When the
 * animation ends, f() is called on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowAnimListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ContentViewCallback contentViewCallback = bar.j;
        int totalDuration = bar.c;
        int fadeDuration = bar.a;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) contentViewCallback;
        // Alpha is forced to 0 first so the fade always starts from transparent, even if an
        // earlier hide left the view partly faded.
        contentLayout.t.setAlpha(0.0F);
        ViewPropertyAnimator fadeInAnimator = contentLayout.t.animate().alpha(1.0F);
        // Example: with c = 250 and a = 180, each view waits 70 ms and then fades for 180 ms,
        // reaching full opacity at 250 ms.
        long fadeDurationMs = fadeDuration;
        // The fade-in is delayed so that it finishes together with the bar's own animation
        fadeInAnimator.setDuration(fadeDurationMs).setInterpolator(contentLayout.v).setStartDelay(totalDuration - fadeDuration).start();

        if (contentLayout.u.getVisibility() == 0) {
            contentLayout.u.setAlpha(0.0F);
            contentLayout.u.animate().alpha(1.0F).setDuration(fadeDurationMs).setInterpolator(contentLayout.v).setStartDelay(totalDuration - fadeDuration).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.f();
    }
}
