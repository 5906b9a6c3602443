/*
 * Extras that copies another instance's entries when it is built, then reads and writes typed
 * values in its own map.
 */
package extras

import extras.Extras.Key

class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {
  init {
    entries.putAll(initialExtras.entries)
  }

  override fun <T> get(key: Key<T>): T? = entries[key] as? T

  operator fun <T> set(
    key: Key<T>,
    value: T
  ) {
    entries[key] = value
  }
}
