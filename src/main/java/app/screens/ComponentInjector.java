package app.screens;

/** Injector for CheckVINActivity. */
public interface ComponentInjector {
  /**
   * Performs field injection for the activity.
   */
  void inject();
}
