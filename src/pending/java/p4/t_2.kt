/*
 * Serves as an a_2 step, a task completion listener and a success continuation, each casting the
 * same target differently. The matching role must be used for the target's type.
 */
package p4

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class t_2(
    @JvmField val target: Any
) : r4.b_2.a_2<Any?>,
    SuccessContinuation<Any?, Any?>,
    OnCompleteListener<Any?> {
    override fun execute(): Any? {
        val initializer = target as u_2
        // Passes each item from b.y() to c.a with 1 as the second argument. An empty list does
        // nothing.
        for (item in initializer.b.y()) {
            initializer.c.a(item, 1)
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        (target as () -> Any?).invoke()
    }

    /**
     * Ignores result and returns an already-completed task holding the target.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(
            target as com.google.firebase.remoteconfig.internal.a_2.a_3
        )
    }

}
