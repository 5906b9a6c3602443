/*
 * Builds one AnimatorSet that plays a property reveal and a platform circular reveal together on
 * the same Revealable view.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class RevealAnimations {
    @NonNull
    public static Animator createRevealAnimator(@NonNull Revealable target, float left, float top, float radius) {
        // With a single value, the animator starts from the property's current value and ends at
        // (left, top, radius).
        ObjectAnimator objectAnim = ObjectAnimator.ofObject(target, Revealable.RevealProperty.PROPERTY,
                Revealable.RevealEvaluator.EVALUATOR, new Revealable.RevealInfo(left, top, radius));

        Revealable.RevealInfo finalPlace = target.getRevealInfo();
        if (finalPlace == null) {
            // The circular reveal needs a starting radius, which is read from the target's current
            // reveal info.
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        // The target must also be a View or the cast fails. The center is truncated to int, and
        // the radius animates from the current radius to the given one.
        Animator iconAnim = ViewAnimationUtils.createCircularReveal((View) target,
                (int) left, (int) top, finalPlace.radius, radius);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnim, iconAnim);
        return set;
    }
}
