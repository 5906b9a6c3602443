/*
 * Client that talks to the GetApps referrer service and fetches the referrer Bundle for this app.
 * connectionState tracks the lifecycle. The nested ServiceConnection stores the service interface
 * and sets the state to 2 when binding succeeds. It clears them both on disconnect, and a remote
 * failure in getService also resets the state. getService works only while connected.
 * endConnection sets the closed state, unbinds and drops the service.
 */
package referrer

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import getapps.GetAppsReferrerService
import logging.Logger

class ReferrerClientImpl(context: Context) : ReferrerClient() {
    /**
     * The application context keeps the client from holding an activity past its life, and the
     * same context is used for unbinding.
     */
    private val context: Context = context.applicationContext
    private var service: GetAppsReferrerService? = null
    // 0: disconnected, 2: connected, 3: closed
    private var connectionState = 0
    private var serviceConnection: ReferrerServiceConnection? = null

    /**
     * The client is ready only when all three agree: the state is connected, a service interface
     * is stored and a connection object is held.
     */
    override fun isReady(): Boolean =
        connectionState == 2 && service != null && serviceConnection != null

    @Throws(RemoteException::class)
    override fun getService(): ReferrerDetails {
        if (!isReady()) {
            throw java.lang.IllegalStateException("Service not connected. Please start a connection before using the service.")
        }

        val extraParams = Bundle()
        extraParams.putString("package_name", context.packageName)

        // The service is queried with this app's package name. A RemoteException sets the state to
        // disconnected, so isReady turns false, and the exception is then rethrown to the caller.
        try {
            val response = service!!.referrerBundle(extraParams)
            return ReferrerDetails(response)
        } catch (e: RemoteException) {
            Logger.error("RemoteException getting GetApps referrer information")
            connectionState = 0
            throw e
        }

    }

    override fun endConnection() {
        // The state is set to closed before unbinding, so isReady turns false at once. Clearing
        // serviceConnection makes a second call skip the unbind.
        connectionState = 3
        if (serviceConnection != null) {
            Logger.info("Unbinding from service.")
            context.unbindService(serviceConnection!!)
            serviceConnection = null
        }
        service = null
    }

    internal inner class ReferrerServiceConnection constructor(private var listener: ReferrerStateListener) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.info("GetApps Referrer service connected.")
            // The local interface is used when the binder lives in this process and implements
            // GetAppsReferrerService. Otherwise the binder is wrapped in a proxy.
            this@ReferrerClientImpl.service =
                if (service.queryLocalInterface("com.miui.referrer.IGetAppsReferrerService") is GetAppsReferrerService) service.queryLocalInterface("com.miui.referrer.IGetAppsReferrerService") as GetAppsReferrerService else GetAppsReferrerService.Stub.Proxy(service)
            connectionState = 2
            // Code 0 is reported only after the service and state are stored, so the listener can
            // call getService right away.
            listener.onGetAppsReferrerSetupFinished(0)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.error("GetApps Referrer service disconnected.")
            service = null
            connectionState = 0
            listener.onGetAppsServiceDisconnected()
        }
    }
}
