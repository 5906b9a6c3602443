/*
 * Callable that fetches a stream for the request through the loader's source, then blocks until it
 * arrives, waiting at most a configured number of seconds.
 */
package zaltetro;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class StreamFetchTask implements Callable {

    public final StreamFetcher loader;

    public final StreamRequest request;

    public StreamFetchTask(StreamFetcher loader, StreamRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final Object call()
            throws InterruptedException, ExecutionException, TimeoutException {
        StreamFetcher loader = this.loader;
        futures.ResultFuture b = loader.source.fetch(this.request);
        Flag timeoutFlag = Flags.STREAM_FETCH_TIMEOUT;
        // The timeout flag is read on every call, so a change to it affects later fetches. If the
        // wait runs past it, get throws TimeoutException.
        long timeoutSeconds =
                ((Integer) adsclient.ClientServices.instance.flags.read(timeoutFlag)).intValue();
        return (InputStream) ((TimedFuture) b).get(timeoutSeconds, TimeUnit.SECONDS);
    }
}
