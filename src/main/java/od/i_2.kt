/*
 * Runs a completion action with a cause.
 */
@file:JvmName("i_2")

package od

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.a(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Only a different exception gets the cause attached, since addSuppressed rejects
        // self-suppression.
        if (cause !== null && cause !== e) e.addSuppressed(cause)
        throw e
    }
}
