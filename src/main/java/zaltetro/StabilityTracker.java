/*
 * Judges whether a stream of timestamps keeps a steady interval. The first two samples fix a base
 * interval, and each later gap is compared with it within a tolerance of 1,000,000. A ring of 15
 * flags records which recent slots deviated, and unstableCount holds how many flags are set.
 * isStable needs more than 15 samples and no set flag, and reset clears the counts and flags.
 */
package zaltetro;

import java.util.Arrays;

public final class StabilityTracker {
    public long sampleCount;
    public long firstTimestamp;
    public long lastTimestamp;
    public long baseInterval;
    public long stableCount;
    public long intervalSum;
    public int unstableCount;
    public final boolean[] flags =
            new boolean[15];

    public final void addSample(long timestamp) {
        long current = sampleCount;
        if (current == 0L) {
            firstTimestamp = timestamp;
        } else if (current == 1L) {
            // The gap between the first two samples becomes the reference that every later gap is
            // measured against.
            baseInterval = timestamp - firstTimestamp;
            intervalSum = baseInterval;
            stableCount = 1L;
        } else {
            // Gives the deviation of this gap from the base, e.g. base 1,000,000 and gap 1,500,000
            // give 500,000, which is within tolerance.
            long delta = timestamp - lastTimestamp - baseInterval;
            // Samples share slots modulo 15, e.g. sample 17 reuses slot 2, so only the most recent
            // result at each position counts.
            long index = current % 15L;
            if (Math.abs(delta) <= 1000000L) {
                stableCount++;
                intervalSum += timestamp - lastTimestamp;
                boolean[] slots = flags;
                // The flag is checked before it is changed, so unstableCount moves only when a
                // slot actually flips and stays equal to the number of set flags.
                if (slots[(int)index]) {
                    slots[(int)index] = false;
                    unstableCount--;
                }
            } else {
                boolean[] slots = flags;
                if (!slots[(int)index]) {
                    slots[(int)index] = true;
                    unstableCount++;
                }
            }
        }
        sampleCount++;
        lastTimestamp = timestamp;
    }

    /**
     * firstTimestamp, lastTimestamp and baseInterval are left alone, but with sampleCount at 0 the
     * next two samples overwrite them.
     */
    public final void reset() {
        sampleCount = 0L;
        stableCount = 0L;
        intervalSum = 0L;
        unstableCount = 0;
        Arrays.fill(flags, false);
    }

    public final boolean isStable() {
        return sampleCount > 15L && unstableCount == 0;
    }
}
