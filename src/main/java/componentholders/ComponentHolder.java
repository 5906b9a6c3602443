/*
 * An implementer supplies only component(); the default generatedComponent forwards to it and
 * returns whatever component() returns.
 */
package componentholders;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds a component, as Hilt's GeneratedComponentManager does (the application holds the app's component), so
 * hilt-android's own classes find it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
