package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenrimex.android.R

/**
 * Base screen hosting child fragments in its container.
 */
abstract class FragmentContainerFragment: Fragment(R.layout.fragment_container) {

    /**
     * Places [fragment] in the container, tagged with its class name.
     */
    fun addFragment(
        fragment: Fragment,
        t: (FragmentTransaction) -> Unit = NoOpTransactionBlock
    ) {
        // Runs the caller's block before the add, so custom animations or back-stack entries apply
        // to this same transaction.
        val transaction = childFragmentManager.beginTransaction()
        t(transaction)
        // The tag is the class name, so two fragments of one class share a tag and a lookup by tag
        // finds only one.
        transaction.f(R.id.frContainer, fragment, fragment.javaClass.name)
        // The commit is followed by an immediate flush so the child is in place when this method
        // returns.
        transaction.i()
        childFragmentManager.D()
    }

    /**
     * Default block that does nothing.
     */
    private object NoOpTransactionBlock: (FragmentTransaction) -> Unit {
        override fun invoke(transaction: FragmentTransaction) = Unit
    }
}
