/*
 * Abstract Responder base on BinderStub whose constructor passes null to the stub.
 */
package zaltetro;

public abstract class BaseResponder extends BinderStub implements Responder {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseResponder() {
        super(null);
    }
}
