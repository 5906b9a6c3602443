package zaltetro;

/**
 * A seek result: a type together with a time and a value.
 */
public final class SeekTarget {


  /**
   * No ordering between timeUs and value is checked.
   */
  public SeekTarget(int type, long timeUs, long value) {
    this.type = type;
    this.timeUs = timeUs;
    this.value = value;
  }

  /**
   * Creates an interval target from {@code startTimeUs} and {@code endTimeUs}.
   */
  public static SeekTarget createInterval(long startTimeUs, long endTimeUs) {
    return new SeekTarget(SEEK_TYPE_INTERVAL, startTimeUs, endTimeUs);
  }

  /**
   * Creates a point target without a time.
   */
  public static SeekTarget createPoint(long offset) {
    // Long.MIN_VALUE + 1 fills the time slot because a point has no time. The offset goes into
    // value.
    return new SeekTarget(SEEK_TYPE_POINT, -9223372036854775807L, offset);
  }

  /**
   * Creates a range target from {@code fromTimeUs} and {@code toTimeUs}.
   */
  public static SeekTarget createRange(long fromTimeUs, long toTimeUs) {
    return new SeekTarget(SEEK_TYPE_RANGE, fromTimeUs, toTimeUs);
  }

  /**
   * A target's kind is told by type alone. Only points use 0.
   */
  private static final int SEEK_TYPE_START = -3;

  private static final int SEEK_TYPE_RANGE = -2;

  private static final int SEEK_TYPE_INTERVAL = -1;

  private static final int SEEK_TYPE_POINT = 0;

  /**
   * START also has no time and holds -1 as its value.
   */
  public static final SeekTarget START = new SeekTarget(SEEK_TYPE_START, -9223372036854775807L, -1);

  public final int type;

  public final long timeUs;

  public final long value;

}
