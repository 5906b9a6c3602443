/*
 * Picks a topics API implementation based on the SDK extension version, then starts an
 * asynchronous topics request for the ads SDK package. It returns either that request's future or
 * a future that has already failed.
 */
package zaltetro

import android.content.Context
import android.os.Build
import app.topics.TopicsManagerFutures
import com.google.common.util.concurrent.ListenableFuture
import extensions.ExtensionVersion
import topicsapi.AdsSdkApiV4
import topicsapi.AdsSdkApiV5
import topicsapi.AdsSdkRequest

class AdsSdkRegistrar(val context: Context) {

    fun registerAdsSdk(isDebug: Boolean): ListenableFuture<*> {
        val request = AdsSdkRequest("com.google.android.gms.ads", isDebug)

        // Below SDK 30 the version counts as 0. A version of 5 or higher uses V5, exactly 4 uses
        // V4, and anything else leaves no implementation.
        val i = if (Build.VERSION.SDK_INT >= 30) ExtensionVersion.Api.version() else 0
        val adsSdkApi = if (i >= 5) {
            AdsSdkApiV5(context)
        } else {
            val i = if (Build.VERSION.SDK_INT >= 30) ExtensionVersion.Api.version() else 0
            if (i == 4) AdsSdkApiV4(context) else null
        }
        val impl = adsSdkApi?.let { TopicsManagerFutures.TopicsManagerJavaImpl(it) }
        if (impl != null) {
            return impl.getTopicsAsync(request)
        }
        // With no implementation, the caller gets an IllegalStateException, without a message,
        // through the failed future.
        val isBackgroundReplayExtensionAvailable = IllegalStateException()
        return ImmediateFailedFuture(isBackgroundReplayExtensionAvailable)
    }
}
