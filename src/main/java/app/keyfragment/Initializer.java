/*
 * Lets the injected component push its dependencies into the host.
 */
package app.keyfragment;

public interface Initializer {
    void inject();
}
