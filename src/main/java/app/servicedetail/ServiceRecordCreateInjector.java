/*
 * Injection entry point that ServiceRecordCreateFragmentBase calls on its generated component.
 */
package app.servicedetail;

public interface ServiceRecordCreateInjector {
    void injectRecordCreateFragment();
}
