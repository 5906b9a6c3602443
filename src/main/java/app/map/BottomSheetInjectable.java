package app.map;

/**
 * Called once by MapBottomSheetFragmentBase when the fragment is first attached.
 */
public interface BottomSheetInjectable {
    /**
     * Implemented by the object generatedComponent() returns. The call performs the injection.
     */
    void inject();
}
