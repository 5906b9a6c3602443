package subscription;

import androidx.annotation.NonNull;

import encoding.ObjectEncoder;

/**
 * An interface for registering handlers for classes of values.
 */
public interface Subscribable<T extends Subscribable<T>> {
    /**
     * Registers the given handler for values of {@code eventClass}.
     *
     * @param eventClass The class of the handled values.
     * @param subscriber The handler for values of that class.
     * @param <U>        The type of the handled values.
     */
    @NonNull
    <U> T subscribe(@NonNull Class<U> eventClass, @NonNull ObjectEncoder<? super U> subscriber);
}
