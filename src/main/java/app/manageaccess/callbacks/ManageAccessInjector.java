/*
 * One no-argument method; its implementer decides how the activity gets injected.
 */
package app.manageaccess.callbacks;

/**
 * Implemented by ManageAccessActivity's component; cast to by Hilt_ManageAccessActivity.
 */
public interface ManageAccessInjector {
    void injectManageAccessActivity();
}
