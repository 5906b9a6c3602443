/*
 * The single call through which TutorialActivity's dependencies are injected.
 */
package tutorialinjection;

/**
 * Implemented by TutorialActivity's component; cast to by Hilt_TutorialActivity.
 */
public interface TutorialActivityInjector {
    void injectTutorialActivity();
}
