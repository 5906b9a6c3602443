/*
 * PaywallNotFullFragmentBase casts its generated component to this interface to run one-time
 * injection.
 */
package paywall;

public interface FragmentInjector {
    void inject();
}
