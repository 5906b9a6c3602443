package servicecreate

import app.transition.t0_2

/**
 * Shared action that accepts a t0_2 and does nothing, for callers that need a handler but have no
 * work to do.
 */
object NoOpAction: (t0_2) -> Unit {
    override fun invoke(it: t0_2) {
    }
}
