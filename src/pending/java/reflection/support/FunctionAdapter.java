/*
 * Function reference that carries an arity, built by either of two constructors.
 */
package reflection.support;

public class FunctionAdapter extends ArityFunctionReference {

    public FunctionAdapter(
            int arity,
            Class owner,
            String name,
            String signature
    ) {
        // The four-argument form supplies the shared NO_RECEIVER marker, so the reference is
        // unbound; the five-argument form binds the receiver given.
        super(arity, CallableReference.NoReceiver.NO_RECEIVER, owner, name, signature);
    }

    public FunctionAdapter(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature
    ) {
        super(arity, receiver, owner, name, signature);
    }

}
