/*
 * Encoder for single values, written through ValueEncoderContext rather than named fields.
 */
package encoding;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {}
