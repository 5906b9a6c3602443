package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.internal.Lambda
import java.util.Objects

object FetchSettingsAction : Lambda<Unit>(1), (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        Objects.requireNonNull(settings)
        // Sets the minimum fetch interval to zero on the settings being built.
        settings.setMinimumFetchIntervalInSeconds(0)
    }
}
