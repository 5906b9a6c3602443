package app.location;

import android.app.Activity;

import app.ads.ConsentAdListener;
import app.network.flow.VehicleStorage;

import consent.NetworkSettings;
import consent.RequestParameters;

import consentinfo.ConsentComponents;
import consentinfo.ConsentInfo;
import consentinfo.ConsentLoader;
import consentinfo.LoadRequestTask;

import lambdas.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import threading.ThreadChecker;

/**
 * Builds consent request parameters and starts loading consent info. Once it loads, AdsInitializer
 * runs with the given callback and settings.
 */
public final class ConsentRequestAction extends Lambda implements Function0 {
    public final ActivityHolder owner;
    public final Function0<Unit> onDone;
    public final VehicleStorage settings;

    @Override
    public final Object invoke() {
        ActivityHolder owner = this.owner;
        AdsInitializer listener = new AdsInitializer(owner, onDone, settings);

        NetworkSettings.Builder settingsBuilder = new NetworkSettings.Builder(owner.activity);
        // Mode 1 is passed to the network settings builder as is.
        settingsBuilder.mode = 1;
        // Listed device ids are registered with the settings builder. Each id is added separately,
        // and the list is fixed in code.
        settingsBuilder.addDeviceId("0A5BF4F97406B89B143C1B47F20A5E5B");
        settingsBuilder.addDeviceId("8DE2CAC5ADA69A1C8A731C579FFEC137");
        settingsBuilder.addDeviceId("645FB0A849884D4CCBFC1CA3D729AB9C");
        settingsBuilder.addDeviceId("4D22A46230A55B7D0616ADEE38AFEB6E");
        settingsBuilder.addDeviceId("69057CDB49BC3C1016BCB358C88EA893");
        settingsBuilder.addDeviceId("30A2EB29C8527969B158E95DEE3FC135");
        settingsBuilder.addDeviceId("8557CFEC5B931330585641076878FC45");
        settingsBuilder.addDeviceId("2CEA70669EEB46CDBE9F656BA0EA0614");
        settingsBuilder.addDeviceId("B66677A2C87DE00228352652DF7E3910");
        settingsBuilder.addDeviceId("5EA5C1A4D3CEEE35588468AC77CB8345");
        settingsBuilder.addDeviceId("5ACBB2C50DA60AD18E4C44AE5AEA4C42");
        settingsBuilder.addDeviceId("2B680704F5976C91C4CA942E2250D242");
        settingsBuilder.addDeviceId("3966A9E99951B18AABBDC40045188A82");
        NetworkSettings networkSettings = settingsBuilder.build();

        RequestParameters.Builder parametersBuilder = new RequestParameters.Builder();
        parametersBuilder.settings = networkSettings;
        RequestParameters consentRequestParameters = new RequestParameters(parametersBuilder);
        ConsentInfo consentInfo = ConsentComponents.from(owner.activity).getConsentInfo();
        // Consent info is prepared before the request flag and parameters are set.
        consentInfo.prepare();

        Activity activity = owner.activity;
        ConsentAdListener consentAdListener = new ConsentAdListener(owner, consentInfo, listener);
        ThreadChecker throwIfNotOnMainThread = ThreadChecker.INSTANCE;
        // The requested flag is written under the consent info's own lock. The parameters below
        // are assigned outside it.
        synchronized (consentInfo.lock) {
            consentInfo.requested = true;
        }
        consentInfo.requestParameters = consentRequestParameters;
        // The request itself runs on the loader's executor.
        ConsentLoader consentLoader = consentInfo.loader;
        // The thread checker is passed along, so callbacks can assert they run on the main thread.
        consentLoader.executor.execute(new LoadRequestTask(consentLoader, activity, consentRequestParameters, consentAdListener, throwIfNotOnMainThread));
        return Unit.INSTANCE;
    }

    public ConsentRequestAction(ActivityHolder owner, Function0<Unit> onDone, VehicleStorage settings) {
        super(0);
        this.owner = owner;
        this.onDone = onDone;
        this.settings = settings;
    }
}
