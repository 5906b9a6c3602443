/*
 * Executor service that adds submission methods returning an ObservableFuture, so callers can
 * attach listeners instead of blocking.
 */
package zaltetro;

import futures.ObservableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Executor service whose submissions return observable futures.
 */
public interface ListenableExecutorService extends ExecutorService {

    public ObservableFuture submitCallable(Callable callable);

	public ObservableFuture submitRunnable(Runnable runnable);
}
