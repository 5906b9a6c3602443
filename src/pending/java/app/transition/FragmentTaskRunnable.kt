/*
 * A Runnable that stores three untyped values and casts them to the types its kind expects only
 * when it runs. A value of the wrong type therefore fails with a ClassCastException at that point.
 */
package app.transition

import android.view.View
import roomdb.QueryInterceptorProgram
import roomdb.RoomQueryHolder
import sqlitedb.QueryRecord

// kind 0 ends a view transition, any other value reports a query
class FragmentTaskRunnable(val first: Any, val second: Any, val third: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragmentAnimationController = first as FragmentAnimationController
                val view = second as View
                val animationInfo = third as FragmentAnimationController.AnimationInfo
                fragmentAnimationController.container.endViewTransition(view)
                animationInfo.cancel()
            }
            else -> {
                val queryHolder = first as RoomQueryHolder
                val query = second as QueryRecord
                val queryInterceptorProgram = third as QueryInterceptorProgram
                val entry = queryHolder.entry
                // The query runs while the holder's entry is still held, and the entry is released
                // only afterwards.
                query.execute()
                val bindArgs = queryInterceptorProgram.bindArgs
                entry.release()
            }
        }
    }
}
