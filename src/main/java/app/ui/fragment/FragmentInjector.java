/*
 * Declares the injection hook that OpenHiltFragment calls on its generated component in
 * injectOnce.
 */
package app.ui.fragment;

public interface FragmentInjector {
  void injectFragment();
}
