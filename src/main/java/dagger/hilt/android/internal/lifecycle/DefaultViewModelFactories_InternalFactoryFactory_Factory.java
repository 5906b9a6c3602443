/*
 * Code outside this package builds InternalFactoryFactory through newInstance, which passes the
 * key set and the view-model component builder to the constructor unchanged.
 */
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Set;

/**
 * Makes hilt-android's InternalFactoryFactory, whose constructor only code in its package can call; Hilt's
 * processor generates this factory for the app's component, which this project writes by hand.
 */
public final class DefaultViewModelFactories_InternalFactoryFactory_Factory {
  /**
   * Private, so the class is used only through its static method.
   */
  private DefaultViewModelFactories_InternalFactoryFactory_Factory() {}

  public static DefaultViewModelFactories.InternalFactoryFactory newInstance(
      Set<String> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
    return new DefaultViewModelFactories.InternalFactoryFactory(keySet, viewModelComponentBuilder);
  }
}
