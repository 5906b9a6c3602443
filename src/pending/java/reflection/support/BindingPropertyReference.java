/*
 * Concrete property reference built from an owner class and a name, with no receiver bound.
 */
package reflection.support;

public final class BindingPropertyReference extends SyntheticPropertyReference {

    public BindingPropertyReference(Class owner, String name) {
        super(owner, name);
    }

}
