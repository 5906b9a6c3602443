/*
 * Builds a cached response from a finished server response and its parsed JSON, appends it to the
 * owner's bounded list of recent entries, and returns the response body as a byte stream. Both
 * futures are read with a blocking get(), so call() waits for them. If either failed, it rethrows
 * the failure as ExecutionException before anything is recorded.
 */
package zaltetro;

import futures.ObservableFuture;

import java.io.ByteArrayInputStream;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Records the server response in the owner's recent entries and returns its body as a stream.
 */
public final class CachedAdResponseCallable implements Callable {

  public final ResponseCache owner;

  public final ObservableFuture configFuture;

  public final ObservableFuture jsonFuture;

  public final RequestParcel request;

  public final ResponseTracer sink;

  public CachedAdResponseCallable(ResponseCache owner, ObservableFuture configFuture,
      ObservableFuture jsonFuture, RequestParcel request, ResponseTracer sink) {
    this.owner = owner;
    this.configFuture = configFuture;
    this.jsonFuture = jsonFuture;
    this.request = request;
    this.sink = sink;
  }

  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    ResponseCache cache = owner;
    Future responseFuture = configFuture;
    Future objectFuture = jsonFuture;
    RequestParcel requestParcel = request;
    ResponseTracer tracer = sink;
    Objects.requireNonNull(cache);
    String body = ((ServerResponse) responseFuture.get()).body;
    JSONObject json = (JSONObject) objectFuture.get();
    String identifier = requestParcel.identifier;
    CachedResponse entry =
        new CachedResponse((ServerResponse) responseFuture.get(), json, identifier, tracer);
    // Eviction and append happen under the cache's monitor, so other threads never see the list
    // above its limit; the inner lock on the same object is reentrant. With MAX_ENTRIES 5 and five
    // entries, one is removed from the front, and the new entry brings the count back to five.
    synchronized (cache) {
      synchronized (cache) {
        int intValue = ((Long) CacheFlags.MAX_ENTRIES.value()).intValue();
        while (intValue <= cache.recentEntries.size()) {
          cache.recentEntries.removeFirst();
        }
      }
      cache.recentEntries.addLast(entry);
    }
    return new ByteArrayInputStream(body.getBytes(TextEncodings.DEFAULT_CHARSET));
  }
}
