/*
 * Result callback that ignores its map; installed after each dispatch.
 */
package app.permissions

object DefaultMapCallback : (Map<PermissionGroup, Boolean>) -> Unit {
    override fun invoke(result: Map<PermissionGroup, Boolean>) {}
}
