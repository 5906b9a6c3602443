package zaltetro;

import futures.ObservableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Turns an {@link ExecutionException} into a failed future of its cause.
 */
public final class ExecutionUnwrapper implements FutureTransform {

    /**
     * Singleton instance since this class has no state.
     */
    public static final ExecutionUnwrapper INSTANCE = new ExecutionUnwrapper();

    /**
     * The failure must be an ExecutionException, or a ClassCastException is thrown. A null cause
     * is passed on as is.
     */
    @Override
    public final ObservableFuture unwrap(Object failure) {
        return FutureHelpers.failedFuture(
                ((ExecutionException) failure).getCause());
    }
}
