/*
 * Component contract whose single method field-injects the service-record history activity.
 */
package app.screens;

public interface ServiceRecordActivityInjector {

    void injectServiceRecordHistoryActivity();

}
