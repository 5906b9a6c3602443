package app.transition

import android.view.View
import android.view.animation.Animation
import java.util.Objects

class TransitionAnimationListener(
    val operation: ContainerController.OperationRecord,
    val container: FragmentAnimationController,
    val animatedView: View,
    val animationInfo: FragmentAnimationController.AnimationInfo,
) : Animation.AnimationListener {
    /**
     * When an animation begins, the operation is only inspected if logging is enabled.
     */
    override fun onAnimationStart(animation: Animation) {
        // Level 2 is the threshold checked here; when it is off, the operation is never converted
        // to a string.
        if (FragmentLogger.isLoggable(2)) {
            Objects.toString(operation)
        }
    }

    /**
     * A repeat needs no action here.
     */
    override fun onAnimationRepeat(animation: Animation) {
        // No-op
    }

    /**
     * When an animation transformation ends, post the end of the view transition to the
     * container view.
     */
    override fun onAnimationEnd(animation: Animation) {
        // The end of the view transition is posted to the container rather than run inside this
        // callback, so it happens on a later pass of the container's message queue.
        container.container.post(FragmentTaskRunnable(container, animatedView, animationInfo, 0))
        if (FragmentLogger.isLoggable(2)) {
            Objects.toString(operation)
        }
    }
}
