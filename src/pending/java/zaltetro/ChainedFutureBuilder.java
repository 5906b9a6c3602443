/*
 * Chains a callable after a fixed list of futures. chainCallable combines the futures once with
 * Futures.allAsList and wraps two continuations of that combination in a ChainedTask.
 */
package zaltetro;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChainedFutureBuilder {
    public final TaskChainer executorProvider;
    public final List futureList;
    public final Object futureProvider;

    public ChainedFutureBuilder(TaskChainer chainer, Object obj, List list) {
        this.executorProvider = chainer;
        this.futureProvider = obj;
        this.futureList = list;
    }

    public final ChainedTask chainCallable(Callable callable) {
        CombinedFutures allAsList = Futures.allAsList(this.futureList);
        // The empty callable runs on the shared executor, and the caller's callable on the
        // chainer's own executor.
        return new ChainedTask(this.executorProvider, this.futureProvider, allAsList.call(EmptyCallable.INSTANCE, AdExecutors.sharedExecutor), this.futureList, allAsList.call(callable, this.executorProvider.executor));
    }
}
