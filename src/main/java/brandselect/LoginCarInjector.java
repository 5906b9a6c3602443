package brandselect;

/**
 * Injection interface for LoginCarFragment.
 */
public interface LoginCarInjector {
    void injectLoginCarFragment();
}
