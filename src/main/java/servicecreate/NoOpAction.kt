/*
 * Fragment-transaction callback whose invoke leaves the transaction untouched.
 */
package servicecreate

import androidx.fragment.app.FragmentTransaction

object NoOpAction: (FragmentTransaction) -> Unit {
    override fun invoke(it: FragmentTransaction) {
    }
}
