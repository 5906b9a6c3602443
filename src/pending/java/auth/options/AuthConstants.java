/*
 * Holds shared key and builder instances for an auth API; its static block constructs profile and
 * email scopes at class load.
 */
package auth.options;

import com.google.android.gms.common.api.Scope;

public final class AuthConstants {

    public static final ClientKey primaryOptions = new ClientKey();
    public static final ClientBuilder secondaryOptions = new ClientBuilder();

    // Scopes
    static {
        new Scope("profile");
        new Scope("email");
    }

}
