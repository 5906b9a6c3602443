/*
 * Groups the manifest permission names that are requested together. Each group is a singleton
 * object, so the set of groups is fixed and a when over PermissionGroup can cover every case.
 */
package app.permissions

import android.Manifest

/** A group of runtime permissions asked for together; [names] are the manifest permission names. */
sealed class PermissionGroup(val names: Array<String>) {
    /**
     * This group holds only the camera permission.
     */
    object CameraPermission : PermissionGroup(arrayOf(Manifest.permission.CAMERA))

    /**
     * Fine and coarse location are requested in one go.
     */
    object LocationPermission : PermissionGroup(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )

    /**
     * Read and write external storage are requested together.
     */
    object StoragePermission : PermissionGroup(
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )
}
