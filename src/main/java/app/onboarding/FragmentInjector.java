/*
 * Single inject hook that HiltOnboardingFragment calls on its generated component.
 */
package app.onboarding;

public interface FragmentInjector {
    void inject();
}
