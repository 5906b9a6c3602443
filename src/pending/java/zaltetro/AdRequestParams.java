/*
 * Holds one ad request's settings as final fields copied from an AdRequestParamsBuilder, some of
 * them adjusted on the way. The constructor rebuilds the request parcel, falls back to the
 * publisher config's ad response, keeps a publisher config only alongside native templates, and
 * wraps the cookie store in a new CookieJar. getShouldDelayRendering turns a stored binder into a
 * delay-rendering listener. matchesAdUnitPattern tests the unit name against a pattern read from
 * client flags.
 */
package zaltetro;

import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;

public final class AdRequestParams {
    public final adsclient.AdUnitId adUnitId;
    public final String adUnitName;
    public final adsclient.AppInfoParcel appInfo;
    public final adsclient.AdRequestParcel adSize;
    public final adsclient.AdResponseParcel adResponse;
    public final ArrayList nativeTemplates;
    public final ArrayList templateIds;
    public final PublisherConfig publisherConfig;
    public final adsclient.PlacementInfo placementInfo;
    public final int mediationType;
    public final adsoptions.MediationExtras mediationExtras;
    public final adsoptions.ContentInfo contentInfo;
    public final adsclient.ContentTypeInfo contentTypeInfo;
    public final TrackingUrls trackingUrls;
    public final CookieJar cookieJar;
    public final boolean isTestMode;
    public final ClickUrls clickUrls;
    public final boolean isInterstitial;

    public AdRequestParams(AdRequestParamsBuilder builder) {
        this.adUnitId = builder.adUnitId;
        this.adUnitName = builder.adUnitName;
        this.appInfo = builder.appInfo;
        // Fields are copied into a new parcel, so builder.adSize itself is left untouched, with
        // two changes. manualImpressionsEnabled becomes true if either the parcel or
        // builder.manualImpressionsForced is true, and httpTimeout is passed through
        // RequestUtil.normalize. builder.adSize must be non-null, or reading its fields throws
        // NullPointerException.
        adsclient.AdRequestParcel request = builder.adSize;
        this.adSize = new adsclient.AdRequestParcel(
                request.versionCode,
                request.birthday,
                request.extras,
                request.gender,
                request.keywords,
                request.isTestDevice,
                request.childDirectedTreatment,
                request.manualImpressionsEnabled || builder.manualImpressionsForced,
                request.publisherProvidedId,
                request.searchParams,
                request.location,
                request.contentUrl,
                request.networkExtras,
                request.customTargeting,
                request.categoryExclusions,
                request.requestAgent,
                request.requestPackage,
                request.designedForFamilies,
                request.adInfo,
                request.underAgeOfConsent,
                request.maxAdContentRating,
                request.neighboringContentUrls,
                adsutil.RequestUtil.normalize(request.httpTimeout),
                builder.adSize.adString,
                builder.adSize.requestOrigin);
        adsclient.AdResponseParcel r = builder.adResponse;
        // An explicit ad response wins. When it is null the publisher config's response is used,
        // and when the config is null too the field stays null.
        this.adResponse = r == null ? builder.publisherConfig != null ? builder.publisherConfig.adResponse : null : r;
        this.nativeTemplates = builder.nativeTemplates;
        this.templateIds = builder.templateIds;
        // The publisher config is kept only when native templates are present. With
        // nativeTemplates null the field is null even if the builder supplied a config; with
        // templates but no config, a default one is built from an empty AdOptions builder.
        PublisherConfig config = null;
        if (this.nativeTemplates != null) {
            config = builder.publisherConfig;
            if (config == null) {
                config = new PublisherConfig(new adsoptions.AdOptions(new adsoptions.AdOptions.Builder()));
            }
        }
        this.publisherConfig = config;
        this.placementInfo = builder.placementInfo;
        this.mediationType = builder.mediationType;
        this.mediationExtras = builder.mediationExtras;
        this.contentInfo = builder.contentInfo;
        this.contentTypeInfo = builder.contentTypeInfo;
        this.trackingUrls = builder.trackingUrls;
        // Each params object gets its own CookieJar wrapping the builder's cookie store.
        this.cookieJar = new CookieJar(builder.cookieStore);
        this.isTestMode = builder.isTestMode;
        this.clickUrls = builder.clickUrls;
        this.isInterstitial = builder.isInterstitial;
    }

    /**
     * contentInfo takes precedence over mediationExtras. A non-null contentInfo with a null binder
     * yields null without consulting mediationExtras. If queryLocalInterface returns a
     * DelayRenderingListener (an object in this process), it is used directly; otherwise the
     * binder is wrapped in DelayRenderingListenerProxy. The result is null when both sources are
     * null.
     */
    public final DelayRenderingListener getShouldDelayRendering() {
        adsoptions.ContentInfo info = this.contentInfo;
        DelayRenderingListener listener = null;
        if (info == null && this.mediationExtras == null) {
            return null;
        }
        if (info != null) {
            IBinder infoBinder = info.binder;
            if (infoBinder != null) {
                int stubVersion = DelayRenderingListenerStub.stubVersion;
                IInterface ii = infoBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
                if (ii instanceof DelayRenderingListener) {
                    listener = (DelayRenderingListener) ii;
                } else {
                    listener = new DelayRenderingListenerProxy(infoBinder);
                }
            }
            return listener;
        }
        // Reached only when contentInfo is null, so the early return guarantees mediationExtras is
        // non-null here.
        IBinder extrasBinder = this.mediationExtras.binder;
        if (extrasBinder != null) {
            int stubVersion = DelayRenderingListenerStub.stubVersion;
            IInterface ii = extrasBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
            if (ii instanceof DelayRenderingListener) {
                listener = (DelayRenderingListener) ii;
            } else {
                listener = new DelayRenderingListenerProxy(extrasBinder);
            }
        }
        return listener;
    }

    /**
     * String.matches requires the whole unit name to match the flag's pattern, not just a
     * substring. A null adUnitName throws NullPointerException.
     */
    public final boolean matchesAdUnitPattern() {
        return this.adUnitName.matches((String) adsclient.ClientSettings.INSTANCE.flags.read(FlagRegistry.adUnitPattern));
    }
}
