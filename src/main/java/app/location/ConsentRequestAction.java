/*
 * Starts the UMP consent flow for the activity held by owner when this no-argument Kotlin function
 * is invoked. It builds debug settings with a debug geography and a fixed set of hashed test
 * device ids, wraps them in request parameters, and asks the platform's ConsentInformation for an
 * update. On success control passes to a ConsentAdListener that holds the owner, the consent
 * information and an AdsInitializer carrying onDone and settings.
 */
package app.location;

import android.app.Activity;

import app.ads.ConsentAdListener;
import app.network.flow.VehicleStorage;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActivityHolder owner;
    public final Function0<Unit> onDone;
    public final VehicleStorage settings;

    @Override
    public final Unit invoke() {
        ActivityHolder owner = this.owner;
        // The AdsInitializer is built up front and only handed to ConsentAdListener below; it gets
        // the same owner, onDone callback and settings this action was constructed with.
        AdsInitializer listener = new AdsInitializer(owner, onDone, settings);

        // The debug builder is bound to the owner's activity, the same activity later used to get
        // the consent information and to make the request.
        ConsentDebugSettings.Builder settingsBuilder = new ConsentDebugSettings.Builder(owner.activity);
        // Debug geography 1 (EEA) is passed to the debug settings builder as is.
        settingsBuilder.setDebugGeography(1);
        // Listed test device ids are registered with the settings builder. Each id is added separately,
        // and the list is fixed in code.
        settingsBuilder.addTestDeviceHashedId("0AE4AF6F0949EE6CF83AD7DD283F45E2");
        settingsBuilder.addTestDeviceHashedId("8DC43A59568914105E5A8B9DEB27532A");
        settingsBuilder.addTestDeviceHashedId("64916A594EB32145ACDCCE4606FE5F15");
        settingsBuilder.addTestDeviceHashedId("4D781E5D9C021BEB534E85FEA0C32812");
        settingsBuilder.addTestDeviceHashedId("69408AD83695A24A04FAAAA8CF80EC59");
        settingsBuilder.addTestDeviceHashedId("30119749D3E407424B41C3F4045A88AF");
        settingsBuilder.addTestDeviceHashedId("8557CFEC5B931330585641076878FC45");
        settingsBuilder.addTestDeviceHashedId("2C2D644C13713E268F432F84B78E7478");
        settingsBuilder.addTestDeviceHashedId("B646C0E105A0B0E3692BC37E721A75B3");
        settingsBuilder.addTestDeviceHashedId("5EE318DADCC5D0EBAE76C9519131E244");
        settingsBuilder.addTestDeviceHashedId("5A12E22880BB760F9254E74408641E9C");
        settingsBuilder.addTestDeviceHashedId("2BBAF99EDEF76DBAD53D5B69BABF3403");
        settingsBuilder.addTestDeviceHashedId("3934FC8951DD8CCCE86B64D9273883B6");
        // build() freezes the geography and test ids into one ConsentDebugSettings, which reaches
        // the platform only through the request parameters.
        ConsentDebugSettings networkSettings = settingsBuilder.build();

        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
        parametersBuilder.setConsentDebugSettings(networkSettings);
        ConsentRequestParameters consentRequestParameters = parametersBuilder.build();
        // The same ConsentInformation object is passed to the listener as well as used for the
        // request.
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(owner.activity);

        Activity activity = owner.activity;
        ConsentAdListener consentAdListener = new ConsentAdListener(owner, consentInfo, listener);
        // A failed request ends here: neither the form nor the ads set-up runs.
        consentInfo.requestConsentInfoUpdate(activity, consentRequestParameters, consentAdListener, formError -> { });
        // Returns as soon as the request is started; UMP delivers its outcome later through the
        // listener.
        return Unit.INSTANCE;
    }

    public ConsentRequestAction(ActivityHolder owner, Function0<Unit> onDone, VehicleStorage settings) {
        // super(0) records the Kotlin function arity: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.onDone = onDone;
        this.settings = settings;
    }
}
