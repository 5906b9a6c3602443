package zaltetro;

import java.util.concurrent.Executor;

/**
 * A simple holder for a {@link Runnable} and the {@link Executor} that runs it, linked to the
 * next node through {@code next}.
 */
public final class ExecutionNode {
  public ExecutionNode next;
  public final Runnable task;
  public final Executor executor;

  // Default instance for the root of the list
  public ExecutionNode() {
    this.task = null;
    this.executor = null;
  }

  public ExecutionNode(Runnable task, Executor executor) {
    this.task = task;
    this.executor = executor;
  }
  public static final ExecutionNode EMPTY = new ExecutionNode();
}
