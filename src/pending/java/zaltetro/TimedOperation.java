/*
 * Holds two objects whose types depend on the role in use: a coordinator and request for a timed
 * preload fetch, an event context and payload passed to a playback listener, or an API handle and
 * task completion for a handle callback. Each method casts the fields to the types its own role
 * needs.
 */
package zaltetro;

import adclient.FlagRegistry;
import binding.HandleCallback;
import futures.ObservableFuture;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tasks.TaskCompletion;
import v5.ApiHandle;

/**
 * Holds two values and uses them as a timed fetch, an event invocation or a handle callback.
 */
public final class TimedOperation implements AsyncSupplier, EventInvoker, HandleCallback {

    public final Object first;

    public final Object second;

    public TimedOperation(Object first,
                          Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final ObservableFuture fetchWithTimeout() {
        PreloadCoordinator coordinator = (PreloadCoordinator) first;
        PreloadRequest request = (PreloadRequest) second;
        Objects.requireNonNull(coordinator);
        long longValue =
                (Long) FlagRegistry.INSTANCE.values.read(Flags.WAIT_TIMEOUT_MS);
        PendingResponse pending = coordinator.pending;
        // Under the pending response's lock, only the first call stores the request, starts it and
        // adds the completion listener. Later calls just get a new timeout wrapper over the same
        // future, and each wrapper times out on its own.
        synchronized (pending) {
            if (pending.started) {
                return FutureHelpers.withTimeout(pending.future,
                        longValue, TimeUnit.MILLISECONDS, pending.executor);
            }

            pending.started = true;
            pending.request = request;

            pending.start();
            ObservableFuture future = FutureHelpers.withTimeout(pending.future,
                    longValue, TimeUnit.MILLISECONDS, pending.executor);
            future.addListener(new IndexedTask(pending, 2), AdExecutors.COMMON);
            return future;
        }

    }

    public TimedOperation(ApiHandle handle, TaskCompletion completion) {
        this.first = handle;
        this.second = completion;
    }

    @Override
    public final void setHandle(ApiHandle handle) {
        // The handle field is final and set at construction, so setting it always fails.
        throw new IllegalStateException();
    }

    @Override
    public final ApiHandle getHandle() {
        return (ApiHandle) this.first;
    }

    @Override
    public final void invoke(Object o) {
        ((PlaybackListener) o).onEvent((EventContext) this.first, (EventPayload) this.second);
    }

    /**
     * Completes the task with a null result.
     */
    @Override
    public final void complete() {
        ((TaskCompletion) this.second).setResult(null);
    }
}
