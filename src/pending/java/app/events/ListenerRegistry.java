package app.events;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    // Registers a listener that is notified on the given executor
    void addListener(Executor executor, Listener listener);
    /**
     * Removes by listener alone. The executor given when it was added plays no part.
     */
    void removeListener(Listener listener);
}
