/*
 * Wraps a buffered input so that its position, peek position and length are reported minus a fixed
 * offset, while reads, peeks and skips go straight to the wrapped input. The stored offset is the
 * constructor's clippedLength.
 */
package zaltetro;

import java.io.IOException;

/**
 * Wraps a {@link SeekableInput}, reporting positions and length relative to an offset.
 */
public final class OffsetDataReader implements SeekableInput {

  public final SeekableInput upstream;

  public final long offset;

  public OffsetDataReader(SeekableInput upstream, long clippedLength) {
    this.upstream = upstream;
    // Requires the wrapped input's length to be at least the offset.
    Guards.checkArgument(upstream.getLength() >= clippedLength);
    this.offset = clippedLength;
  }

  @Override
  public final int getBufferPosition() {
    throw null;
  }

  /**
   * This method and the other forwarding methods with a cast need the wrapped input to be a
   * BufferedSeekableInput; passing false means reaching the end of input is not allowed.
   */
  @Override
  public final void advancePeek(int length) throws IOException {
    ((BufferedSeekableInput) upstream).advancePeekPosition(length, false);
  }

  @Override
  public final long getPeekPosition() {
    return upstream.getPeekPosition() - offset;
  }

  @Override
  public final void resetPeekPosition() {
    upstream.resetPeekPosition();
  }

  @Override
  public final long getPosition() {
    // With the wrapped input at position 150 and an offset of 100, this reports 50.
    return upstream.getPosition() - offset;
  }

  @Override
  public final long getLength() {
    return upstream.getLength() - offset;
  }

  @Override
  public final void skipFully(int length) throws IOException {
    ((BufferedSeekableInput) upstream).skipBytes(length);
  }

  /**
   * The offset parameter here is an index into target and shadows the stored offset; it is not
   * adjusted.
   */
  @Override
  public final int readSome(byte[] target, int offset, int length) throws IOException {
    return upstream.readSome(target, offset, length);
  }

  @Override
  public final void readFully(byte[] target, int offset, int length) throws IOException {
    ((BufferedSeekableInput) upstream).readFullyOptional(target, offset, length, false);
  }

  @Override
  public final boolean readFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput)
          throws IOException {
    return upstream.readFullyOptional(target, offset, length, allowEndOfInput);
  }

  @Override
  public final int peekSome(byte[] target, int offset, int length) {
    throw null;
  }

  @Override
  public final void peekFully(byte[] target, int offset, int length) throws IOException {
    ((BufferedSeekableInput) upstream).peekFullyOptional(target, offset, length, false);
  }

  @Override
  public final boolean peekFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput)
          throws IOException {
    return upstream.peekFullyOptional(target, offset, length, allowEndOfInput);
  }
}
