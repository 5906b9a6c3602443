/*
 * Declares the injection hook that HiltFragment casts its generated component to.
 */
package app.ui.fragment;

public interface ActivityInjector {
  void injectActivity();
}
