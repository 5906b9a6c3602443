/*
 * Sends an invitation code and reports the outcome through a callback rather than through state.
 * The request runs in viewModelScope, so a request still running when the view model is cleared is
 * cancelled, and its onResult never fires.
 */
package com.fenrimex.android.ui.setting.sharing

import androidx.lifecycle.viewModelScope
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import response.MessageResponse

/**
 * View model of the screen where a shared car's invitation code is entered.
 */
class EnterShareCodeViewModel : BaseViewModel() {

    /**
     * Sends the invitation code; [onResult] gets the server's success flag and message, or false
     * and the error's message when the request fails.
     */
    fun checkCode(code: String, onResult: (Boolean?, String?) -> Unit) {
        // launchIn starts the chain; a success body that is not a MessageResponse makes the cast
        // throw.
        networkRepository.enterInvitationCode(code)
            .withLoading(this)
            .withErrorHandling(this)
            .onSuccess { response ->
                val message = response as MessageResponse?
                onResult(message?.success, message?.message)
            }
            .onError { error -> onResult(false, error.message) }
            .launchIn(viewModelScope)
    }
}
