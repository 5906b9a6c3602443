package app.keyfragment

import app.extensions.show

/**
 * Callback for whether an access token exists; only a true value has any effect.
 */
class AccessTokenCallback(val keyFragment: KeyFragment) : (Boolean) -> Unit {
    override fun invoke(tokenAvailable: Boolean) {
        if (tokenAvailable) {
            keyFragment.binding.tvAccessAllFeature.show()
            // The token may be null when no vehicle is selected or none is stored for its make.
            val tokenData = keyFragment.viewModel.accessTokenFor(keyFragment.viewModel.currentVehicle()?.make)?.accessToken
            // Starts observing lock status with the token read once, at this moment.
            keyFragment.observe(keyFragment.viewModel.lockStatus(), ServiceRecordCreateFragment(keyFragment,tokenData))
        }
    }
}
