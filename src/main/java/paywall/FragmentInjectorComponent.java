/*
 * PaywallFullFragmentBase casts its generated component to this interface to run one-time
 * injection.
 */
package paywall;

public interface FragmentInjectorComponent {
    void inject();
}
