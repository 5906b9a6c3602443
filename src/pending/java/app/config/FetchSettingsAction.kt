package app.config

import ed.q_2
import java.util.Objects
import t9.g_2

object FetchSettingsAction : q_2(1), (g_2.a_2) -> Unit {
    override fun invoke(settings: g_2.a_2) {
        Objects.requireNonNull(settings)
        // Sets field a to zero on the settings being built.
        settings.a = 0
    }
}
