/*
 * Unbound property reference whose computeReflected returns the reference itself; invoke goes
 * through e() and calls the result.
 */
package reflection.support;

import java.util.Objects;

public abstract class SyntheticPropertyReference extends AdaptedCallableReference implements jd.e_2 {

    public SyntheticPropertyReference(Class owner, String name) {
        super(CallableReference.NoReceiver.NO_RECEIVER, owner, "binding", name, 0);
    }

    @Override
    public final jd.a_2 computeReflected() {
        Objects.requireNonNull(ReflectionHolder.reflectionFactory);
        return this;
    }

    @Override
    public final Object invoke(Object thisRef) {
        // The cast means invoke works only on a BindingPropertyReference; any other subclass
        // throws ClassCastException.
        return ((BindingPropertyReference) (this)).e().call();
    }

    @Override
    public final jd.e_2.a_2 e() {
        // syntheticJavaProperty is inherited; when it is set, e throws before getReflected is
        // called.
        if (syntheticJavaProperty)
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");

        jd.a_2 reflected = getReflected();
        // Because computeReflected returns this, this branch throws cd.b_2 unless the public
        // reflected field already holds another object.
        if (reflected == this)
            throw new cd.b_2();
        return ((jd.e_2) (jd.f_2) reflected).e();
    }
}
