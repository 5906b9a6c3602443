/*
 * Declares the injection hook that HiltBottomSheet calls on its generated component when it is
 * attached.
 */
package app.ui.fragment;

public interface SheetInjector {
  void injectSheet();
}
