/*
 * Static entry points for building, combining and reading ObservableFuture results. Most builders
 * wrap the input in a derived future and register that future as a listener on the input. The
 * listener runs on an executor from ExecutorGuards.propagatingRejections, which is also handed the
 * derived future. withTimeout pairs a TimeoutFuture with a scheduled TimeoutTask, and getDone and
 * getUnchecked read results without being interrupted.
 */
package zaltetro;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import concurrent.ObservableFuture;

public final class Futures extends FuturesSupport {

    public static CombinerBuilder allAsList(Iterable iterable) {
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        // The iterable must also be a Collection, or the cast below throws ClassCastException.
        Objects.requireNonNull(iterable);
        return new CombinerBuilder(true, FrozenList.copyOf((Collection) iterable));
    }

    public static ObservableFuture catching(ObservableFuture future, Class exceptionType, Transformer function, Executor executor) {
        CatchingFuture catchingFuture = new CatchingFuture(future, exceptionType, function);
        // The derived future is both the listener and the future given to the executor guard, so
        // it is tied to how its own task is dispatched.
        future.addListener(catchingFuture, ExecutorGuards.propagatingRejections(executor, catchingFuture));
        return catchingFuture;
    }

    public static ObservableFuture catchingAsync(ObservableFuture future, Class exceptionType, AsyncTransformer asyncFunction, Executor executor) {
        AsyncCatchingFuture asyncCatching = new AsyncCatchingFuture(future, exceptionType, asyncFunction);
        future.addListener(asyncCatching, ExecutorGuards.propagatingRejections(executor, asyncCatching));
        return asyncCatching;
    }

    public static ObservableFuture immediateFailedFuture(Throwable failure) {
        Objects.requireNonNull(failure);
        return new FailedFuture(failure);
    }

    /**
     * A null value yields the shared CompletedFuture.NULL instead of a new instance.
     */
    public static ObservableFuture immediateFuture(Object value) {
        if (value == null) {
            return CompletedFuture.NULL;
        }
        return new CompletedFuture(value);
    }

    /**
     * The returned future is the task itself, which starts once the executor runs it.
     */
    public static ObservableFuture submitAsync(AsyncSupplier callable, Executor executor) {
        TaskFuture task = new TaskFuture(callable);
        executor.execute(task);
        return task;
    }

    public static ObservableFuture transform(ObservableFuture input, Transformer function, Executor executor) {
        TransformFuture output = new TransformFuture(input, function);
        input.addListener(output, ExecutorGuards.propagatingRejections(executor, output));
        return output;
    }

    public static ObservableFuture transformAsync(ObservableFuture input, AsyncTransformer function, Executor executor) {
        int i = TransformBase.SENTINEL;
        Objects.requireNonNull(executor);
        AsyncTransformFuture transformed = new AsyncTransformFuture(input, function);
        input.addListener(transformed, ExecutorGuards.propagatingRejections(executor, transformed));
        return transformed;
    }

    public static ObservableFuture withTimeout(ObservableFuture future, long j, TimeUnit timeUnit, ScheduledExecutorService scheduledExecutorService) {
        // An input that is already done is returned as is, and no timer is scheduled.
        if (future.isDone()) {
            return future;
        }
        TimeoutFuture timeoutFuture = new TimeoutFuture(future);
        TimeoutTask timeoutTask = new TimeoutTask(timeoutFuture);
        // The timer handle is stored before the listener is added, so it is already set if the
        // input completes at once and TimeoutTask runs.
        timeoutFuture.timer = scheduledExecutorService.schedule(timeoutTask, j, timeUnit);
        // The same TimeoutTask runs when the timer fires and, on the completing thread, when the
        // input finishes.
        future.addListener(timeoutTask, InlineExecutor.INSTANCE);
        return timeoutFuture;
    }

    public static ObservableFuture successfulAsList(Iterable iterable) {
        return new ListCollectingFuture(FrozenList.copyOf((Collection) iterable), true);
    }

    public static void addCallback(ObservableFuture future, ResultCallback callback, Executor executor) {
        Objects.requireNonNull(callback);
        future.addListener(new CallbackRunner(future, callback, 1), executor);
    }

    /**
     * Throws IllegalStateException for an unfinished future instead of blocking; a finished one is
     * read uninterruptibly, and its failure surfaces as ExecutionException.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (future.isDone()) {
            return BlockingGets.getUninterruptibly(future);
        }
        throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", future));
    }

    /**
     * Blocks without being interrupted and rethrows a failure's cause unchecked, wrapping Error
     * causes in WrappedError and all others in WrappedExecutionException.
     */
    public static Object getUnchecked(Future future) {
        try {
            return BlockingGets.getUninterruptibly(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw new WrappedError((Error) cause);
            }
            throw new WrappedExecutionException(cause);
        }
    }
}
