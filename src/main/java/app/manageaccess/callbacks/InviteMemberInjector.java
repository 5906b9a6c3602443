/*
 * One no-argument method; its implementer decides how the activity gets injected.
 */
package app.manageaccess.callbacks;

/**
 * Implemented by InviteMemberActivity's component; cast to by Hilt_InviteMemberActivity.
 */
public interface InviteMemberInjector {
    void injectInviteMemberActivity();
}
