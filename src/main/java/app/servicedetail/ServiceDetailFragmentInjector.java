/*
 * Injection entry point that ServiceDetailFragmentBase calls on its generated component.
 */
package app.servicedetail;

public interface ServiceDetailFragmentInjector {
    void injectDetailFragment();
}
