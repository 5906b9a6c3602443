/*
 * Reports one finished input future to the gathering target. A cancelled input drops the target's
 * inputs and cancels the target without interrupting it; otherwise the result is handed over with
 * its generation.
 */
package zaltetro;

import futures.ObservableFuture;

public final class FutureCompletionTask implements Runnable {
  public final GatheringFuture target;
  public final ObservableFuture future;
  public final int generation;

  public FutureCompletionTask(
          GatheringFuture target, ObservableFuture future, int generation) {
    this.target = target;
    this.future = future;
    this.generation = generation;
  }

  @Override
  public final void run() {
    try {
      if (future.isCancelled()) {
        target.inputs = null;
        target.cancel(false);
      } else {
        target.handleResult(generation, future);
      }
    } finally {
      // Runs even when handling throws, so every finished input closes its round.
      target.finishRound(null);
    }
  }
}
