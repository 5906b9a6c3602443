/*
 * One no-argument method; its implementer decides how the activity gets injected.
 */
package app.manageaccess.callbacks;

/**
 * Implemented by RevokeMemberActivity's component; cast to by Hilt_RevokeMemberActivity.
 */
public interface RevokeMemberInjector {
    void injectRevokeMemberActivity();
}
