package app.extensions

import j2.a_2

/**
 * Default action block that does nothing with its receiver.
 */
val NoOpActionBlock: a_2.() -> Unit = {}
