/*
 * Groups stateless static helpers with several interface implementations. It converts between a
 * nullable Boolean and a byte code, and maps, checks and names priority codes. It waits with a
 * time limit for a service response and serializes AES-CMAC parameters into a key template. It
 * also pretty-prints request signals to the debug log. The class has no instance fields, so the
 * shared static instances can stand in wherever one of its interfaces is needed.
 */
package zaltetro;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdUtils implements ResultTransform, ParametersSerializerFn, measurement.ValueSupplier, functions.Mapper {
    public static final ModeFactory intFactory = new ModeFactory(1);
    public static final SecondaryFactory secondaryFactory = new SecondaryFactory(2);
    public static final AdUtils DEFAULT = new AdUtils();
    public static final AdUtils SHARED = new AdUtils();
    public static final StateHolder stateHolder = new StateHolder();
    public static final AdUtils PRIMARY = new AdUtils();
    public static final AdUtils SECONDARY = new AdUtils();

    /**
     * Decodes 0 to FALSE and 1 to TRUE; any other byte, such as the -1 that booleanToByte writes
     * for null, gives null.
     */
    public static Boolean byteToBoolean(byte b) {
        if (b != 0) {
            if (b != 1) {
                return null;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Inverse of byteToBoolean: null becomes -1, so all three states round-trip through a single
     * byte.
     */
    public static byte booleanToByte(Boolean bool) {
        if (bool == null) {
            return (byte) -1;
        }
        return bool.booleanValue() ? (byte) 1 : (byte) 0;
    }

    // Maps a zero-based index to the matching value 1..6, falling back to 1.
    public static int indexToPriority(int i) {
        // Worked example: i = 2 matches the third entry, whose value minus one is 2, so 3 is
        // returned. A negative i or one above 5 matches nothing and gets the fallback.
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            int previous = value - 1;
            if (value == 0) {
                throw null;
            }
            if (previous == i) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Blocks the caller for up to 50 seconds while the task queues a response. Event 3004 is
     * logged after the wait in every case. The method never returns null: on timeout or
     * interruption it substitutes an empty ServiceResponse.
     */
    public static ServiceResponse requestAdResponse(Context context, int i, String str, String str2, RequestLogger logger) {
        ServiceRequestTask task = new ServiceRequestTask(context, i, str, str2, logger);
        ServiceResponse response;
        try {
            response = (ServiceResponse) task.responseQueue.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Interruption is logged as event 2009 with the start time and then handled like a
            // timeout.
            task.logEvent(2009, task.startTimeMs, e);
            response = null;
        }
        task.logEvent(3004, task.startTimeMs, null);
        if (response != null) {
            // Only a received response updates the global connection mode: result code 7 sets mode
            // 3, any other code sets mode 2. Without a response the previous mode stays.
            RequestLogger.connectionMode = response.resultCode == 7 ? 3 : 2;
        }
        return response != null ? response : new ServiceResponse();
    }

    /**
     * Accepts exactly 100, 102, 104 and 105 and returns the input unchanged. Any other value
     * reaches the argument check as false, and the check's message embeds the rejected value.
     */
    public static int validatePriority(int i) {
        boolean z;
        if (i != 100 && i != 102 && i != 104) {
            if (i != 105) {
                z = false;
            } else {
                i = 105;
                z = true;
            }
        } else {
            z = true;
        }
        checks.ArgumentChecks.checkArgument(z, "priority %d must be a Priority.PRIORITY_* constant", i);
        return i;
    }

    @Override
    public ParametersRecord serializeKey(CryptoParameters parameters) throws GeneralSecurityException {
        CmacParameters cmacParameters = (CmacParameters) parameters;
        ByteSequence typeUrlBytes = CmacSerialization.TYPE_URL_BYTES;
        KeyTemplateBuilder builder = KeyTemplateMessage.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        MessageBuilder formatBuilder = CmacKeyFormatMessage.newBuilder();
        MessageBuilder paramsBuilder = CmacParamsMessage.newBuilder();
        int tagSize = cmacParameters.tagSize;
        paramsBuilder.prepareMutation();
        CmacParamsMessage.setTagSize((CmacParamsMessage) paramsBuilder.message, tagSize);
        CmacParamsMessage params = (CmacParamsMessage) paramsBuilder.build();
        formatBuilder.prepareMutation();
        CmacKeyFormatMessage.setParams((CmacKeyFormatMessage) formatBuilder.message, params);
        int keySize = cmacParameters.keySize;
        formatBuilder.prepareMutation();
        CmacKeyFormatMessage.setKeySize((CmacKeyFormatMessage) formatBuilder.message, keySize);
        builder.setValue(((CmacKeyFormatMessage) formatBuilder.build()).toByteString());
        CmacVariant variant = cmacParameters.variant;
        PrefixType prefixType;
        // NO_PREFIX maps to RAW and the other three variants map to prefix types of the same name.
        // An unrecognised variant is rejected rather than given a default.
        if (CmacVariant.TINK.equals(variant)) {
            prefixType = PrefixType.TINK;
        } else if (CmacVariant.CRUNCHY.equals(variant)) {
            prefixType = PrefixType.CRUNCHY;
        } else if (CmacVariant.NO_PREFIX.equals(variant)) {
            prefixType = PrefixType.RAW;
        } else if (CmacVariant.LEGACY.equals(variant)) {
            prefixType = PrefixType.LEGACY;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        }
        builder.setPrefixType(prefixType);
        return ParametersRecords.create((KeyTemplateMessage) builder.build());
    }

    @Override
    public Object apply(Object obj) {
        return ((keys.KeyRecord) obj).getValue();
    }

    @Override
    public Object getValue() {
        measurement.SupplierRegistry registry = measurement.Suppliers.REGISTRY;
        return ((flags.FlagValues) flags.FlagSet.INSTANCE.supplier.get()).getValue();
    }

    /**
     * Passes a non-null value straight through; null throws NullPointerException with the provider
     * message.
     */
    public static Object requireProvided(Object o) {
        Objects.requireNonNull(o, "Cannot return null from a non-@Nullable @Provides method");
        return o;
    }

    /**
     * Names the same four codes that validatePriority accepts, for example 102 gives
     * BALANCED_POWER_ACCURACY. Any other code throws IllegalArgumentException.
     */
    public static String priorityToString(int i) {
        if (i != 100) {
            if (i != 102) {
                if (i != 104) {
                    if (i != 105) {
                        throw new IllegalArgumentException();
                    }
                    return "PASSIVE";
                }
                return "LOW_POWER";
            }
            return "BALANCED_POWER_ACCURACY";
        }
        return "HIGH_ACCURACY";
    }

    // Appends the short class name, an opening brace and the identity hash, or "null".
    public static void appendIdentity(Object obj, StringBuilder sb) {
        String text;
        // For null only the word null is appended, with no class name or brace.
        if (obj == null) {
            text = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is used, cut after its
            // last dot; for example a.b.Outer$1 becomes Outer$1.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            text = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(text);
    }

    @Override
    public Object transform(Object obj) throws JSONException {
        // Logs the signals pretty-printed with an indent of two and returns the same object
        // untouched, so it can sit in a transform chain without changing the data.
        JSONObject object = (JSONObject) obj;
        util.DebugLog.debug("GMS AdRequest Signals: ");
        util.DebugLog.debug(object.toString(2));
        return object;
    }
}
