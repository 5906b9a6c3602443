/*
 * Client builder for the auth API, exposed as secondaryOptions by AuthConstants; buildClient never
 * returns a client.
 */
package auth.options;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;

import common.ApiClientSettings;

public final class ClientBuilder extends ApiDefinition.ClientBuilderBase {

    // Always throws a NullPointerException.
    @Override
    public final ApiDefinition.Client buildClient(Context context,
                                                Looper looper,
                                                ApiClientSettings clientSettings,
                                                Object options,
                                                ApiConnection.ConnectionCallbacks connectionCallbacks,
                                                ApiConnection.ConnectionFailedListener connectionFailedListener) {
        // The cast runs first, so options that are not AuthOptions fail with ClassCastException
        // instead; null passes the cast.
        AuthOptions authOptions = (AuthOptions) options;
        throw null;
    }
}
