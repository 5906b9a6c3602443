package zaltetro;

/**
 * Interface for classes that can load a Future for a request.
 */
public interface FutureProvider {
    /**
     * Returns a Future for the given {@code request}.
     */
    futures.ResultFuture loadFuture(StreamRequest request);
}
