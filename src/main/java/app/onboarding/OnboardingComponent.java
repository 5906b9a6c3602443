/*
 * Inject hook that OnboardingInjector runs on the activity's generated component.
 */
package app.onboarding;

public interface OnboardingComponent {
    void inject();
}
