/*
 * Typed key-value container whose keys carry their value type; Empty returns null for every key.
 */
package extras

abstract class Extras {
  abstract operator fun <T> get(key: Key<T>): T?
  val entries: MutableMap<Key<*>, Any?> = mutableMapOf()

  object Empty : Extras() {
    override fun <T> get(key: Key<T>): T? = null
  }

  interface Key<T>
}
