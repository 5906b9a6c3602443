/*
 * Builds one instance lazily from the argument of the first getInstance call, using double-checked
 * locking. Arguments from later calls are ignored, and the creator is released once an instance is
 * stored.
 */
package app.location

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T? {
        val check1 = instance
        if (check1 != null) {
            return check1
        }

        return synchronized(this) {
            val check2 = instance
            if (check2 != null) {
                check2
            } else {
                val created = creator?.invoke(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
