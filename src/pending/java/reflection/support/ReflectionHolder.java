/*
 * Chooses one process-wide ReflectionFactory when the class loads, and keeps a shared empty jd.b_2
 * array.
 */
package reflection.support;

import java.util.Objects;

public final class ReflectionHolder {
    public static final ReflectionFactory reflectionFactory;
    public static final jd.b_2[] emptyKClasses;
    static {
        ReflectionFactory factory = null;
        // Uses the full Kotlin reflection implementation if it loads; if it is missing, not a
        // ReflectionFactory or cannot be instantiated, falls back to the plain factory.
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        reflectionFactory = factory;
        emptyKClasses = new jd.b_2[0];
    }

    public static jd.b_2 createKotlinClass(final Class containerClass) {
        // Only checks that the factory was set; each call builds a new ClassReference.
        Objects.requireNonNull(reflectionFactory);
        return new ClassReference(containerClass);
    }
}
