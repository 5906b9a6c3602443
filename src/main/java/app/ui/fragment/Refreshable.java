/*
 * Declares a single no-argument refresh operation that implementing types provide.
 */
package app.ui.fragment;

public interface Refreshable {
  void refresh();
}
