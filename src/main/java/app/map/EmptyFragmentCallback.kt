/*
 * A no-op lambda that takes a fragment transaction and leaves it unchanged.
 */
package app.map

import androidx.fragment.app.FragmentTransaction

val EmptyFragmentCallback = { it: FragmentTransaction -> Unit }
