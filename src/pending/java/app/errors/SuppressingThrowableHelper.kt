/*
 * Marks an exception as suppressed by a cause. It uses Throwable.addSuppressed when the SDK level
 * is 19 or higher or cannot be read, and otherwise the parent class's own version.
 */
package app.errors

import platform.ThrowableExtension

open class SuppressingThrowableHelper : ThrowableExtension() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
        // Throwable.addSuppressed is only available from API level 19 on
        if ( ( sdkInt == null ) || ( sdkInt >= 19 ) ) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause,exception)
        }
    }

    object SdkVersionHolder {
        /**
         * Read once by reflection; a failure, a non-Int or a value of zero or less all become
         * null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let {
            if ( ( it == null ) || it <= 0 ) null else it
        }
    }
}
