/*
 * Builder action for kotlinx Json that lets decoding skip JSON keys the target class lacks.
 */
package app.network

import kotlinx.serialization.json.JsonBuilder

object JsonConfig : (JsonBuilder) -> Unit {
  override fun invoke(p1: JsonBuilder) {
    p1.ignoreUnknownKeys = true
  }
}
