/*
 * Empty ViewBinding receiver lambda, used where a configuration block must do nothing.
 */
package app.extensions

import androidx.viewbinding.ViewBinding

val NoOpConfigBlock: ViewBinding.() -> Unit = {}
