/*
 * Two separate no-op Boolean callbacks. Each is an object, so code can tell by identity which one
 * is installed.
 */
package app.permissions

/** Result callback until a caller sets one; ignores the result. */
object InitialBooleanCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {}
}

/** Installed after every answered request; ignores the result. */
object DefaultBooleanCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {}
}
