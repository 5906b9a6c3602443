/*
 * Base for serializable references to a callable, holding a receiver, owner class, name, signature
 * text and a top-level flag. Subclasses compute the reflected form, which getReflected caches in a
 * transient field, so it is computed again after deserialization.
 */
package reflection.support;

import java.io.Serializable;
import java.util.Objects;

public abstract class CallableReference implements jd.a_2, Serializable {

    public final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean topLevel;
    public transient jd.a_2 reflected;

    public abstract jd.a_2 computeReflected();

    public CallableReference() {
        // Leaves owner, name and signature null, so getOwnerContainer returns null for such
        // references.
        this(NoReceiver.NO_RECEIVER, null, null, null, false);
    }

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    public jd.a_2 getReflected() {
        jd.a_2 result = reflected;
        // The cache is not synchronized: concurrent first calls may each run computeReflected, and
        // the last write wins.
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    public final jd.c_2 getOwnerContainer() {
        Class owner = this.owner;
        if (owner == null) {
            return null;
        }
        // A top-level reference gets a package container for its owner; any other reference gets a
        // class reference.
        if (topLevel) {
            // Only checks that the factory was set; the factory is not used to build the
            // container.
            Objects.requireNonNull(ReflectionHolder.reflectionFactory);
            return new PackageReference(owner);
        }
        return ReflectionHolder.createKotlinClass(owner);
    }

    public final String getFunctionName() {
        return name;
    }

    public final String getSignatureText() {
        return signature;
    }

    // Marker used as the receiver of references that are not bound to an instance.
    public static final class NoReceiver implements Serializable {
        public static final NoReceiver NO_RECEIVER = new NoReceiver();

    }
}
