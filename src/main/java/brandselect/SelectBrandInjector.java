package brandselect;

/**
 * Injection interface for SelectBrandFragment.
 */
public interface SelectBrandInjector {
    /**
     * Called once per fragment instance, from the base class when it first attaches.
     */
    void injectSelectBrandFragment();
}
