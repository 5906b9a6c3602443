/*
 * Encoder for structured objects, which write named fields through ObjectEncoderContext.
 */
package encoding;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {}
