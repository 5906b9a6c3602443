/*
 * Serializes a UByteArray as a sequence of inline byte elements, converting each unsigned byte to
 * a signed Byte on write and back on read. For example, 200 is written as -56 and read back as
 * 200.
 */
package app.serialization.bytes

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object ByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, ByteArrayBuilder>(
  UByte.serializer()
) {
  override fun UByteArray.collectionSize(): Int = size

  override fun empty(): UByteArray = UByteArray(0)
  override fun UByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder(storage = this)
  override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
    val value = decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte()
    // Capacity is ensured before the store, and position then advances by one for each element
    // read.
    builder.ensureCapacity()
    builder.storage[builder.position++] = value
  }

  override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
    for (i in 0 until size) {
      encoder.encodeInlineElement(
        descriptor, i
      ).encodeByte(content[i].toByte())
    }
  }
}
