/*
 * Future that runs one job, built either from a Callable or from an AsyncSupplier and tied to this
 * future. The job sits in a volatile field and is cleared after run and after completion. A run
 * call after the job is cleared does nothing. On completion the job is interrupted only if the
 * future was cancelled with interruption.
 */
package zaltetro;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture extends TrustedFutureBase implements RunnableFuture {
    public volatile InterruptibleJob task;

    @Override
    public final String pendingToString() {
        InterruptibleJob job = this.task;
        // Describes the pending job while it is still held; once it is cleared, falls back to the
        // base description.
        return job != null ? concat.Concat.join("task=[", job.toString(), "]") : super.pendingToString();
    }

    @Override
    public final void afterDone() {
        InterruptibleJob job;
        // The field is read once into job, so clearing it concurrently between the check and the
        // use cannot make job null.
        if (wasInterrupted() && (job = this.task) != null) {
            job.interrupt();
        }
        this.task = null;
    }

    @Override
    public final void run() {
        InterruptibleJob job = this.task;
        if (job != null) {
            job.run();
        }
        // The field is cleared even when no job was held, so any later run call does nothing.
        this.task = null;
    }

    public TaskFuture(Callable callable) {
        this.task = new CallableJob(this, callable);
    }

    public TaskFuture(AsyncSupplier supplier) {
        this.task = new AsyncJob(this, supplier);
    }
}
