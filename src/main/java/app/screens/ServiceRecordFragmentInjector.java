/*
 * Component contract whose single method field-injects the service-record history fragment.
 */
package app.screens;

public interface ServiceRecordFragmentInjector {

    void injectServiceRecordHistoryFragment();
}
