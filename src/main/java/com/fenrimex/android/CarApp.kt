/*
 * Application class whose onCreate installs a Firebase Remote Config instance into AppConfig, with
 * settings shaped by FetchSettingsAction. It then starts a fetch-and-activate and constructs an
 * AppOpenManager with the application.
 */
package com.fenrimex.android

import android.app.Activity
import app.ads.AppOpenManager
import app.config.AppConfig
import app.config.FetchSettingsAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The application. Hilt_CarApp gives it its component; it fetches Remote Config, keeps the activity in front, which
 * the ads read, and starts the app-open ads' manager.
 */
class CarApp : Hilt_CarApp() {
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // In Kotlin, a safe-call assignment skips the right-hand side when its receiver is null.
        // So if AppConfig.getInstance() returns null, the settings and the fetch never run.
        AppConfig.getInstance()?.remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().also(FetchSettingsAction).build())
            fetchAndActivate()
        }
        AppOpenManager(this)
    }
}
