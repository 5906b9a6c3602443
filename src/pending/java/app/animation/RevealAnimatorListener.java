/*
 * Forwards animator start and end events to the Revealable's onRevealStart and onRevealEnd hooks.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final Revealable target;

    public RevealAnimatorListener(Revealable target){
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        target.onRevealStart();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        target.onRevealEnd();
    }
}
