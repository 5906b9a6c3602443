package app.keyfragment

import app.extensions.show

/**
 * Callback for whether an access token exists; only a true value has any effect.
 */
class AccessTokenCallback(val keyFragment: KeyFragment, private val accessToken: String?) : (Boolean) -> Unit {
    override fun invoke(tokenAvailable: Boolean) {
        if (tokenAvailable) {
            keyFragment.binding.tvAccessAllFeature.show()
            // The token may be null when no vehicle is selected or none is stored for its make.
            val tokenData = accessToken
            // Observes the request count with the token the fragment read; the fetch goes through
            // the request limit.
            keyFragment.viewModel.lockStatus().observe(keyFragment.viewLifecycleOwner) {
                keyFragment.checkRequestLimit(it, RequestFetchVehicleInfo(keyFragment, tokenData))
            }
        }
    }
}
