/*
 * Instantiable form of ClassSimpleNameReference that only forwards its receiver.
 */
package reflection.support;

public class ClassSimpleNameReferenceImpl extends ClassSimpleNameReference {

    public ClassSimpleNameReferenceImpl(Object receiver) {
        super(receiver);
    }

}
