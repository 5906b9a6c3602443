/*
 * Static helpers plus a single class that implements four small interfaces. The statics call a
 * named function on a property holder, check state and arguments, compare nullable values, attach
 * suppressed exceptions reflectively, and validate an audio frame header against stream info. The
 * instance methods build a KeyPrimitive, call finish on a ManagedObject, create a Record and read
 * the current flag value.
 */
package zaltetro;

import java.security.GeneralSecurityException;
import java.util.List;

import flags.FlagDefaults;
import flags.FlagRegistry;
import flags.FlagSupplier;
import measurement.ArgumentChecks;
import measurement.FlagHolder;
import app.flags.Function;
import measurement.PropertyHolder;
import app.flags.StringValue;
import app.flags.Value;
import support.Creator;
import support.Record;

public final class PreconditionUtils implements ObjectHandler, KeyPrimitiveFactory, Creator, FlagSupplier {
    /**
     * Volatile, so when another thread replaces the holder, readers see the new one.
     */
    public static volatile StateHolder sharedState = new StateHolder(null);
    public static final ModeHandler FACTORY_ZERO = new ModeHandler(0);
    public static final ModeListener FACTORY_ONE = new ModeListener(1);
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * The four instances hold no fields, so each behaves the same wherever one of the implemented
     * interfaces is needed.
     */
    public static final PreconditionUtils INSTANCE_ONE =
            new PreconditionUtils();
    public static final PreconditionUtils INSTANCE_TWO =
            new PreconditionUtils();
    public static final PreconditionUtils INSTANCE_THREE =
            new PreconditionUtils();
    public static final PreconditionUtils INSTANCE_FOUR =
            new PreconditionUtils();

    /**
     * Calls a Function found under the name with the params left unevaluated. If the name is
     * absent, hasOwnProperty is built in: it needs exactly one argument, evaluates it to a string
     * and tests membership. A scope entry named hasOwnProperty takes precedence, and any other
     * absent name or non-function value throws IllegalArgumentException.
     */
    public static Value callFunction(PropertyHolder enclosingScope, Value containerString, Environment2 evaluationContext, List params) {
        String name = ((StringValue) containerString).value;
        if (!enclosingScope.has(name)) {
            if ("hasOwnProperty".equals(name)) {
                ArgumentChecks.requireCount("hasOwnProperty", 1, params);
                return enclosingScope.has(evaluationContext.evaluate((Value)params.get(0)).asString()) ? Value.TRUE : Value.FALSE;
            }
            throw new IllegalArgumentException(String.format("Object has no function %s", name));
        }
        Value scopeValue = enclosingScope.get(name);
        if (scopeValue instanceof Function) {
            return ((Function) scopeValue).call(evaluationContext, params);
        }
        throw new IllegalArgumentException(String.format("%s is not a function", name));
    }

