/*
 * Creates one value lazily on the first get, using double-checked locking, and then drops the
 * creator so whatever it captured can be collected.
 */
package app.location

open class LazyValue<out T : Any>(creator: () -> T) {

    private var creator: (() -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun get(): T? {
        val check1 = instance
        if (check1 != null) {
            return check1
        }

        return synchronized(this) {
            val check2 = instance
            if (check2 != null) {
                check2
            } else {
                // If the creator throws, nothing is stored and the creator is kept, so the next
                // get tries again.
                val created = creator?.invoke()
                instance = created
                creator = null
                created
            }
        }
    }
}
