/*
 * Groups unrelated static helpers and interface callbacks in one class. The map helpers keep
 * parcelables inside a nested "map_state" bundle, and copyMapStateOptions moves values from one
 * bundle to another through that read/put pair. The billing helpers build BillingLogEvent and
 * BillingCountEvent protos from a BillingResult and counts, and return null on any failure. The
 * instance methods parse AES-EAX key templates into parameters, filter a Bundle in a task
 * continuation, run a ResultCallback and refuse to create a default. The only state is the static
 * instances and a HandlerPool, built once when the class loads.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import core.ProtoLoader;

import common.ResultCallback;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import zaltetro.AesEaxParameters;
import zaltetro.AesEaxParametersBuilder;
import zaltetro.AesEaxParametersProto;
import zaltetro.AesEaxProtoSerialization;
import zaltetro.ExtensionRegistry;
import zaltetro.HandlerPool;
import zaltetro.KeyTemplateSource;
import zaltetro.ParameterSerializer;
import zaltetro.ProtoDeserializer;
import zaltetro.ProtoKeyTemplate;
import zaltetro.ProtoParseException;
import zaltetro.ProtoRegistry;
import zaltetro.ProtoSerializer;

import com.android.billingclient.api.BillingResult;

import java.security.GeneralSecurityException;
import java.util.Objects;

import billing.BillingCountEvent;
import billing.BillingEventDetails;
import billing.BillingLogEvent;
import billing.BillingLogger;
import billing.ProtoBuilder;

import messaging.TaskUtils;

public final class EventFactory implements ProtoSerializer, ProtoDeserializer, ParameterSerializer, SuccessContinuation {
    public static EventFactory sharedInstance;
    public static final EventFactory cachedInstance;
    public static final EventFactory defaultInstance;
    public static final HandlerPool executor;
    public static final EventFactory fourthInstance;
    public static ProtoLoader loggerConfig = null;
    public static final EventFactory thirdInstance;

    /**
     * Returns the parcelable stored under key in the nested "map_state" bundle, or null when that
     * bundle is absent. It first sets this class's class loader on both the outer and the nested
     * bundle so that custom parcelables can be unmarshalled, which also changes the caller's
     * bundle.
     */
    public static Parcelable readMapStateParcelable(Bundle bundle, String key) {
        ClassLoader classLoader = EventFactory.class.getClassLoader();
        // Throws NullPointerException with the message "null reference" if this class has no class
        // loader.
        Objects.requireNonNull(classLoader, "null reference");
        bundle.setClassLoader(classLoader);
        Bundle mapState = bundle.getBundle("map_state");
        if (mapState == null) {
            return null;
        }
        mapState.setClassLoader(classLoader);
        return mapState.getParcelable(key);
    }

    /**
     * Builds a BillingLogEvent whose details hold the result's response code, its debug message
     * and eventType, with eventCount set on the outer event. The details message is built
     * completely before it is attached.
     */
    public static BillingLogEvent buildEventProto(int eventType, int eventCount, BillingResult info) {
        try {
            ProtoBuilder eventBuilder = BillingLogEvent.newBuilder();
            ProtoBuilder detailsBuilder = BillingEventDetails.newBuilder();
            int responseCode = info.getResponseCode();
            // Each direct write to builder.instance comes right after copyOnWrite on that same
            // builder; keep that pairing when adding fields.
            detailsBuilder.copyOnWrite();
            BillingEventDetails.setResponseCode((BillingEventDetails) detailsBuilder.instance, responseCode);
            String str = info.getDebugMessage();
            detailsBuilder.copyOnWrite();
            BillingEventDetails.setDebugMessage((BillingEventDetails) detailsBuilder.instance, str);
            detailsBuilder.copyOnWrite();
            BillingEventDetails.setEventType((BillingEventDetails) detailsBuilder.instance, eventType);
            BillingEventDetails billingEventDetails = (BillingEventDetails) detailsBuilder.build();
            eventBuilder.copyOnWrite();
            BillingLogEvent.setDetails((BillingLogEvent) eventBuilder.instance, billingEventDetails);
            eventBuilder.copyOnWrite();
            BillingLogEvent.setEventCount((BillingLogEvent) eventBuilder.instance, eventCount);
            return (BillingLogEvent) eventBuilder.build();
        } catch (Exception e) {
            int i = BillingLogger.initFlag;
            Log.isLoggable("BillingLogger", 5);
            return null;
        }
    }

    /**
     * Follows the same builder pattern with only an event count, and returns null if building
     * throws.
     */
    public static BillingCountEvent buildCountProto(int eventCount) {
        try {
            ProtoBuilder builder = BillingCountEvent.newBuilder();
            builder.copyOnWrite();
            BillingCountEvent.setEventCount((BillingCountEvent) builder.instance, eventCount);
            return (BillingCountEvent) builder.build();
        } catch (Exception e) {
            int i = BillingLogger.initFlag;
            Log.isLoggable("BillingLogger", 5);
            return null;
        }
    }

    /**
     * Stores parcelable under key in the nested "map_state" bundle, creating that bundle when it
     * is missing. Other keys already in the nested bundle are kept.
     */
    public static void putMapStateParcelable(Bundle bundle, String key, Parcelable parcelable) {
        ClassLoader classLoader = EventFactory.class.getClassLoader();
        Objects.requireNonNull(classLoader, "null reference");
        bundle.setClassLoader(classLoader);
        Bundle mapState = bundle.getBundle("map_state");
        if (mapState == null) {
            mapState = new Bundle();
        }
        mapState.setClassLoader(classLoader);
        mapState.putParcelable(key, parcelable);
        // Putting the nested bundle back is what attaches a newly created one; without this step a
        // fresh bundle would be lost.
        bundle.putBundle("map_state", mapState);
    }

    @Override
    public AesEaxParameters parseParameters(KeyTemplateSource source) throws GeneralSecurityException {
        ProtoKeyTemplate aesEaxKeyTemplate = (ProtoKeyTemplate) source;
        ProtoRegistry aesEaxProtoSerialization = AesEaxProtoSerialization.registry;
        // A template whose type URL is not the AES-EAX key type is rejected with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!aesEaxKeyTemplate.keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: ".concat(String.valueOf(aesEaxKeyTemplate.keyTemplate.getTypeUrl())));
        }
        AesEaxParametersProto format;
        try {
            // A parse error in the template value is rethrown as GeneralSecurityException, with
            // the original cause kept.
            format = AesEaxParametersProto.parseFrom(aesEaxKeyTemplate.keyTemplate.getValue(), ExtensionRegistry.emptyRegistry);
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        AesEaxParametersBuilder aesEaxParametersBuilder = new AesEaxParametersBuilder();
        aesEaxParametersBuilder.setKeySize(format.getKeySize());
        aesEaxParametersBuilder.setIvSize(format.getParams().getIvSize());
        // Key size and IV size come from the template, the tag size is the builder's default, and
        // the template's output prefix type picks the variant.
        aesEaxParametersBuilder.setDefaultTagSize();
        aesEaxParametersBuilder.variant = AesEaxProtoSerialization.toVariant(aesEaxKeyTemplate.keyTemplate.getOutputPrefixType());
        return aesEaxParametersBuilder.build();
    }

    @Override
    public Task then(Object o) {
        Bundle bundle = (Bundle) o;
        int i = TaskUtils.counter;
        return Tasks.forResult((bundle != null && bundle.containsKey("google.messenger")) ? null : bundle);
    }

    @Override
    public void consumeResult(Object o) throws RemoteException {
        ((ResultCallback) o).execute();
    }

    /**
     * Always throws IllegalStateException, so this class never supplies a default object.
     */
    @Override
    public Object createDefault() {
        throw new IllegalStateException();
    }

    static {
        // Runs once when the class loads; the four final instances are separate objects, not one
        // shared object.
        defaultInstance = new EventFactory();
        executor = new HandlerPool(3);
        cachedInstance = new EventFactory();
        thirdInstance = new EventFactory();
        fourthInstance = new EventFactory();
    }

    /**
     * Copies the MapOptions, StreetViewPanoramaOptions and camera parcelables inside map_state,
     * plus the top-level position and wearable low-bit ambient flag, from bundle to bundle2. Each
     * value absent from the source is skipped, and nothing happens if either bundle is null.
     * Example: a source holding only "position" gives bundle2 just that string and no map_state
     * bundle.
     */
    public static void copyMapStateOptions(Bundle bundle, Bundle bundle2) {
        if (bundle != null && bundle2 != null) {
            Parcelable mapOptions = readMapStateParcelable(bundle, "MapOptions");
            if (mapOptions != null) {
                putMapStateParcelable(bundle2, "MapOptions", mapOptions);
            }
            Parcelable panoramaOptions = readMapStateParcelable(bundle, "StreetViewPanoramaOptions");
            if (panoramaOptions != null) {
                putMapStateParcelable(bundle2, "StreetViewPanoramaOptions", panoramaOptions);
            }
            Parcelable camera = readMapStateParcelable(bundle, "camera");
            if (camera != null) {
                putMapStateParcelable(bundle2, "camera", camera);
            }
            if (bundle.containsKey("position")) {
                bundle2.putString("position", bundle.getString("position"));
            }
            if (bundle.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                // Because the key is known to be present, the false default applies only when the
                // stored value is not a boolean.
                bundle2.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", bundle.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false));
            }
        }
    }
}
