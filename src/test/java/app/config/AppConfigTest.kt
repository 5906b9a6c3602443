package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppConfigTest {
    private val config = AppConfig().apply { remoteConfig = FirebaseRemoteConfig.getInstance() }

    @Test
    fun modelsAndNumbersParseFromTheServedValues() {
        assertEquals(listOf("premium_monthly", "premium_yearly"), config.paywallConfig?.products?.map { it.productId })
        assertEquals(3, config.interstitialConfig?.switchLogic)
        assertEquals(1, config.readValue(key = ConfigKey.CAR_LIMIT_CONFIG, type = Int::class.javaObjectType))
        assertEquals(3L, config.readValue(ConfigKey.REQUEST_LIMIT_CONFIG, Long::class.java))
    }

    @Test
    fun missingOrUnparsableValuesGiveNullOrFalse() {
        assertNull(AppConfig().paywallConfig)
        // A key holding an object is no boolean.
        assertEquals(false, config.readValue(ConfigKey.PAYWALL_CONFIG, Boolean::class.java))
        // A key holding a JSON list does not parse as the model.
        assertNull(config.readValue(ConfigKey.ONBOARDING_CONFIG, ConditionShape::class.java))
    }

    private class ConditionShape(val data: List<String>)
}
