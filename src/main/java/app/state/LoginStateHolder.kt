/*
 * One app-wide MutableLiveData that screens post to and observe; it holds no value until it is
 * first set.
 */
package app.state

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide login state of the brand accounts: true posted once a brand login succeeds. The Key
 * tab observes it and shows the selected car again.
 */
object LoginStateHolder {
    val instance = MutableLiveData<Boolean>()
}
