/*
 * Abstract Binder stub base for objects that receive MapReadyCallback calls.
 */
package maps.delegate;

import ipc.AbstractStub;

public abstract class MapCallbackStub extends AbstractStub implements MapReadyCallback {
}