    public static void checkState(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    // Validates a frame header at the buffer's position and stores the frame's first sample number in the holder.
    public static boolean isValidEntry(ByteReader buffer, StreamInfo info, int frameStartMarker, SampleNumberHolder holder) {
        // The start position is kept for the checksum; the buffer is not rewound afterwards,
        // whether the header passes or fails.
        int position = buffer.position;
        long header = buffer.readUnsignedInt();
        // The top 16 bits must equal frameStartMarker, and their lowest bit also serves as the
        // variable-block-size flag.
        long marker = header >>> 16;
        if (marker != frameStartMarker) {
            return false;
        }
        int variableBlockSize = (marker & 1L) == 1L ? 1 : 0;
        // These are shifted copies that are masked below: block size code at bits 12-15, sample
        // rate code at 8-11, channel code at 4-7, sample size code at 1-3 and the reserved bit at
        // 0.
        long blockSizeBits = header >> 12;
        long sampleRateBits = header >> 8;
        long sampleSizeBits = header >> 1;
        long reservedBit = header & 1L;
        int channelCode = (int) (header >> 4 & 0xfL);
        // Codes 0-7 must equal the stream's channel count minus one, codes 8-10 are accepted only
        // for a two-channel stream, and codes 11-15 reject.
        if (channelCode <= 7 ? channelCode == info.channels - 1 : channelCode <= 10 && info.channels == 2) {
            int sampleSizeCode = (int) (sampleSizeBits & 7L);
            // Sample size code 0 defers to the stream info; any other code must match it, and the
            // reserved bit must be clear.
            if ((sampleSizeCode == 0 || sampleSizeCode == info.bitsPerSampleCode) && reservedBit != 1L) {
                boolean numberRead = false;
                try {
                    // In fixed-block streams the coded number counts frames and is scaled to
                    // samples, e.g. frame 10 with maxBlockSize 4096 gives 40960; in variable-block
                    // streams it is used as is. A NumberFormatException rejects the header.
                    long number = buffer.readUtf8Long();
                    holder.sampleNumber = variableBlockSize == 0 ? number * info.maxBlockSize : number;
                    numberRead = true;
                } catch (NumberFormatException unused) {
                }
                if (numberRead) {
                    // Codes 6 and 7 read extra bytes here, so this must follow the number and come
                    // before the rate bytes. A result of -1 or more than maxBlockSize rejects.
                    int blockSize = decodeLength(buffer, (int) (blockSizeBits & 0xfL));
                    if (blockSize != -1 && blockSize <= info.maxBlockSize) {
                        int sampleRate = info.sampleRate;
                        int sampleRateCode = (int) (sampleRateBits & 0xfL);
                        // Code 0 keeps the stream rate and codes 1-11 must equal the stream's
                        // code. Code 12 reads a byte times 1000 (44 gives 44000), 13 reads a short
                        // as is and 14 a short times 10, while 15 rejects.
                        if (sampleRateCode != 0) {
                            if (sampleRateCode <= 11) {
                                if (sampleRateCode != info.sampleRateCode) {
                                    return false;
                                }
                            } else if (sampleRateCode == 12) {
                                if (buffer.readUnsignedByte() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateCode > 14) {
                                    return false;
                                }
                                int rateValue = buffer.readUnsignedShort();
                                if ((sampleRateCode == 14 ? rateValue * 10 : rateValue) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        // The last header byte holds the expected checksum, computed over every
                        // byte from the saved start up to but not including it, so the extra bytes
                        // read above are covered.
                        int expectedCrc = buffer.readUnsignedByte();
                        int end = buffer.position;
                        byte[] data = buffer.data;
                        int crcEnd = end - 1;
                        int sdkLevel = PlatformUtil.sdkLevel;
                        int crc = 0;
                        for (; position < crcEnd; position++) {
                            // The & binds before the ^, so each byte is taken unsigned before it
                            // is mixed into the running value that indexes the table.
                            crc = PlatformUtil.crc8Table[crc ^ data[position] & 0xff];
                        }
                        if (expectedCrc == crc) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void checkNotNullEntry(Object key, Object value) {
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Calls addSuppressed reflectively and swallows any exception, so if the call fails the
     * suppressed throwable is simply not attached.
     */
    public static void addSuppressed(Throwable primary, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(primary, suppressed);
        } catch (Exception unused) {
        }
    }

    public static boolean equalsNullable(Object left, Object right) {
        // The identity test runs first, so two nulls are equal; a null left with a non-null right
        // is unequal, and otherwise left.equals decides.
        if (left == right) {
            return true;
        }
        if (left == null) {
            return false;
        }
        return left.equals(right);
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * 1 gives 192, 2-5 give 576 doubled per step (4 gives 2304), 6 and 7 read a further byte or
     * short and add one, and 8-15 give 256 doubled per step (10 gives 1024). 0 or any value
     * outside 1-15 returns -1.
     */
    public static int decodeLength(ByteReader buffer, int x) {
        switch (x) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (x - 2);
            case 6:
                return buffer.readUnsignedByte() + 1;
            case 7:
                return buffer.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (x - 8);
            default:
                return -1;
        }
    }

    @Override
    public Object construct(KeyMaterial keyMaterial) throws GeneralSecurityException {
        // Key material that is not KeyParameters fails with ClassCastException.
        return new KeyPrimitive((KeyParameters) keyMaterial);
    }

    @Override
    public void accept(Object target) {
        ((ManagedObject) target).finish();
    }

    @Override
    public Object create() {
        return new Record();
    }

    @Override
    public Object readFlag() {
        FlagDefaults defaults = FlagRegistry.defaults;
        // The flag is read from FlagHolder.INSTANCE on every call, so each read reflects the value
        // current at that time.
        return FlagHolder.INSTANCE.current().value();
    }
}
