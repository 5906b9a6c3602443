package componentholders;

/**
 * Holds a component, as Hilt's GeneratedComponentManager does: the application and each activity give theirs.
 */
public interface ComponentHolder {
    Object component();
}
