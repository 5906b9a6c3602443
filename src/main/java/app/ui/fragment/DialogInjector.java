/*
 * Declares the injection hook that OverridableHiltBottomSheet calls through its generated
 * component.
 */
package app.ui.fragment;

public interface DialogInjector {
  void injectDialog();
}
