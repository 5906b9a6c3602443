/*
 * Supplies a task at fixed priority 5. When run, it submits a TaskProviderCall built on this
 * provider to the executor and returns the resulting future.
 */
package zaltetro;

public final class TaskProvider implements AsyncTaskSource {
    public final TaskExecutor executor;
    public final CallbackTarget callback;

    public TaskProvider(TaskExecutor executor, CallbackTarget callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final int getPriority() {
        return 5;
    }

    @Override
    public final futures.FutureResult runAsync() {
        return this.executor.submitAsync(new TaskProviderCall(this));
    }
}
