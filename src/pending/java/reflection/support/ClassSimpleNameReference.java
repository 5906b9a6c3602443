/*
 * Function0 reference bound to a receiver. Calling it returns md.c0_2.a applied to field u of this
 * object, seen as a qd.n_2.b.
 */
package reflection.support;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public abstract class ClassSimpleNameReference extends AdaptedCallableReference implements Function0 {


    public ClassSimpleNameReference() {
    }

    public ClassSimpleNameReference(Object receiver) {
        // Records the owner class, name and JVM signature text, and passes 1 as the last flag.
        super(receiver, md.c0_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final jd.a_2 computeReflected() {
        // The reference is its own reflected form, so getReflected caches this object.
        Objects.requireNonNull(ReflectionHolder.reflectionFactory);
        return this;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException unless the runtime object is a qd.n_2.b.
        return md.c0_2.a(((qd.n_2.b) (this)).u);
    }
}
