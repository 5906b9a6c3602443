/*
 * Process-wide registry of key managers, held as a KeyManagerMap inside an AtomicReference.
 * addKeyManager copies the current map, registers into the copy and swaps it in while holding the
 * class lock. getPrimitive reads the current map without locking, checks that the manager supports
 * the requested primitive class, then parses and validates the serialized key before asking the
 * manager for the primitive. Wrappers go into a separate WrapperRegistry using the same
 * copy-then-replace approach.
 */
package zaltetro;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

public final class Registry {
    public static final AtomicReference registry;

    static {
        Logger.getLogger(Registry.class.getName());
        registry = new AtomicReference(new KeyManagerMap());
        new ConcurrentHashMap();
        HashSet set = new HashSet();
        set.add(AeadPrimitive.class);
        set.add(DeterministicAeadPrimitive.class);
        set.add(StreamingAeadPrimitive.class);
        set.add(HybridDecryptPrimitive.class);
        set.add(HybridEncryptPrimitive.class);
        set.add(MacPrimitive.class);
        set.add(PrfPrimitive.class);
        set.add(SignPrimitive.class);
        set.add(ResultMarker.class);
        Collections.unmodifiableSet(set);
    }

    public static Object getPrimitive(String s, ByteData serializedKey, Class cls) throws GeneralSecurityException {
        // The map is read once, so an addKeyManager running at the same time does not affect this
        // call.
        KeyManagerEntry keyManager = ((KeyManagerMap) registry.get()).get(s);
        KeyTypeManager manager = keyManager.keyManager;
        // Fails early with a message that lists the manager's supported primitives by canonical
        // name, separated by commas, for example "A, B".
        if (!manager.supportedPrimitives().contains(cls)) {
            String name = cls.getName();
            String str = String.valueOf(manager.getClass());
            Set supported = manager.supportedPrimitives();
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (Class primitive : (Set<Class>) supported) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append(primitive.getCanonicalName());
                first = false;
            }
            throw new GeneralSecurityException(builder.StringBuilders.of("Primitive type ", name, " not supported by key manager of type ", str, ", supported primitives: ").append(sb.toString()).toString());
        }
        PrimitiveFactory factory;
        try {
            // An IllegalArgumentException from PrimitiveFactory is rethrown as a
            // GeneralSecurityException, so callers see one checked exception type.
            factory = new PrimitiveFactory(keyManager.keyManager, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
        try {
            ProtoMessage key = factory.manager.parseKey(serializedKey);
            // The Void check comes after parsing, so a malformed key is still reported as a parse
            // failure first.
            if (Void.class.equals(factory.primitiveClass)) {
                throw new GeneralSecurityException("Cannot create a primitive for Void");
            }
            factory.manager.validateKey(key);
            return factory.manager.getPrimitive(key, factory.primitiveClass);
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Failures parsing proto of type ".concat(factory.manager.keyClass.getName()), e);
        }
    }

    /**
     * Holds the Registry class lock and the WrapperRegistry lock. The current wrapper map is
     * copied into a builder, extended and replaced, so a reader holding the old map keeps it
     * unchanged.
     */
    public static synchronized void registerKeyTypeManager(PrimitiveWrapper wrapper) throws GeneralSecurityException {
        WrapperRegistry wrapperRegistry = WrapperRegistry.INSTANCE;
        synchronized (wrapperRegistry) {
            WrapperMap current = (WrapperMap) wrapperRegistry.current.get();
            WrapperMapBuilder mapBuilder = new WrapperMapBuilder(current);
            mapBuilder.add(wrapper);
            WrapperMap updated = new WrapperMap(mapBuilder);
            wrapperRegistry.current.set(updated);
        }
    }

    public static synchronized void addKeyManager(KeyTypeManager keyTypeManager) throws GeneralSecurityException {
        // Copy, register, then set: if register throws, the published map is unchanged because the
        // copy is dropped.
        KeyManagerMap keyManagerMap = new KeyManagerMap((KeyManagerMap) registry.get());
        keyManagerMap.register(keyTypeManager);
        registry.set(keyManagerMap);
    }
}
