package app.map;

/**
 * Called once by MapFragmentBase when the fragment is first attached.
 */
public interface MapReadyListener {
    /**
     * Implemented by the object generatedComponent() returns. MapFragmentBase makes this call to
     * inject MapFragment.
     */
    void onReady();
}
