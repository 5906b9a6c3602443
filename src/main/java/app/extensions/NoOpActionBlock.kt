/*
 * Empty ViewBinding receiver lambda, used where an action block must do nothing.
 */
package app.extensions

import androidx.viewbinding.ViewBinding

val NoOpActionBlock: ViewBinding.() -> Unit = {}
