package app.extensions

import j2.a_2

/**
 * Default configuration block that changes nothing on its receiver.
 */
val NoOpConfigBlock: a_2.() -> Unit = {}
