/*
 * Starts the TopicsManager call for an a_2 request inside async on a new Main-dispatcher scope. It
 * returns whatever i3.r_2.a produces for the resulting Deferred.
 */
package app.topics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import u1.TopicsManager
import u1.a_2
import u1.b_2

abstract class TopicsManagerFutures {
    class Api33Ext4JavaImpl(val mTopicsManager: TopicsManager) : TopicsManagerFutures() {

        fun getTopicsAsync(request: a_2): r8.a_2<b_2> {
            return i3.r_2.a(CoroutineScope(Dispatchers.Main).async { mTopicsManager.a(request) })
        }
    }
}
