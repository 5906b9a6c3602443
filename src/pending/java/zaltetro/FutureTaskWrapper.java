/*
 * Runs a callable on a given executor as the task of an aggregating future over an input
 * collection. The constructor creates the CallableTask before calling init, so runTask already
 * finds it set. If the executor rejects the task, the owning future fails with the rejection
 * instead of the exception escaping. cancelTask interrupts the task while it is still held.
 * onFinished drops the input futures, and for reason 1 it also drops the task.
 */
package zaltetro;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FutureTaskWrapper extends AggregatingFuture {
  public CallableTask task;

  public FutureTaskWrapper(InputCollection delegate, boolean strict, Executor executor, Callable callable) {
    super(delegate, strict, false);
    this.task = new CallableTask(this, callable, executor);
    this.init();
  }

  @Override
  public final void runTask() {
    final CallableTask localTask = this.task;
    if (localTask != null) {
      try {
        localTask.executor.execute(localTask);
      } catch (RejectedExecutionException e) {
        localTask.owner.failWith(e);
      }
    }
  }

  @Override
  public final void onSet(int index, Object value) {
  }

  @Override
  public final void cancelTask() {
    final InterruptibleTask runningTask = this.task;
    if (runningTask != null) {
      runningTask.interruptTask();
    }
  }

  @Override
  public final void onFinished(int reason) {
    this.inputFutures = null;
    if (reason == 1) {
      this.task = null;
    }
  }
}
