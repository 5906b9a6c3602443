/*
 * Decodes a JsonObject as a map by walking its keys and values as alternating element indices.
 */
package app.json

import jsonmodel.Json
import jsonmodel.JsonElement
import jsonmodel.JsonObject
import jsonmodel.JsonPrimitive
import reflect.metadata.RecordDescriptor

class JsonTreeMapDecoder(
    json: Json,
    override val value: JsonObject
) : JsonTreeDecoder(json, value, null, null) {

    private val keys = value.keys.toList()
    /**
     * Two elements per entry, so three keys give indices 0 to 5.
     */
    private val size: Int = keys.size * 2
    private var index = -1

    override fun decodeElementIndex(descriptor: RecordDescriptor): Int {
        // The return inside makes the loop act as an if: each call moves one index ahead, and -1
        // ends decoding.
        while (index < size - 1) {
            index++
            return index
        }
        return -1
    }

    override fun elementName(descriptor: RecordDescriptor, index: Int): String {
        return keys[index / 2]
    }

    // Even indices decode a key, odd indices the value stored under it
    override fun currentElement(tag: String): JsonElement {
        // Map.getValue throws if the tag is not a key of the object.
        return if (index % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)
    }

    override fun endStructure(descriptor: RecordDescriptor) {
    }
}
