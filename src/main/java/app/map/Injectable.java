package app.map;

/**
 * Called once by GetItemDirectionFragmentBase when the fragment is first attached.
 */
public interface Injectable {
    /**
     * Implemented by the object generatedComponent() returns. The call performs the injection.
     */
    void inject();
}
