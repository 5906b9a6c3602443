package zaltetro;

public final class SeekPoint {

  /**
   * A {@link SeekPoint} for the start of the file seeking to time 0.
   */
  public static final SeekPoint START = new SeekPoint(0, 0);

  /**
   * The time of the seek point, in microseconds.
   */
  public final long timeUs;

  /**
   * The byte offset of the seek point, from the beginning of the stream.
   */
  public final long position;

  /**
   * @param timeUs   See {@link #timeUs}.
   * @param position See {@link #position}.
   */
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SeekPoint other = (SeekPoint) obj;
    // Equality needs the exact same class, so a subclass instance never equals a plain SeekPoint.
    return timeUs == other.timeUs && position == other.position;
  }

  @Override
  public int hashCode() {
    // Both longs are truncated to int before mixing, so points differing only in their high 32
    // bits collide; equals still tells them apart.
    return ((int) timeUs * 31) + (int) position;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append("timeUs=").append(timeUs);
    sb.append(", position=").append(position);
    sb.append("]");
    return sb.toString();
  }

}
