package analytics.model

import android.content.Context
import android.os.Bundle
import app.location.SingletonHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

class AnalyticsTracker(val context: Context) {
    /**
     * Every log call does nothing while this is null.
     */
    var analytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)

    fun logEvent(eventName: String) {
        analytics?.logEvent(eventName,Bundle());
    }

    fun logEventWithParam(eventName: String, param: String, value: String) {
        analytics?.let { sender ->
            val bundle = Bundle().apply {
                putString(param, value)
            }
            sender.logEvent(eventName,bundle);
        }
    }

    fun logAdImpression(adValue: AdValue, responseInfo: ResponseInfo, format: String, adUnitId: String) {
        // Converts micros to currency units, e.g. 1,500,000 micros gives 1.5.
        val valueUsd = (adValue.valueMicros.toDouble() / 1000000)
        analytics?.let { sender ->
            sender.logEvent("ad_impression", Bundle().apply {
                putString("ad_platform", "Admob")
                // If no adapter response info is loaded, an empty string is sent instead of null.
                putString("ad_unit_name", responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName ?: "");
                putString("ad_format", format);
                putString("ad_source", responseInfo.loadedAdapterResponseInfo?.adSourceName.orEmpty());
                putDouble("value", valueUsd);
                putString("currency", adValue.currencyCode);
            })
        }
    }

    /** An event with no parameter, or with one parameter when [param] and [value] are given. */
    fun trackEvent(eventName: String, param: String? = null, value: String? = null) {
        if (param != null && value != null) logEventWithParam(eventName, param, value) else logEvent(eventName)
    }

    /** An onboarding step reached (the conditions of OnboardingCondition). */
    fun trackCondition(condition: String) = logOnboardingView(condition)

    fun logAddVehiclePosition(position: String) {
        this@AnalyticsTracker.logEventWithParam("fba_aof_add_vehicle", "add_vehicle_position", position)
    }

    fun logSuccessCondition(event: String, successCondition: String) {
        logEventWithParam(event,"success_condition",successCondition);
    }

    fun logGarageCreate(successCondition: String, carMake: String) {
        // Nothing is logged when analytics is null.
        if ( analytics != null ) {
            Bundle().apply {
                putString("success_condition", successCondition);
                putString("carmake", carMake);
                // Inside apply, this is the Bundle that was just filled.
                analytics!!.logEvent("fba_aof_garage_create",this);
            }
        }
    }

    fun logInAppPurchase(itemID: String, itemName: String, condition: String) {
        if ( analytics != null ) {
            Bundle().apply {
                putString("item_id",itemID);
                putString("item_name", itemName);
                putString("store_condition", condition);
                analytics!!.logEvent("Astra_in_app_purchase",this);
            }
        }
    }

    fun logSearch(searchCondition: String) {
        logEventWithParam("fba_aof_map_search", "search_condition", searchCondition);
    }

    fun logOnboardingView(condition: String) {
        logEventWithParam("fba_aof_onboarding_view", "onboarding_condition", condition);
    }

    /**
     * The companion builds instances from a Context through SingletonHolder.
     */
    companion object : SingletonHolder<AnalyticsTracker,Context>(::AnalyticsTracker)
}
