/*
 * Result callback that ignores its map; PermissionRequester's resultCallback starts as it.
 */
package app.permissions

object FallbackMapCallback : (Map<PermissionGroup, Boolean>) -> Unit {
    override fun invoke(result: Map<PermissionGroup, Boolean>) {}
}
